/*
 * Checks the full-screen image viewer opened from a nine-grid of agreement photos. A ContractModel
 * with three photo URLs starts NewCheckUserInfoActivity, and tapping the middle grid cell opens
 * the viewer. The viewer is added to the window manager rather than to the activity's layout, so
 * it is found by scanning the window manager's views. Swipes are simulated by scrolling the
 * viewer's scroll view and sending a lone ACTION_UP. Advancing the main looper lets the open, page
 * and close animations finish. The static TSCallImageView2.isShowing flag is asserted while the
 * viewer is open and again after it has closed.
 */
package com.RalreRa.JiaoShi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.RalreRa.JiaoShi.activity.user.NewCheckUserInfoActivity;
import com.RalreRa.JiaoShi.model.ContractModel;
import com.RalreRa.JiaoShi.view.TNinePlaceGridView.TImageListBgView;
import com.RalreRa.JiaoShi.view.TNinePlaceGridView.TSCallImageView2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Arrays;

import app.config.AppConfig;
import java.util.concurrent.TimeUnit;

/** R5: a nine-grid cell opens the full-screen viewer; swipe between the images; close. */
@RunWith(RobolectricTestRunner.class)
public class ReviewImageViewerTest extends AppTestBase {

    /**
     * Returns the first TImageListBgView among the views attached to the activity's window
     * manager, or null once the viewer has been removed.
     */
    private static TImageListBgView viewer(NewCheckUserInfoActivity activity) {
        ShadowWindowManagerImpl wm = Shadow.extract(activity.getWindowManager());
        for (View v : wm.getViews()) if (v instanceof TImageListBgView) return (TImageListBgView) v;
        return null;
    }

    /**
     * Scrolls to the current page's offset plus dragBy; positive values drag toward the next page.
     * An ACTION_UP then makes the scroll view either turn the page or spring back, and 400 ms of
     * looper time lets that settle.
     */
    private static void release(TImageListBgView viewer, int dragBy) {
        viewer.scrollView.scrollTo(viewer.scrollView.pageOffset + dragBy, 0);
        long now = SystemClock.uptimeMillis();
        viewer.scrollView.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
    }

    @Test
    public void gridCellOpensViewerThatPagesAndCloses() throws Exception {
        logIn();
        // as the contract list opens the institution page, with three agreement photos
        String files = AppConfig.filesUrl;
        ContractModel contract = new ContractModel();
        contract.setSource_name("晨光教育");
        contract.setJob_type(1);
        // Three URLs under AppConfig.filesUrl, so the viewer has pages 0 to 2.
        contract.setAgreement_photo(new java.util.ArrayList<>(Arrays.asList(files + "contract/agree1.png", files + "avatar/t1001.png", files + "head/st01.png")));
        Intent open = new Intent(context, NewCheckUserInfoActivity.class).putExtra("ContractModel", contract);
        NewCheckUserInfoActivity activity = Robolectric.buildActivity(NewCheckUserInfoActivity.class, open).setup().get();

        RecyclerView grid = activity.recycler_agreement_photo;
        // Measuring and laying out the grid makes it bind view holders; without this,
        // findViewHolderForAdapterPosition returns null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        // Position 1 is the second photo, which is why the viewer starts at index 1.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.icon).performClick();
        TImageListBgView viewer = viewer(activity);
        assertNotNull(viewer);
        assertTrue(TSCallImageView2.isShowing);
        assertEquals(1, viewer.currentIndex);
        // it grows from the cell to full screen, fading in (alpha ends at 1, not 255)
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(1, viewer.state);
        assertEquals(1f, viewer.getAlpha(), 0.001f);
        assertEquals(View.VISIBLE, viewer.itemContainer.getVisibility());

        // swipe: a drag past the threshold turns the page, a short one springs back
        int w = viewer.scrollView.screenWidth;
        // The viewer is measured at the scroll view's own screen size so its pages have a width to
        // page across.
        viewer.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(viewer.scrollView.screenHeight, View.MeasureSpec.EXACTLY));
        viewer.layout(0, 0, w, viewer.scrollView.screenHeight);
        // From index 1, a 400 px drag turns to 2; a 100 px drag back springs back and stays at 2;
        // two 400 px drags back step 2 to 1 to 0.
        release(viewer, 400);
        assertEquals(2, viewer.currentIndex);
        release(viewer, -100);
        assertEquals(2, viewer.currentIndex);
        release(viewer, -400);
        release(viewer, -400);
        assertEquals(0, viewer.currentIndex);

        // a tap on the page closes it back into the grid
        viewer.gridView.getAdapter().getView(0, null, viewer.gridView).performClick();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertNull(viewer(activity));
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        assertFalse(TSCallImageView2.isShowing);
    }
}
