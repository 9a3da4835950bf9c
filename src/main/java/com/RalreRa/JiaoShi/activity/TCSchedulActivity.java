/*
 * Screen with the shared back button and a fixed title that shows a single TGSchedulFragment in
 * R.id.container.
 */
package com.RalreRa.JiaoShi.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.fragment.TGSchedulFragment;

public class TCSchedulActivity extends BasicActivity {
    public TGSchedulFragment tgSchedulFragment;

    @Override
    public void initData() {
        //设置通用返回按钮
        setupBackButton();
        //设置标题
        setTitleText("午托晚托");
        // Keeps an existing instance if initData runs again on the same activity object.
        if (tgSchedulFragment == null)
            tgSchedulFragment = new TGSchedulFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container, tgSchedulFragment);
        // commitNow applies the replace synchronously, so the fragment is in place before initData
        // returns.
        transaction.commitNow();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tcschedul;
    }

    @Override
    public boolean isImmersive() {
        return false;
    }
}
