/*
 * Shows a swipeable pager of leave photos passed in the starting intent, with a counter for the
 * current photo. initData reads the photo list and start index from the extras, sets the counter,
 * installs PhotoPagerAdapter when there are photos and jumps to the start index. A page listener
 * then keeps the counter in step as the user swipes.
 */
package com.RalreRa.JiaoShi.activity.message;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.activity.BasicActivity;
import com.RalreRa.JiaoShi.fragment.PhotoFragment;
import com.RalreRa.JiaoShi.model.LeaveinformationModel;

import java.util.List;

public class LeaveImgaeActivity extends BasicActivity {

    /**
     * Builds one PhotoFragment per photo from its getPic value. FragmentStatePagerAdapter keeps
     * fragments only for nearby pages and saves the state of the rest.
     */
    public class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        public List<LeaveinformationModel.LeavenImg> photos;

        public PhotoPagerAdapter(FragmentManager fm, List<LeaveinformationModel.LeavenImg> photos) {
            super(fm);
            this.photos = photos;
        }

        @Override
        public int getCount() {
            return photos == null ? 0 : photos.size();
        }

        @Override
        public Fragment getItem(int position) {
            return PhotoFragment.newInstance(photos.get(position).getPic());
        }

    }

    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.tv_num)
    public TextView tv_num;

    public List<LeaveinformationModel.LeavenImg> photoList;
    public int currentPosition;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public int getLayoutId() {
        return R.layout.activity_leaveimage;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public void initData() {

        // The extras are a Serializable list under Photolist and a 0-based start index under
        // Photonum, which defaults to 0.
        photoList = (List<LeaveinformationModel.LeavenImg>) getIntent().getSerializableExtra("Photolist");
        currentPosition = getIntent().getIntExtra("Photonum", 0);
        // The counter is 1-based: Photonum 2 with five photos shows 3/5, and with no list the
        // default index shows 1/0.
        tv_num.setText(currentPosition + 1 + "/" + (photoList == null ? 0 : photoList.size()));

        if (photoList != null && photoList.size() > 0) {
            viewPager.setAdapter(new PhotoPagerAdapter(getSupportFragmentManager(), photoList));
        }
        // Passing false turns off the scroll animation, so the pager opens directly on the chosen
        // photo.
        viewPager.setCurrentItem(currentPosition, false);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position is 0-based, which is why 1 is added for the counter.
                tv_num.setText(position + 1 + "/" + photoList.size());

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

}
