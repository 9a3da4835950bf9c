/*
 * Builds a vertical index strip of letter buttons, A to Z followed by "#", and reports which one
 * the user taps. The constructor fills the strip once through initLetters, which makes each entry
 * with createLetterView and keeps it in letterViews in top-to-bottom order. A tap highlights only
 * the tapped entry, then passes its text to the listener set through setCharacterListener.
 */
package com.RalreRa.JiaoShi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.RalreRa.JiaoShi.R;

import app.ui.helper.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class LetterView extends LinearLayout {

    /**
     * Stays null until setCharacterListener is called, and while it is null a tap neither
     * highlights anything nor reports anything.
     */
    public OnCharacterSelectedListener characterListener;

    public List<TextView> letterViews;

    public Context context;


    public LetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.letterViews = new ArrayList<>();
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        initLetters();


    }

    public final TextView createLetterView(final String letter) {
        // Each entry asks for 18 by 24 dp, but its weight of 1 in this vertical layout splits any
        // spare height evenly among all 27 entries.
        LayoutParams params = new LayoutParams(DisplayUtils.dpToPx(this.context, 18), DisplayUtils.dpToPx(this.context, 24), 1);
        final TextView textView = new TextView(this.context);
        textView.setLayoutParams(params);
        textView.setGravity(17);
        textView.setClickable(true);
        textView.setTextColor(getContext().getResources().getColor(R.color.colorWhite));
        textView.setText(letter);
        textView.setTextSize(8f);
        textView.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (LetterView.this.characterListener != null) {
                    // 只高亮被点击的字母
                    for (int i = 0; i < letterViews.size(); i++) {
                        TextView child = letterViews.get(i);
                        // Entries are matched by their text, which works because each of the 27
                        // labels is unique. The tapped one gets the rounded background, and every
                        // other one is cleared with resource 0.
                        if (child.getText().toString().equals(textView.getText().toString())) {
                            child.setBackgroundResource(R.drawable.bg_yuanjiao);
                        } else {
                            child.setBackgroundResource(0);
                        }

                    }

                    LetterView.this.characterListener.onCharacterSelected(letter);
                }
            }
        });
        return textView;
    }

    // A-Z 字母及 #
    public final void initLetters() {
        // The cast turns each code into its letter, so i = 65 gives "A" and i = 90 gives "Z",
        // which makes 26 entries before the "#".
        for (int i = 65; i <= 90; i++) {
            TextView letterView = createLetterView("" + (char) i);
            addView(letterView);
            letterViews.add(letterView);
        }
        // "#" is added to the layout and to letterViews, so the highlight loop covers it too.
        TextView hashView = createLetterView("#");
        addView(hashView);
        letterViews.add(hashView);
    }

    public void setCharacterListener(OnCharacterSelectedListener charcterListener) {
        this.characterListener = charcterListener;
    }

    public interface OnCharacterSelectedListener {
        void onCharacterSelected(String character);
    }
}
