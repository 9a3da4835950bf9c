/*
 * Declares an immersive activity with layout id 0 and an initData that sets nothing up.
 */
package com.RalreRa.JiaoShi.activity.message;

import com.RalreRa.JiaoShi.activity.BasicActivity;

public class MessageCenterActivity extends BasicActivity{

    @Override
    public boolean isImmersive() {
        return true;
    }
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initData() {
    }
}
