/*
 * Shows the students of a schedule, each with avatar, name and a badge of comment-action count; no
 * click handling is attached.
 */
package ui.feedback;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.model.ScheduleStudentListModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.ui.helper.GlideHelper;

import java.util.List;

public class ScheduleStudentAdapter extends BaseQuickAdapter<ScheduleStudentListModel.DataBean, BaseViewHolder> {
    public Context context;
    public ScheduleStudentAdapter(int layoutResId, @Nullable List<ScheduleStudentListModel.DataBean> data, Context context) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    public void convert(BaseViewHolder helper, ScheduleStudentListModel.DataBean item) {

        ImageView headImg = helper.getView(R.id.head_img);
        TextView user_name = helper.getView(R.id.user_name);
        TextView num_tv = helper.getView(R.id.num_tv);
        RelativeLayout relativeLayout = helper.getView(R.id.num);
        // The badge appears only for a count above zero, so zero or a negative count hides it;
        // both branches set visibility for recycled rows.
        if (item.getComment_action_count()>0) {
            relativeLayout.setVisibility(View.VISIBLE);
            num_tv.setText(String.valueOf(item.getComment_action_count()));
        }else {
            relativeLayout.setVisibility(View.GONE);
        }
        user_name.setText(item.getStudent_name());
        // Loads the avatar with the context passed in, not the base adapter's mContext, so that
        // context must be valid while rows bind.
        GlideHelper.loadUrl(context,item.getHead_img(),headImg);
    }
}
