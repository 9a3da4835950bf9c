/*
 * Renders attendance type choices as pills, white on blue when the model's select flag is set and
 * gray otherwise. The selection lives in the models, so changing it means updating them and
 * rebinding the list.
 */
package ui.attendance;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.model.SelectAttandanceTypeModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AttendanceTypeAdapter extends BaseQuickAdapter<SelectAttandanceTypeModel,BaseViewHolder> {
   public Context context;
   public int index;
    public AttendanceTypeAdapter(Context context, int layoutResId, @Nullable List<SelectAttandanceTypeModel> data ,int index) {
        super(layoutResId, data);
        this.context=context;
        this.index=index;
    }

    @Override
    public void convert(BaseViewHolder helper, SelectAttandanceTypeModel item) {
        TextView textView = helper.getView(R.id.tv_name);
        textView.setText(item.getName());
        // Both branches set text color and background, so a recycled view never keeps the other
        // state's look.
        if (item.getSelect()){
            textView.setTextColor(context.getResources().getColor(R.color.white));
            textView.setBackground(context.getDrawable(R.drawable.textview_circle_new_blue));
        }else {
            textView.setTextColor(context.getResources().getColor(R.color.gray_x));
            textView.setBackground(context.getDrawable(R.drawable.textview_circle_gray));
        }
    }
}
