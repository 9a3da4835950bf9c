/*
 * Binds one row per day of a week. Today's header is highlighted, the date text turns gray once
 * the day has fully ended, and up to two classes from classArr fill the view1 and view2 slots.
 * applyClassState styles each slot from its selected state, from whether the class is in the
 * future, today and not yet over, or past, and from whether check-in, attendance and review are
 * all done. It can also clear the shared selection fields.
 */
package app.schedule.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.model.WeekKeChengModel;

import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 每周日期以及课程安排
 */

public class WeekClassAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<WeekKeChengModel.DataBean.WeekKeChengInfoModel, BaseViewHolder> {

    public Context context;

    /**
     * Shared selection state; applyClassState resets all three to null or 0 whenever it styles any
     * future class, not only the selected one.
     */
    public int selectedPosition;
    public View selectedView;
    public WeekKeChengModel.DataBean.WeekKeChengInfoModel.ClassArrlist selectedClass;

    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * The time part is four digits with no separator, matching the %04d end time built in
     * applyClassState.
     */
    public SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HHmm");


    public WeekClassAdapter(@Nullable List<WeekKeChengModel.DataBean.WeekKeChengInfoModel> data, Context context) {
        super(R.layout.zt_schedule_week_class_item, data);

        this.context = context;

    }

    @Override
    public void convert(BaseViewHolder helper, WeekKeChengModel.DataBean.WeekKeChengInfoModel item) {

        /**
         * 如果是当前日期
         */
        int curYear = calendar.get(Calendar.YEAR);
        // These come from the adapter's creation moment, not the current time. Year, month and day
        // must be numeric strings, or parseInt throws out of convert.
        int curMonth = calendar.get(Calendar.MONTH);
        int curDay = calendar.get(Calendar.DAY_OF_MONTH);

        if(
                curYear == Integer.parseInt(item.getYear())
                        && (curMonth+1) == Integer.parseInt(item.getMonth())
                        && curDay == Integer.parseInt(item.getDay()))

        {

            helper.setBackgroundRes(R.id.top, R.drawable.zt_week_top_bg);
            helper.setVisible(R.id.view, true);

        }else {

            helper.setBackgroundRes(R.id.top, R.drawable.zt_week_top_bg_gray);
            helper.setVisible(R.id.view, false);

        }

        /**
         * 过去的日期灰色字体
         */
        try {

            String day = item.getYear()+"-"+ item.getDayStr();
            // Adds 86,400,000 ms (one day) to the parsed midnight, so a day stays black until the
            // following midnight and only then turns gray. year + "-" + dayStr must parse as
            // yyyy-MM-dd; on failure the exception is swallowed and the colors stay as the
            // recycled holder had them.
            long time = dateFormat.parse(day).getTime()+1000*60*60*24;
            if(time > calendar.getTime().getTime()){
                helper.setTextColor(R.id.week, context.getResources().getColor(R.color.zt_black));
                helper.setTextColor(R.id.day, context.getResources().getColor(R.color.zt_black));
            }else {
                helper.setTextColor(R.id.week, context.getResources().getColor(R.color.poor_gray));
                helper.setTextColor(R.id.day, context.getResources().getColor(R.color.poor_gray));
            }

        }catch (Exception e){

        }

        helper.setText(R.id.week, item.getWeekStr()).setText(R.id.day, item.getDayStr());

        // Both slots are hidden first so a recycled holder does not show classes from another day;
        // each is shown again only if its class exists.
        helper.setVisible(R.id.view1,false);
        helper.setVisible(R.id.view2,false);

        List<WeekKeChengModel.DataBean.WeekKeChengInfoModel.ClassArrlist> classArr = item.getClassArr();

        // The second check is a separate if, not else-if, so two classes fill both slots; entries
        // beyond two are not shown.
        if(classArr.size() >= 1){

            WeekKeChengModel.DataBean.WeekKeChengInfoModel.ClassArrlist class1 = classArr.get(0);
            helper.setText(R.id.className1, class1.getClassName());
            helper.setVisible(R.id.view1,true);

            // The returned state code is not used here.
            applyClassState(class1, helper.getView(R.id.view1), 0);

        } if(classArr.size() >= 2){

            WeekKeChengModel.DataBean.WeekKeChengInfoModel.ClassArrlist class2 = classArr.get(1);
            helper.setText(R.id.className2, class2.getClassName());
            helper.setVisible(R.id.view2,true);

            applyClassState(class2, helper.getView(R.id.view2), 1);
        }

        helper.addOnClickListener(R.id.view1);
        helper.addOnClickListener(R.id.view2);

    }

    /**
     * 更改班级状态
     * @param classArrlist 班级信息
     * @param contentView 当前控件
     * @param index 0、第一节课 1、第二节课
     * @return int 返回 背景信息 0、未选中 1、选中 2、选中且已打卡、考勤、点评 3、选中且课程在今天尚未结束
      */
    public final synchronized int applyClassState(WeekKeChengModel.DataBean.WeekKeChengInfoModel.ClassArrlist classArrlist, View contentView, int index){

        // Stays 0 for unselected slots, and when parsing throws before any branch assigns it.
        int retRSId = 0;

        // findViewById searches inside contentView, so index must match the slot passed: 0 with
        // view1, 1 with view2.
        TextView tvClassName1 = (TextView) contentView.findViewById(R.id.className1);
        TextView tvInName1 = (TextView) contentView.findViewById(R.id.checkIn_name1);
        TextView tvAttendanceName1 = (TextView) contentView.findViewById(R.id.attendance_name1);
        TextView tvCommentName1 = (TextView) contentView.findViewById(R.id.comment_name1);

        if(index == 1){

            tvClassName1 = (TextView) contentView.findViewById(R.id.className2);
            tvInName1 = (TextView) contentView.findViewById(R.id.checkIn_name2);
            tvAttendanceName1 = (TextView) contentView.findViewById(R.id.attendance_name2);
            tvCommentName1 = (TextView) contentView.findViewById(R.id.comment_name2);

        }

        // Tags drive the past-incomplete coloring below: the class name always gets 1, each status
        // label gets 1 only when done, and only views tagged 1 turn red there.
        tvClassName1.setTag(1);

        if(classArrlist.getIs_checkedin() == 1){

            tvInName1.setText("已打卡");
            tvInName1.setTag(1);

        }else {

            tvInName1.setText("未打卡");
            tvInName1.setTag(0);

        }

        if(classArrlist.getIs_checked() == 1){

            tvAttendanceName1.setText("已考勤");
            tvAttendanceName1.setTag(1);

        }else {

            tvAttendanceName1.setText("未考勤");
            tvAttendanceName1.setTag(0);

        }

        if(classArrlist.getIs_reviewed() == 1){

            tvCommentName1.setText("已点评");
            tvCommentName1.setTag(1);

        }else {

            tvCommentName1.setText("未点评");
            tvCommentName1.setTag(0);

        }

        ArrayList textViews = new ArrayList();
        textViews.add(tvClassName1);
        textViews.add(tvInName1);
        textViews.add(tvAttendanceName1);
        textViews.add(tvCommentName1);

        try {

            int colorListCheckState[] = {

                    Color.parseColor("#666666"),            //灰色           0
                    Color.parseColor("#FC8B8B"),            //浅红色          1
                    Color.parseColor("#4FCB8D"),            //浅绿色          2
                    Color.parseColor("#3AA0FF"),            //蓝色           3


            };

            int colorListDefault[] = {

                    Color.parseColor("#ffffff"),        //白色字体        0
                    Color.parseColor("#22FC8B8B"),      //淡红色背景       1
                    Color.parseColor("#224FCB8D"),      //淡绿色背景       2

            };


            String curDay = dateFormat.format(new Date());     //今天
            String eventDay = String.format("%s-%s-%s", classArrlist.getYear(), classArrlist.getMonth(), classArrlist.getDay());    //课程信息里的某一天

            String curDay1 = dateTimeFormat.format(new Date());   //现在的年月日时间
            // Example: an end time of 930 formats as 0930 and parses as 09:30.
            String eventDay1 = String.format("%s-%s-%s %04d",classArrlist.getYear(), classArrlist.getMonth(), classArrlist.getDay(), classArrlist.getEndTime());  //课程信息里的结束时间

            // checkDay compares midnights: negative means a future day, 0 means today, positive
            // means a past day. checkDay1 is at most 0 while now is at or before the class end
            // time.
            long checkDay = dateFormat.parse(curDay).getTime() - dateFormat.parse(eventDay).getTime();
            long checkDay1 = dateTimeFormat.parse(curDay1).getTime() - dateTimeFormat.parse(eventDay1).getTime();

            //课程日期在今天之后时清除选中状态
            if(checkDay < 0){

                // Unselecting the slot here sends a future class into the default branch below.
                selectedClass = null;
                selectedView = null;
                selectedPosition = 0;

                tvClassName1.setTag(0);
                contentView.setSelected(false);
            }

            // A selected slot gets white text on blue (today and not ended, code 3), green (all
            // three done, code 2) or red (otherwise, code 1). Today's check runs first, so a fully
            // done class still shows blue until its end time passes.
            if(contentView.isSelected()){

                /**
                 * 选中状态
                 */
                for (Object textView: textViews) {

                     ((TextView)textView).setTextColor(colorListDefault[0]);

                }

                //课程在今天且尚未结束
                if(checkDay == 0 && checkDay1 <= 0){

                    contentView.setBackgroundColor(colorListCheckState[3]);
                    retRSId = 3;


                }else if(classArrlist.getIs_checkedin() == 1 && classArrlist.getIs_checked() == 1 && classArrlist.getIs_reviewed() == 1){        //已完成

                    contentView.setBackgroundColor(colorListCheckState[2]);
                    retRSId = 2;

                }else {

                    contentView.setBackgroundColor(colorListCheckState[1]);
                    retRSId = 1;

                }

            }else {

                /**
                 * 默认状态
                 */
                for (Object textView: textViews) {

                    ((TextView)textView).setTextColor(colorListCheckState[0]);
                }
                //课程在今天且尚未结束
                if(checkDay == 0 && checkDay1 <= 0){

                    contentView.setBackgroundColor(Color.TRANSPARENT);

                }else if(checkDay > 0){

                    // Past day: all three done gives a pale green background with green text;
                    // otherwise the background is pale red, with red text only on tag-1 views.
                    if(classArrlist.getIs_checkedin() == 1 && classArrlist.getIs_checked() == 1 && classArrlist.getIs_reviewed() == 1){
                        contentView.setBackgroundColor(colorListDefault[2]);

                        for (Object textView: textViews) {

                            ((TextView)textView).setTextColor(colorListCheckState[2]);

                        }

                    }else {

                        contentView.setBackgroundColor(colorListDefault[1]);

                        for (Object textView: textViews) {

                            // setTag(1) autoboxes to Integer, so equals matches. Views tagged 0
                            // keep the gray set above; for example, an undone review label stays
                            // gray while the class name turns red.
                            if(new Integer(1).equals(((TextView)textView).getTag())){

                                ((TextView)textView).setTextColor(colorListCheckState[1]);
                            }

                        }

                    }

                }

            }

        }catch (Exception e){

            // A parse failure stops styling partway, so the slot may keep colors from a previous
            // bind.
            e.printStackTrace();

        }

        return retRSId;

    }

    public Calendar calendar = Calendar.getInstance();

}
