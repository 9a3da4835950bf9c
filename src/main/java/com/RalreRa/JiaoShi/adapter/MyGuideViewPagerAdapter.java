/*
 * Feeds a ViewPager from a list of views given to the constructor, using each view as its own page
 * key. instantiateItem inserts the page at child index 0 and returns it, and destroyItem removes
 * it by position.
 */
package com.RalreRa.JiaoShi.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class MyGuideViewPagerAdapter extends PagerAdapter {
    public List<View> views;

    public MyGuideViewPagerAdapter(List<View> views){
        this.views = views;
    }

    /**
     * 销毁position位置的界面
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ((ViewPager)container).removeView(views.get(position));
    }

    /**
     * 获取当前窗体页数
     */
    @Override
    public int getCount() {
        // A null list yields zero pages, so the pager shows nothing instead of throwing here.
        if(views!=null){
            return views.size();
        }
        return 0;
    }

    /**
     * 判断是否由对象来生成界面,返回值为boolean
     */
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The object is the view that instantiateItem returned, so an identity comparison matches
        // a page to its view.
        return view == (View)object;
    }

    /**
     * 初始化position位置的页面(即ViewPager的指定位置的页面)
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ((ViewPager)container).addView(views.get(position),0);
        // Returning the same view that was added is what lets isViewFromObject match it.
        return views.get(position);
    }
}
