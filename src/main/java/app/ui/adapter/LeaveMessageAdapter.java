/*
 * Binds leave-request rows: student name, comment, time, the list of leave days, a round avatar,
 * and a nested three-column grid of up to three attachment images. Each bind builds a new
 * LeaveImageAdapter for the grid, and tapping an image opens LeaveImgaeActivity with the whole
 * image list and the tapped position.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.activity.message.LeaveImgaeActivity;
import com.RalreRa.JiaoShi.model.LeaveMessageModel;
import com.RalreRa.JiaoShi.model.LeaveinformationModel.LeavenImg;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.ui.helper.DisplayUtils;
import app.ui.helper.GlideHelper;
import app.ui.helper.GridSpacingDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LeaveMessageAdapter extends BaseQuickAdapter<LeaveMessageModel.DataBeanX.DataBean,BaseViewHolder> {

    public Context context;

    public LeaveMessageAdapter(@Nullable List<LeaveMessageModel.DataBeanX.DataBean> data, Context context) {
        super(R.layout.item_leave_message, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, LeaveMessageModel.DataBeanX.DataBean item) {

        TextView date = helper.getView(R.id.item_leave_message_date);

        helper.setText(R.id.item_leave_message_tv,item.getStudent_name())
                .setText(R.id.item_importantmessage_message,item.getComment())
                .setText(R.id.textView64,item.getCreated_at())
        ;

        // Days are joined with line breaks and no trailing one: days d1 and d2 give the label,
        // then d1, a line break and d2; an empty list leaves just the label, and the list must not
        // be null.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        //设置请假日期
        for (int i = 0; i < item.getLeave_days_arr().size(); i++) {
            if (i == item.getLeave_days_arr().size() - 1)
                builder.append(item.getLeave_days_arr().get(i));
            else builder.append(item.getLeave_days_arr().get(i) + "\n");
        }
        date.setText("请假日期:" + builder);
        ImageView head = helper.getView(R.id.item_leave_message_head); //获取头像
        GlideHelper.loadCircleUrl(context, item.getHead_img(), head);//加载头像

        //设置图片
        RecyclerView recyclerView = helper.getView(R.id.leave_message_lineup_recyclerview_list);
        // GridLayoutManager extends LinearLayoutManager, so the vertical orientation set next
        // applies to the three-column grid.
        LinearLayoutManager manager = new GridLayoutManager(context, 3);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);


        // The URL getters are compared with equals, so they must not return null, and empty
        // strings mark unused slots; with slots 1 and 3 filled, the list holds two images at grid
        // positions 0 and 1.
        final List<LeavenImg> copy_list = new ArrayList<>();
        if (!item.getAttachment1_url().equals(""))
            copy_list.add(new LeavenImg(item.getAttachment1_url()));
        if (!item.getAttachment2_url().equals(""))
            copy_list.add(new LeavenImg(item.getAttachment2_url()));
        if (!item.getAttachment3_url().equals(""))
            copy_list.add(new LeavenImg(item.getAttachment3_url()));
        int spanCount = 3; // 3 columns
        int spacing = DisplayUtils.dpToPx(context,10); // px
        boolean includeEdge = false;
        // A recycled row already has its spacing.
        if (recyclerView.getItemDecorationCount() == 0)
            recyclerView.addItemDecoration(new GridSpacingDecoration(spacing, spanCount));
        // A new adapter on each bind gives every row its own list, so a click position always
        // refers to the images that row shows.
        LeaveImageAdapter l_adapter = new LeaveImageAdapter(copy_list, context);
        recyclerView.setAdapter(l_adapter);
        l_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<LeavenImg> _copy_list = adapter.getData();
                showImagePreview(view, _copy_list,position);
            }
        });

    }

    /**
     * Below API 21 only a toast appears; otherwise the list goes as a Serializable extra, which
     * needs the list and each LeavenImg to be serialisable, together with the tapped position.
     */
    public final void showImagePreview(View view, List<LeavenImg> list,int num) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Toast.makeText(context, "21+ only, keep out", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(context, LeaveImgaeActivity.class);
            //序列化,将图片列表传递给预览界面
            intent.putExtra("Photolist", (Serializable) list);
            intent.putExtra("Photonum",num);
            context.startActivity(intent);
        }
    }

}
