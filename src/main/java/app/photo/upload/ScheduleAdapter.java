/*
 * Lays out a class timetable as one RecyclerView item per day: a column with a date header above a
 * grid where each class is a block whose top margin and height are scaled from its start and end
 * times. updateSchedule must run before binding, since it supplies the days, the schedule, and the
 * row height, total minutes, start time and column width that onBindViewHolder reads. Selection
 * state lives in fields shared by all bound columns, so a click in one column clears the highlight
 * in another. Clicking a block highlights it and its day and posts an ApiResult on EventBus.
 */
package app.photo.upload;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.model.ClassArr;
import com.RalreRa.JiaoShi.model.SchedulData;
import com.RalreRa.JiaoShi.model.WeekDayArr;

import app.model.ApiResult;
import app.ui.helper.DisplayUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 排课的adapter
 */
public class ScheduleAdapter extends RecyclerView.Adapter<ScheduleViewHolder> {

    public Context context;
    /**
     * Day whose header is highlighted; once hasSelectedDay is false it is matched by reference in
     * onBindViewHolder.
     */
    public WeekDayArr selectedDay;
    public ClassArr selectedClass;//被选中了

    public ScheduleAdapter(Context context) {
        this.context = context;
    }

    public int screenWidth; //屏幕宽度
    public int rowHeight; //行高
    public int itemWidth; //每行的宽度
    public int totalMinutes; //总时间的分钟数
    public int beginTime; //开始时间
    public String selectedScheduleId; //被选中的coureId
    public int selectedMonth; //被选中的月
    public int selectedDayOfMonth;//被选中的日
    public int selectedPosition=-1;
    public List<WeekDayArr> days = new ArrayList<>();
    /**
     * These three holders point at views from the latest binds of the selected day, today and the
     * selected class; the click handler clears highlights through them before setting new ones.
     */
    public  DayHolder selectedDayHolder=null;
    public  DayHolder todayHolder=null;
    public  ClassHolder selectedClassHolder=null;
    public SchedulData schedule;
    /**
     * While true, the highlighted day is the one matching the schedule's selected month and day;
     * when false it is the day held in selectedDay.
     */
    public  boolean hasSelectedDay=true;


    @Override
    public int getItemCount() {
        return days.size();
    }

    /**
     * Rounds to the nearest pixel: at density 1.5, 1 dp gives 1.5 + 0.5 = 2.0, so 2 px.
     */
    public final int dpToPx(int dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5);
    }

    //两个时间相差的分钟数
    public final int minutesBetween(int startHourMinute, int endHourMinute) {
        // Times are hhmm integers: for 830 and 1015, (10 - 8) * 60 + (15 - 30) = 105 minutes; an
        // end before the start gives a negative result.
        int startHour = startHourMinute / 100;
        int startMinute = startHourMinute % 100;
        int endHour = endHourMinute / 100;
        int endMinute = endHourMinute % 100;
        return (endHour - startHour) * 60 + (endMinute - startMinute);
    }

    @Override
    public void onBindViewHolder(@NonNull ScheduleViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final WeekDayArr day = days.get(position);
        // A recycled column still holds the views of the day it showed before, so it is emptied
        // before the header and grid are added again.
        holder.column.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.width = itemWidth;
        holder.column.setLayoutParams(params);


        //加载头部视图
        final DayHolder dayHolder = new DayHolder();
        View headView = LayoutInflater.from(context).inflate(R.layout.schedule_calendar_head, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.width = itemWidth;
        layoutParams.height = context.getResources().getDimensionPixelOffset(R.dimen.px_120);
        dayHolder.root = headView.findViewById(R.id.rl_calendar_root);
        dayHolder.root.setLayoutParams(layoutParams);
        dayHolder.dayText = headView.findViewById(R.id.tv_calendar_date);
        dayHolder.weekText = headView.findViewById(R.id.tv_calendar_week);
        dayHolder.todayMark = headView.findViewById(R.id.iv_calendar_today_mark);

        dayHolder.dayText.setText(day.getDayStr());
        dayHolder.weekText.setText(day.getWeekStr());

        holder.column.addView(headView);

        //如果是今天,那么就记录
        if (schedule.getCurrentMonth() == day.getMonth() && schedule.getCurrentDay() == day.getDay()) {
            // Today is matched by month and day only; todayHolder keeps the header of the last
            // column bound for today.
            dayHolder.todayMark.setVisibility(View.VISIBLE);
            dayHolder.dayText.setTextColor(context.getResources().getColor(R.color.calendar_today));
            dayHolder.weekText.setTextColor(context.getResources().getColor(R.color.calendar_today));
             todayHolder=dayHolder;
        }
        //初期化时候
        if (hasSelectedDay){
            // highlightDay runs before selectedDayHolder is reassigned, so its today-restore check
            // compares with the previous selection.
            if (schedule.getSelectedMonth() == day.getMonth() && schedule.getSelectedDay() == day.getDay()) {
                highlightDay(dayHolder, true);
                // 初始高亮也要设置
                selectedDayHolder = dayHolder;
                selectedDay = day;
            }
        }else{
            //被选中了
            if (day==selectedDay){
                // selectedDay is compared by reference, so this matches only the same WeekDayArr
                // object held in days.
                highlightDay(dayHolder, true);
                // 初始高亮也要设置
                selectedDayHolder = dayHolder;
                selectedDay = day;
            }
        }


        //加载课程视图
        final TimeHolder timeHolder = new TimeHolder();
        View contentSchedule = LayoutInflater.from(context).inflate(R.layout.schedule_calendar_content, null);
        timeHolder.grid = contentSchedule.findViewById(R.id.gl_schedule_content_column);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params1.width = itemWidth;
        params1.height = rowHeight;
        timeHolder.grid.setLayoutParams(params1);

        holder.column.addView(contentSchedule);
        final List<ClassArr> classArr = day.getClassArr();
        //遍历课程
        if (classArr != null && classArr.size() > 0) {
            for (int i = 0; i < classArr.size(); i++) {
                final ClassArr classs = classArr.get(i);
                final ClassHolder classHolder = new ClassHolder();
                View class_root = LayoutInflater.from(context).inflate(R.layout.schedule_class_item, null);
                classHolder.container = class_root.findViewById(R.id.ll_schedule_container);
                classHolder.block = class_root.findViewById(R.id.ll_schedule_class_block);
                classHolder.nameText = class_root.findViewById(R.id.tv_schedule_class_name);
                classHolder.statusText = class_root.findViewById(R.id.tv_schedule_hc);

                RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                relativeLayoutParams.width = itemWidth;
                // Block height is the class's share of the grid: with rowHeight 1000, totalMinutes
                // 600 and a class from 900 to 1030 (90 minutes), 1000 * 90 / 600 = 150 px;
                // multiplying before dividing keeps integer division from truncating early, and a
                // totalMinutes of 0 throws ArithmeticException.
                relativeLayoutParams.height = rowHeight * minutesBetween(classs.getBeginTime(), classs.getEndTime()) / totalMinutes;


                // Both branches measure topMargin from beginTime rather than from the previous
                // block, so each block sits at its absolute start time in the RelativeLayout grid;
                // with beginTime 800 and a class at 900 the margin is 1000 * 60 / 600 = 100 px.
                if (i == 0) {
                    relativeLayoutParams.topMargin = rowHeight * minutesBetween(beginTime, classs.getBeginTime()) / totalMinutes;
                } else {
                    classArr.get(i - 1).getBeginTime();
                    relativeLayoutParams.topMargin = rowHeight * minutesBetween(beginTime, classs.getBeginTime()) / totalMinutes;
                }
                classHolder.container.setLayoutParams(relativeLayoutParams);
                classHolder.nameText.setText(classs.getClassName());
                // Only ischecked equal to 0 shows the not-attended label; any other value shows
                // attended.
                if (classs.getIschecked()==0){
                    classHolder.statusText.setText("未考勤");
                }else{
                    classHolder.statusText.setText("已考勤");
                }
                final int categoryId = classs.getCategory_id();
                classHolder.block.setBackgroundResource(getCategoryColors(categoryId)[1]);
                classHolder.nameText.setTextColor(ContextCompat.getColor(context, getCategoryColors(categoryId)[0]));
                classHolder.statusText.setTextColor(ContextCompat.getColor(context, getCategoryColors(categoryId)[0]));

                timeHolder.grid.addView(class_root);

                // 判断是否需要高亮（如果 selectedScheduleId 匹配）

                if (selectedScheduleId != null && selectedScheduleId.equals(classs.getSchedule_id())) {
                    // A block whose schedule id matches selectedScheduleId is drawn selected and
                    // becomes the selected holder; every other block gets the unselected stroke.
                    highlightClassBlock(classHolder,categoryId, true);
                    selectedClassHolder = classHolder;
                    // 初始高亮也要设置
                    selectedClass = classs;
                } else {
                    highlightClassBlock(classHolder,categoryId, false);
                }
                // The handler captures this block's holder, day and adapter position, so it
                // updates the shared selection fields without rebinding the list.
                classHolder.block.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 取消上一个 ClassBlock 的选中样式
                        if (selectedClassHolder != null) {
                            // The categoryId here is the clicked block's, which has no effect
                            // since the unselected style always uses category 0's colour.
                            highlightClassBlock(selectedClassHolder, categoryId,false);
                        }
                        // 取消上一个 DayHolder 的选中样式
                        if (selectedDayHolder!=null){
                            highlightDay(selectedDayHolder,false);
                        }
                        // 设置新值
                        selectedClassHolder = classHolder;
                        // selectedDayHolder changes before highlightDay(dayHolder, true), so when
                        // the new day is not today, a today header cleared just above gets its
                        // mark and colour back.
                        selectedDayHolder=dayHolder;
                        selectedScheduleId = classs.getSchedule_id();
                        selectedDayOfMonth = day.getDay();
                        selectedMonth = day.getMonth();
                        selectedDay = day;

                        //选择的日期添加框
                        highlightDay(dayHolder,true);
                        // 设置当前选中样式
                        highlightClassBlock(classHolder, categoryId,true);

                        //发送事件
                        EventBus.getDefault().post(new ApiResult(position, classs.getSchedule_id()));
                    }
                });
            }
        }
    }

    @NonNull
    @Override
    public ScheduleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.schedule_calendar, parent, false);
        ScheduleViewHolder viewHolder = new ScheduleViewHolder(view);
        return viewHolder;
    }

    /**
     * Replaces the days and schedule, then derives geometry: rowHeight is px_90 per entry in the
     * schedule's time list, or twice px_90 when that list is null, e.g. 10 entries give 10 *
     * px_90. A null body keeps the previous geometry and selection values.
     */
    public void updateSchedule(SchedulData body, List<WeekDayArr> data) {
        days = data;
        schedule = body;
        notifyDataSetChanged();
        if (body != null) {
            if (body.getTimesArr()==null){
                rowHeight = context.getResources().getDimensionPixelOffset(R.dimen.px_90)*2; //行高
            }else{
                rowHeight = body.getTimesArr().size() * context.getResources().getDimensionPixelOffset(R.dimen.px_90); //行高
            }
            // totalMinutes and beginTime are the scale and origin for every block's height and
            // margin.
            totalMinutes = minutesBetween(body.getBeginTimeInt(),body.getEndTimeInt()); //总时间的分钟数
            beginTime = body.getBeginTimeInt(); //开始时间
            selectedScheduleId=body.getSelectedClassID(); //被选中的coureId
            selectedDayOfMonth=body.getSelectedDay(); //被选中日
            selectedMonth=body.getSelectedMonth(); //被选中的月份
        }
        //获取屏幕宽度
        int leftLayoutWidth = context.getResources().getDimensionPixelOffset(R.dimen.px_170);
        screenWidth = DisplayUtils.getScreenWidth(context);
        // Five day columns share the width right of the left area: with a 1080 px screen and
        // px_170 at 170 px, itemWidth is (1080 - 170) / 5 = 182.
        itemWidth = (screenWidth - leftLayoutWidth) / 5;
        notifyDataSetChanged();
    }

    /**
     * 设置课程块的选中和取消选中样式
     * */
    @SuppressLint("NewApi")
    public final void highlightClassBlock(ClassHolder classHolder,  int categoryId, boolean selected) {
        // mutate gives this block its own drawable state, so changing the stroke leaves other
        // blocks inflated from the same background alone; the cast needs that background to be a
        // GradientDrawable.
        GradientDrawable drawable = (GradientDrawable) classHolder.container.getBackground().mutate();
        // Selected blocks get a 2 dp stroke in their category's index-0 colour, unselected ones a
        // 1 dp stroke in category 0's index-0 colour.
        if (selected) {
            drawable.setStroke(dpToPx(2), ContextCompat.getColor(context, getCategoryColors(categoryId)[0])); // 选中
        } else {
            drawable.setStroke(dpToPx(1), ContextCompat.getColor(context, getCategoryColors(0)[0])); // 非选中
        }
        classHolder.container.setBackground(drawable);
    }
    //设置当前选中的样式
    @SuppressLint("NewApi")
    public final void highlightDay(DayHolder dayHolder, boolean selected) {
        if (selected) {
            // When another day is selected, today's header gets its mark and today colour back
            // after a deselect cleared them; its background is not restored.
            if (todayHolder != null && selectedDayHolder !=  todayHolder) {
                // 恢复"今天"的标记样式
                todayHolder.todayMark.setVisibility(View.VISIBLE);
                todayHolder.dayText.setTextColor(context.getResources().getColor(R.color.calendar_today));
                todayHolder.weekText.setTextColor(context.getResources().getColor(R.color.calendar_today));
            }
            dayHolder.root.setBackgroundResource(R.drawable.schedule_calendar_head_check);
            dayHolder.dayText.setTextColor(context.getResources().getColor(R.color.white));
            dayHolder.weekText.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            dayHolder.root.setBackground(null);
            dayHolder.todayMark.setVisibility(View.GONE);
            dayHolder.dayText.setTextColor(context.getResources().getColor(R.color.scheduledayTextColor));
            dayHolder.weekText.setTextColor(context.getResources().getColor(R.color.scheduledayTextColor));
        }
    }

    //根据课程类别获取颜色
    public final int[] getCategoryColors(int categoryId) {
        // Ids outside 0 to 10 fall back to category 0's colors.
        switch (categoryId) {
            // Each case returns a fresh two-element array: index 0 serves as text and stroke
            // colour, index 1 as the block's background resource.
            case 0:
                return new int[]{R.color.other_bg, R.color.other_light};
            case 1:
                return new int[]{R.color.dometic_bg, R.color.dometic_light};
            case 2:
                return new int[]{R.color.mkt_bg, R.color.mkt_light};
            case 3:
                return new int[]{R.color.meal_sub_bg, R.color.meal_sub_light};
            case 4:
                return new int[]{R.color.cai_Ge_bg, R.color.cai_ge_light};
            case 5:
                return new int[]{R.color.coffee_bg, R.color.coffee_light};
            case 6:
                return new int[]{R.color.hot_bg, R.color.hot_light};
            case 7:
                return new int[]{R.color.milk_bg, R.color.milk_light};
            case 8:
                return new int[]{R.color.cake_days_bg, R.color.coffee_days_light};
            case 9:
                return new int[]{R.color.budget_bg, R.color.budget_light};
            case 10:
                return new int[]{R.color.word_bg, R.color.word_light};
        }
        return new int[]{R.color.other_bg, R.color.other_light};
    }

    /**
     * Views of one class block: container carries the stroke drawable and the position in the
     * grid, block the category background and the click handler.
     */
    public class ClassHolder {
        public LinearLayout container;
        public LinearLayout block;
        public TextView nameText;
        public TextView statusText;
    }



    public class TimeHolder {
        public RelativeLayout grid;
    }

    /**
     * Views of one day header, kept so highlightDay can restyle it after binding.
     */
    public class DayHolder {
        public RelativeLayout root;
        public TextView dayText;
        public TextView weekText;
        public ImageView todayMark;
    }

}
