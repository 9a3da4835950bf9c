/*
 * Lays a ViewPager over the whole frame with a row of dots pinned to its bottom, and fills both
 * from the image addresses gathered by addImage. start builds a fresh adapter and one dot per
 * address, marks the first dot, and posts a repeating main-thread task that moves one page forward
 * and wraps back to the first. A page-change listener recolors the dots on every change, whether
 * from the task or from a swipe. release stops the task and empties the list, so images must be
 * added again before the next start.
 */
package com.RalreRa.JiaoShi.utils.Banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner: the added images as pages that turn by themselves every delay, with a row of dots at
 * the bottom marking the current page. A tap on a page tells the listener its position (the order
 * the images were added in).
 */
public class ImageSlideshow extends FrameLayout {

    public interface BannerClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Read by the adapter, the dots and the turning task alike; the dots are built from it only in
     * start.
     */
    private final List<String> imageUrls = new ArrayList<>();
    private final ViewPager viewPager;
    private final LinearLayout dotLayout;
    /**
     * Bound to the main looper, so the turning task runs on the UI thread, where the ViewPager may
     * be changed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BannerClickListener onItemClickListener;

    /**
     * Both values are read only when the dots are built, so they must be set before start to take
     * effect.
     */
    private int dotSpace = 12;
    private int dotSize = 12;
    /**
     * Read each time the task reposts itself, so a new delay takes effect from the next turn.
     */
    private int delay = 3000;
    /**
     * Set by start and cleared by release; the task checks it and does nothing once it is false.
     */
    private boolean running;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            int count = imageUrls.size();
            // With fewer than two images there is nothing to turn to, so the task ends without
            // reposting; only a new start brings it back.
            if (!running || count < 2) {
                return;
            }
            // With three images, from page 2 the step gives (2 + 1) % 3 = 0, so the banner wraps
            // to the first page with a smooth scroll.
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
            // Reposting itself is what keeps the pages turning every delay.
            handler.postDelayed(this, delay);
        }
    };

    public ImageSlideshow(Context context) {
        this(context, null);
    }

    public ImageSlideshow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageSlideshow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dotLayout = new LinearLayout(context);
        dotLayout.setOrientation(LinearLayout.HORIZONTAL);
        dotLayout.setGravity(Gravity.CENTER);
        // Spans the full width and sits at the bottom, so the centered dots lie across the lower
        // edge of the images.
        LayoutParams dotParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        // 8 dp converted to px for this screen's density.
        dotParams.bottomMargin = dp(8);
        addView(dotLayout, dotParams);
        // Keeps the dots in step with swipes as well as with the timed turns.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markDot(position);
            }
        });
    }

    /** Space between dots, in px. */
    public void setDotSpace(int dotSpace) {
        this.dotSpace = dotSpace;
    }

    /** Dot diameter, in px. */
    public void setDotSize(int dotSize) {
        this.dotSize = dotSize;
    }

    /** Time a page stays, in milliseconds. */
    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setOnItemClickListener(BannerClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void addImage(String url) {
        imageUrls.add(url);
    }

    /**
     * Shows the added images from the first and starts turning the pages.
     */
    public void start() {
        // Removes any pending turn first, so calling start twice does not leave two tasks turning
        // the pages.
        handler.removeCallbacks(turnPage);
        // A new adapter each time makes the pager load the list as it is now.
        viewPager.setAdapter(new SlideAdapter());
        buildDots();
        // Colors the dots for the first page right away instead of waiting for a page change.
        markDot(0);
        // Set before posting, because the task ends at once while running is false.
        running = true;
        handler.postDelayed(turnPage, delay);
    }

    /**
     * Stops turning and forgets the images.
     */
    public void release() {
        running = false;
        handler.removeCallbacks(turnPage);
        // Empties the list, so a later start shows only the images added after this.
        imageUrls.clear();
    }

    /**
     * Makes one plain View per image, each dotSize square. Each dot gets half of dotSpace on
     * either side, so neighbors end up dotSpace apart: 12 px gives 6 + 6. Integer division drops 1
     * px from an odd space, so 13 also gives 6 + 6.
     */
    private void buildDots() {
        dotLayout.removeAllViews();
        for (int i = 0; i < imageUrls.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
            params.leftMargin = dotSpace / 2;
            params.rightMargin = dotSpace / 2;
            dotLayout.addView(dot, params);
        }
    }

    /**
     * Gives every dot a fresh oval background, opaque white for the given position and
     * half-transparent white for the rest; a position with no matching dot leaves all dots dim.
     */
    private void markDot(int position) {
        for (int i = 0; i < dotLayout.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
            dotLayout.getChildAt(i).setBackground(shape);
        }
    }

    private int dp(int value) {
        // applyDimension returns a float, which the int cast truncates.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private class SlideAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Read live from the shared list.
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its ImageView itself, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Glide loads the image at this address asynchronously into the view.
            Glide.with(container.getContext()).load(imageUrls.get(position)).into(imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // position is captured when the page is made, so it matches the order of
                        // the addImage calls.
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the view for a page the pager no longer keeps.
            container.removeView((View) object);
        }
    }
}
