/*
 * Binds each day cell of a month grid. Placeholder entries with no week value are blanked, today's
 * number is highlighted, and the cell background is blue or white according to isSchedule. Each
 * bind also passes the holder and its position to the day listener.
 */
package app.schedule.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.model.MonthKeChengModel;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Calendar;
import java.util.List;

/**
 * 月历日期格子，背景如下
 * 蓝色：有排课的日期
 * 白色：没有排课的日期
 * 空：没有日期的占位格
 */

public class MonthCalendarAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<MonthKeChengModel.DataBean.ZTHomeClassBiaoMonthDayModel, BaseViewHolder> {

    public Context context;
    public OnDayClickListener dayClickListener;

    public MonthCalendarAdapter(@Nullable List<MonthKeChengModel.DataBean.ZTHomeClassBiaoMonthDayModel> data, Context context) {
        super(R.layout.zt_schedule_day_item, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, MonthKeChengModel.DataBean.ZTHomeClassBiaoMonthDayModel item) {

        // A null week marks an empty placeholder; white text on white hides it, and the early
        // return skips the date logic.
        if(item.getWeek() == null){
            helper.setText(R.id.tv,"");
            helper.setBackgroundRes(R.id.layerDay, R.drawable.zt_shape_white);
            helper.setTextColor(R.id.tv, context.getResources().getColor(R.color.white));
            return;
        }

        // calendar is read once, when the adapter is created, so "today" stays that date for the
        // adapter's life. Calendar.MONTH is zero-based, hence curMonth+1: March gives 2, which
        // matches an item month of 3.
        int curYear = calendar.get(Calendar.YEAR);
        int curMonth = calendar.get(Calendar.MONTH);
        int curDay = calendar.get(Calendar.DAY_OF_MONTH);

        //如果是当前日期
        if(item.getYear() == curYear && item.getMonth() == (curMonth+1) && item.getDay() == curDay){
            helper.setBackgroundRes(R.id.tv, R.drawable.zt_day_selected_bg);
            helper.setBackgroundRes(R.id.layerDay, R.drawable.zt_shape_blue);
        }else{
            // Clearing is needed because holders are recycled; without it a reused cell would keep
            // today's highlight.
            helper.setBackgroundRes(R.id.tv, 0);
        }

        // This overwrites the layerDay background set for today, so today's cell is blue only when
        // isSchedule is 1.
        if(item.getIsSchedule() == 1){
            helper.setBackgroundRes(R.id.layerDay, R.drawable.zt_shape_blue);
        }else{
            helper.setBackgroundRes(R.id.layerDay, R.drawable.zt_shape_white);
        }

        helper.setText(R.id.tv,item.getDay()+"");

        if(dayClickListener != null){
            // Called on every bind rather than on a tap, with the current layout position.
            dayClickListener.onDayClick(helper,helper.getLayoutPosition());
        }

    }


    public interface OnDayClickListener{
        void onDayClick(BaseViewHolder helper,int postion);
    }

    public void setOnDayClickListener(OnDayClickListener listener){
        dayClickListener = listener;
    }

    public Calendar calendar = Calendar.getInstance();
}
