/*
 * Binds review tags into a BaseQuickAdapter list. Each row shows the zan drawable for type 0 or
 * the cha drawable for type 1, and the text "+1因为" followed by the review reason, with only the
 * reason coloured, in bg_ffaaaaaa for type 0 and bg_ff5f5f for type 1.
 */
package app.photo.upload;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.model.ReviewReportModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

//评论栏小条目adater
public class ReviewReportAdapter extends BaseQuickAdapter<ReviewReportModel, BaseViewHolder> {

    public Context context;

    public ReviewReportAdapter(@Nullable List<ReviewReportModel> data, Context context) {
        super(R.layout.item_comment_sign, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder holder, ReviewReportModel item) {
        ImageView view = (ImageView) holder.getView(R.id.iv_up_or_down);
        // The prefix "+1因为" is four characters, so setSpan from index 4 colours just the reason;
        // with reason "on time" the string has length 11 and the span covers 4 to 11.
        String commentSign0 = "+1因为" + item.getReviewReport();
        if (item.getType() == 0) {
            view.setImageResource(R.drawable.zan);
            SpannableString spanString = new SpannableString(commentSign0);
            ForegroundColorSpan span = new  ForegroundColorSpan(context.getResources().getColor(R.color.bg_ffaaaaaa));
            spanString.setSpan(span, 4, commentSign0.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.setText(R.id.tv_comment_sign, spanString);
        } else if (item.getType() == 1) {
            view.setImageResource(R.drawable.cha);
            SpannableString spanString = new SpannableString(commentSign0);
            ForegroundColorSpan span = new  ForegroundColorSpan(context.getResources().getColor(R.color.bg_ff5f5f));
            spanString.setSpan(span, 4, commentSign0.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.setText(R.id.tv_comment_sign, spanString);
        }
    }
}
