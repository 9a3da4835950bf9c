/*
 * Binds check-in records into a BaseQuickAdapter list: each row shows the scheduled date with its
 * weekday on two lines, the scheduled times one per line, the time actually checked, and a status
 * label whose text and colour depend on whether the record is checked.
 */
package app.photo.upload;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.model.CheckInListModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CheckInAdapter extends BaseQuickAdapter<CheckInListModel.DataBean, BaseViewHolder> {

    public Context context;

    public CheckInAdapter(@Nullable List<CheckInListModel.DataBean> data, Context context) {
        super(R.layout.class_checkin_list_item, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, CheckInListModel.DataBean item) {
        // Each time is followed by a newline, e.g. ["09:00", "14:00"] becomes "09:00\n14:00\n"
        // before the trailing newline is cut.
        String timeStr = "";
        for (String time : item.getSchedule_time()){
            timeStr += time + "\n";
        }

        // Removes the last newline. An empty time list leaves the string empty.
        if (timeStr.length() > 0) {
            timeStr = timeStr.substring(0, timeStr.length() - 1);
        }
        helper.setText(R.id.tv_checkin_date, String.format("%s\n%s", item.getSchedule_date(), item.getWeek_day()))
                .setText(R.id.tv_checkin_time, timeStr)
                .setText(R.id.tv_checkin_time_end, item.getChecked_time());
        TextView textView = (TextView) helper.getView(R.id.tv_checkin_status);
        // Only is_checked equal to 1 counts as checked in; any other value gets the not-checked
        // label and the checkin_disable colour.
        if (item.getIs_checked() == 1) {

            textView.setText("已打卡");
            textView.setTextColor(mContext.getResources().getColor(R.color.checkin_able));
        } else {
            textView.setText("未打卡");
            textView.setTextColor(mContext.getResources().getColor(R.color.checkin_disable));
        }
    }
}
