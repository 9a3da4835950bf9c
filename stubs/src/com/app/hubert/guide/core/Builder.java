// Stand-in for NewbieGuide's Builder (com.app.hubert.guide.core): shows its pages one after the
// other as overlays on the activity's window, at most setShowCounts times per label (counted in
// SharedPreferences) unless alwaysShow.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class Builder {

    private static final String PREFS = "NewbieGuide";

    private final Activity activity;
    private final List<GuidePage> pages = new ArrayList<>();
    private String label;
    private int showCounts = 1;
    private boolean alwaysShow;

    public Builder(Activity activity) {
        this.activity = activity;
    }

    public Builder setLabel(String label) {
        this.label = label;
        return this;
    }

    public Builder setShowCounts(int count) {
        this.showCounts = count;
        return this;
    }

    public Builder alwaysShow(boolean b) {
        this.alwaysShow = b;
        return this;
    }

    public Builder addGuidePage(GuidePage page) {
        pages.add(page);
        return this;
    }

    public void show() {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        int shown = prefs.getInt(label, 0);
        if ((!alwaysShow && shown >= showCounts) || pages.isEmpty()) {
            return;
        }
        prefs.edit().putInt(label, shown + 1).apply();
        showPage(0);
    }

    private void showPage(final int index) {
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        GuidePage page = pages.get(index);
        final FrameLayout overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(0xb2000000);
        overlay.setClickable(true);
        LayoutInflater.from(activity).inflate(page.getLayoutResId(), overlay, true);
        View.OnClickListener next = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decor.removeView(overlay);
                if (index + 1 < pages.size()) {
                    showPage(index + 1);
                }
            }
        };
        if (page.isEverywhereCancelable()) {
            overlay.setOnClickListener(next);
        }
        for (int id : page.getClickToDismissIds()) {
            View view = overlay.findViewById(id);
            if (view != null) {
                view.setOnClickListener(next);
            }
        }
        decor.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
