/*
 * Binds refund rows: the student name, refund time, class name and comment go into the row's text
 * views, and the avatar URL is loaded as a circle through GlideHelper with the stored context.
 */
package app.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.model.RefundmessageModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.ui.helper.GlideHelper;

import java.util.List;

public class RefundMessageAdapter extends BaseQuickAdapter<RefundmessageModel.DataBean.ListBean, BaseViewHolder> {

    public Context context;

    public RefundMessageAdapter(@Nullable List<RefundmessageModel.DataBean.ListBean> data, Context context) {
        super(R.layout.item_refundmsssge, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, RefundmessageModel.DataBean.ListBean item) {
        ImageView head = helper.getView(R.id.item_leave_message_head);
        // Each setText returns the holder, so the four text views are filled in one chain; each id
        // must exist in item_refundmsssge.
        helper.setText(R.id.item_leave_message_tv,item.getStudent_name())
        .setText(R.id.textView64,item.getRefund_time())
        .setText(R.id.item_refundmsssge_ClassName,item.getClass_name())
        .setText(R.id.item_refundmsssge_ijyu,item.getComment());

        GlideHelper.loadCircleUrl(context, item.getHead_img(), head);
    }
}
