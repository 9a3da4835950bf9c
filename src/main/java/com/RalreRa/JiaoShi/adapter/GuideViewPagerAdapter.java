/*
 * Feeds a ViewPager from a list of ImageViews, using each view itself as its page's key object.
 */
package com.RalreRa.JiaoShi.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

public class GuideViewPagerAdapter extends PagerAdapter{
    /**
     * Must be assigned before the pager asks for pages, since getCount and the other methods
     * dereference it without a null check.
     */
    public ArrayList<ImageView> images;

    /**
     * 销毁position位置的界面
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(images.get(position));

    }
 
    /**
     * 获取当前窗体界面数
     */
    @Override
    public int getCount() {
        return images.size();
    }
 
    /**
     * 判断是否由对象生成界面
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Reference equality works because instantiateItem returns the same ImageView it adds.
        return view == object;

    }
 
    /**
     * 初始化position位置的界面
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(images.get(position));
        return images.get(position);
    }
}
