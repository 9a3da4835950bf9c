/*
 * Serves a list of fragments that the caller fills in to a view pager, with one page for each list
 * entry.
 */
package com.RalreRa.JiaoShi.activity.MyKeCheng;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import java.util.List;

// 适配器
public class FragAdapter extends FragmentPagerAdapter {
    /**
     * Must be assigned before the pager asks for pages, and getCount reports zero pages while it
     * is null or empty.
     */
    public List<Fragment> fragments;

    @Override
    public int getCount()
    {
        if(fragments != null && fragments.size() >= 1)
            return fragments.size();
        else
            return 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o)
    {
        // A page object belongs to a view when that fragment's own root view is that view.
        return ((Fragment) o).getView() == view;
    }
    @Override
    public Fragment getItem(int position)
    {
        // Position is used directly as a list index, so it has to stay below getCount.
        return fragments.get(position);
    }

    protected FragAdapter(FragmentManager fm)
    {
        super(fm);
    }
}
