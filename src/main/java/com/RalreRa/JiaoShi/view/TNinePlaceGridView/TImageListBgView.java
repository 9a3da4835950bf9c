/*
 * Shows a full-screen image pager in its own window over an Activity, opening from and closing
 * back to the rectangle of a grid cell. The constructor builds everything through initViews, whose
 * order matters: first the window, then the floating image at the cell's rectangle, then the
 * scroll view and its row container, then the grid that fills that row with one screen-wide column
 * per item, and last the page dots. animateTransition grows or shrinks the image between the cell
 * and the full screen while fading the whole view. Its end handler either reveals the pager or
 * tears everything down and removes the window. Page changes reported by the scroll view update
 * currentIndex, the image, cellInfo and the dots, so closing returns to the current page's cell.
 */
package com.RalreRa.JiaoShi.view.TNinePlaceGridView;

import com.RalreRa.JiaoShi.R;

import android.animation.Animator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import app.ui.grid.GridImageAdapter;
import app.ui.grid.CellLayout;

import java.util.List;

public class TImageListBgView extends RelativeLayout {
    /**
     * state stays 0 until the first animateTransition; 1 and 2 are set when an animation starts,
     * not when it ends.
     */
    public int state = 0;//0:为没显示;1:显示正常;2:隐藏正常;
    /**
     * An Integer here marks every image as a local resource id, both this one and each entry of
     * items; any other value is passed to Glide.
     */
    public Object imageSource;
    public List<Object> items;
    /**
     * Replaced by the matching pageItems entry on each page change, and closing animates the image
     * back to it.
     */
    public CellLayout cellInfo;//显示的单元格信息

    public int currentIndex;//当前页
    public TPageHorizontalScrollView scrollView;
    public LinearLayout itemContainer;
    public GridView gridView;
    public TPageControl pageControl;
    public ImageView imageView;
    /**
     * Read by index when the page changes, so it must hold one cell per item before the user
     * swipes.
     */
    public List<CellLayout> pageItems;
    public WindowManager windowManager;

    public TImageListBgView(Context context) {
        super(context);
    }

    public TImageListBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TImageListBgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Everything happens here, including adding this view to the window. The context must be an
     * Activity (see initWindow), and currentIndex picks the page shown once opening ends.
     */
    public TImageListBgView(Context context, CellLayout info, Object imageSource, List<Object> items, int currentIndex) {
        super(context);
        super.setBackgroundColor(Color.TRANSPARENT);
        cellInfo = info;
        this.imageSource = imageSource;
        this.items = items;
        this.currentIndex = currentIndex;
        initViews();
    }

    //返回按钮
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is always consumed while this view gets key events. It only starts closing when the
        // view is fully open and no animation or its one-second cool-down is running, so repeated
        // presses cannot start a second close.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if(state==1&&!animating) {
                animateTransition(2);
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {


        return super.dispatchKeyEventPreIme(event);
    }

    public final void initImageView(){
        imageView=new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The image starts exactly over the grid cell, so the opening animation grows from where
        // the thumbnail sits.
        LayoutParams layoutParams=new LayoutParams(cellInfo.getWidth(),cellInfo.getHeight());
        layoutParams.leftMargin=cellInfo.getLeft();
        layoutParams.topMargin=cellInfo.getTop();
        addView(imageView, layoutParams);
        if (imageSource instanceof Integer) {
            imageView.setImageResource((int) imageSource);//本地图片

        } else {
            // A remote source shows the placeholder while loading and on failure; only the decoded
            // resource is kept in the disk cache.
            Glide.with(getContext()).load(imageSource).apply(new RequestOptions()
                    .placeholder(R.mipmap.zhengfangxing)
                    .error(R.mipmap.zhengfangxing)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(imageView);
        }
    }

    public final void initGridView() {
        // 给GridView绑定数据
        int column = this.items.size();
        gridView = new GridView(getContext());
        gridView.setNumColumns(column);
        gridView.setColumnWidth(CellLayout.getScreenWidth(getContext()));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CellLayout.getScreenWidth(getContext()) * column, CellLayout.getScreenHeight(getContext()));
        layoutParams.leftMargin = 0;
        layoutParams.topMargin = 0;
        // itemContainer is created in initScrollView, which must run first.
        itemContainer.addView(gridView, layoutParams);

        GridImageAdapter adapter = new GridImageAdapter(getContext());
        adapter.items = this.items;
        gridView.setAdapter(adapter);
        // Tapping either the image or the grid cell starts closing.
        adapter.setOnImageClickListener(new GridImageAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(int position, View view) {
                animateTransition(2);
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                animateTransition(2);
            }
        });
    }

    public final void initScrollView() {
        scrollView = new TPageHorizontalScrollView(getContext());
        LayoutParams layoutParams = new LayoutParams(CellLayout.getScreenWidth(getContext()), CellLayout.getScreenHeight(getContext()));
        layoutParams.leftMargin = 0;
        layoutParams.topMargin = 0;
        addView(scrollView, layoutParams);

        // pageOffset is the scroll x of the current page. For example, index 2 on a 1080-px screen
        // gives 2160. The actual scroll happens only when the opening animation ends.
        scrollView.pageOffset=currentIndex*CellLayout.getScreenWidth(getContext());

        scrollView.setOnScrollToIndexListen(new TPageHorizontalScrollView.OnScrollToIndexListener() {
            @Override
            public void onScrollToIndex(int index) {
                // The scroll view can report an index past either end, so the index is clamped
                // into 0..size-1. The floating image, the target cell and the dots then follow the
                // new page.
                currentIndex = index;
                if (currentIndex >= items.size()) {
                    currentIndex = items.size() - 1;
                } else if (currentIndex < 0) {
                    currentIndex = 0;
                }
                Log.e("TAG", "currentIndex" + currentIndex);
                if (imageSource instanceof Integer) {
                    imageView.setImageResource((int) items.get(currentIndex));//本地图片
                } else {
                    Glide.with(getContext()).load(items.get(currentIndex)).into(imageView);
                }
                // From now on, closing shrinks the image back to this page's cell.
                cellInfo = pageItems.get(currentIndex);

                pageControl.setCurrentPage(currentIndex);
            }
        });

        // 页数
        int pageCount = items.size();


        // Created after the listener but before initGridView, which adds the grid to it; its width
        // is pageCount screens.
        itemContainer = new LinearLayout(getContext());
        LinearLayout.LayoutParams containerParmas = new LinearLayout.LayoutParams(CellLayout.getScreenWidth(getContext()) * pageCount, CellLayout.getScreenHeight(getContext()));
        scrollView.addView(itemContainer, containerParmas);
    }

    public final void initWindow() {
        // getContext() must be an Activity or this cast throws. The view is then added as a
        // full-screen window of that Activity.
        windowManager = ((Activity) getContext()).getWindowManager();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = CellLayout.getScreenWidth(this.getContext());
        layoutParams.height = CellLayout.getScreenHeight(this.getContext());
        layoutParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.verticalMargin = 0f;
        windowManager.addView(this, layoutParams);
    }

    public final void initPageControl() {
        pageControl = new TPageControl(getContext(), null);
        pageControl.setPageNumber(this.items.size());
        pageControl.setSelectedColor(Color.RED);
        // The dots sit in a 40-px strip placed 100 px above the bottom of the screen.
        LayoutParams layoutParams = new LayoutParams(CellLayout.getScreenWidth(getContext()), 40);
        layoutParams.topMargin = CellLayout.getScreenHeight(this.getContext()) - 100;
        addView(pageControl, layoutParams);
    }

    public final void initViews() {
        // The grid needs itemContainer from initScrollView, and the scroll listener needs
        // imageView and pageControl to exist before it can fire.
        initWindow();
        initImageView();
        initScrollView();
        initGridView();
        initPageControl();
    }

    /**
     * Set at the start of each transition and cleared one second after it ends; back presses are
     * ignored while it is true.
     */
    public boolean animating = false;


    public void animateTransition(int stateTo) {
        animating=true;
        // 动画
        ValueAnimator mAnimator = new ValueAnimator();
        mAnimator.setDuration(300);
        mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        // Opening: the pager and dots stay hidden while the image grows from the cell to full
        // screen and the view fades in. Example: a 300x300 cell at (40, 300) on a 1080x1920
        // screen. Halfway through, where the interpolator gives 0.5, the image is at (20, 150),
        // sized 690x1110, with alpha 127.
        if (stateTo == 1) {
            this.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            state = 1;
            itemContainer.setVisibility(INVISIBLE);
            pageControl.setVisibility(INVISIBLE);

            PropertyValuesHolder left2 = PropertyValuesHolder.ofFloat("left", cellInfo.getLeft(), 0f);
            PropertyValuesHolder top2 = PropertyValuesHolder.ofFloat("top", cellInfo.getTop(), 0f);
            PropertyValuesHolder width2 = PropertyValuesHolder.ofFloat("width", cellInfo.getWidth(), (float) CellLayout.getScreenWidth(getContext()));
            PropertyValuesHolder height2 = PropertyValuesHolder.ofFloat("height", cellInfo.getHeight(), (float) CellLayout.getScreenHeight(getContext()));
            PropertyValuesHolder bgAlpha2 = PropertyValuesHolder.ofInt("alpha", 0, 255);
            mAnimator.setValues(left2, top2, width2, height2, bgAlpha2);
        } else {
            itemContainer.setVisibility(INVISIBLE);
            pageControl.setVisibility(INVISIBLE);
            imageView.setVisibility(VISIBLE);
            this.setBackgroundColor(Color.TRANSPARENT);
            state = 2;
            PropertyValuesHolder left2 = PropertyValuesHolder.ofFloat("left", imageView.getLeft(), cellInfo.getLeft());
            PropertyValuesHolder top2 = PropertyValuesHolder.ofFloat("top", imageView.getTop(), cellInfo.getTop());
            PropertyValuesHolder width2 = PropertyValuesHolder.ofFloat("width", imageView.getWidth(), cellInfo.getWidth());
            PropertyValuesHolder height2 = PropertyValuesHolder.ofFloat("height", imageView.getHeight(), cellInfo.getHeight());
            PropertyValuesHolder bgAlpha2 = PropertyValuesHolder.ofInt("alpha", 255, 0);
            mAnimator.setValues(left2, top2, width2, height2, bgAlpha2);
        }

        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            synchronized public void onAnimationUpdate(ValueAnimator animation) {

                Float left = (Float) animation.getAnimatedValue("left");
                Float top = (Float) animation.getAnimatedValue("top");
                Float width = (Float) animation.getAnimatedValue("width");
                Float height = (Float) animation.getAnimatedValue("height");
                Integer bgAlpha = (Integer) animation.getAnimatedValue("alpha");
                // A fresh LayoutParams each frame moves and resizes the image through its margins
                // inside this RelativeLayout.
                LayoutParams layoutParams = new LayoutParams(width.intValue(), height.intValue());
                layoutParams.leftMargin = left.intValue();
                layoutParams.topMargin = top.intValue();
                imageView.setLayoutParams(layoutParams);
                // The animated value runs 0..255; the view's alpha takes 0..1.
                TImageListBgView.this.setAlpha(bgAlpha / 255f);
            }
        });

        // The array lets the end listener drop its reference to this view after removing it from
        // the window.
        TImageListBgView[] holder = new TImageListBgView[]{this};

        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                // state was set when the animation began, so it tells which way this one ran.
                if (state == 1) {
                    // Scrolls to pageOffset, the page chosen by currentIndex, and reports that
                    // page through the scroll listener.
                    scrollView.scrollToIndex(0);
                    TImageListBgView.this.setBackgroundColor(Color.BLACK);
                    pageControl.setVisibility(VISIBLE);
                    // The pager row appears 300 ms later through a Handler bound to the thread
                    // running this callback.
                    @SuppressLint("HandlerLeak") Handler handler = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            itemContainer.setVisibility(VISIBLE);
                        }
                    };
                    handler.sendEmptyMessageDelayed(0, 300);

                } else if (state == 2) {

                    // Closing detaches each child, then removes this view itself from the window
                    // manager.
                    itemContainer.removeView(gridView);
                    gridView = null;
                    scrollView.removeView(itemContainer);
                    itemContainer = null;
                    removeView(imageView);
                    imageView = null;
                    removeView(pageControl);
                    pageControl = null;
                    windowManager.removeView(holder[0]);
                    holder[0] =null;
                }

                // After either direction, animating and the two external isShowing flags clear one
                // second later, so back presses stay ignored during that pause.
                @SuppressLint("HandlerLeak") Handler handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        animating = false;
                        TSCallImageView.isShowing=false;
                        TSCallImageView2.isShowing=false;
                    }
                };
                handler.sendEmptyMessageDelayed(0, 1000);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mAnimator.start();
    }
}
