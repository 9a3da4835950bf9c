/*
 * Draws a week schedule as a horizontal list, one column per day, each with a header cell above
 * two half-height slots for the noon and evening periods. updateData supplies the schedule and day
 * list and computes the column width and grid height that binding uses. onBindViewHolder rebuilds
 * each column's views from scratch. A click on an active slot moves the highlight across columns
 * through adapter-wide fields, records the date and slot type, and posts an ApiResult on the
 * EventBus default bus. Subscribers can then read the choice through getSelectedDate and
 * getSelectedSlotTag.
 */
package app.photo.upload;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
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
import com.RalreRa.JiaoShi.model.SchedulData;
import com.RalreRa.JiaoShi.model.WeekDayArr;

import app.model.ApiResult;
import app.ui.helper.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Selection state lives in the adapter rather than in the holders, so it is shared by every
 * column; a click in one column clears the highlight in whichever column held it before.
 */
public class ScheduleAdapter2 extends RecyclerView.Adapter<ScheduleAdapter2.ContainerHolder> {

    /**
     * Supplies the current and selected month and day plus the time range; binding reads it
     * without a null check, so updateData must set it before any item is bound.
     */
    public SchedulData schedule;
    public Context context;

    /**
     * Replaced as a whole by updateData; the item count is its size.
     */
    public List<WeekDayArr> weekDays =new ArrayList<WeekDayArr>();

    /**
     * The slot currently drawn with the thick stroke; null until the first accepted click.
     */
    public SlotHolder selectedSlotHolder=null;


    /**
     * todayHolder is set while binding the column whose month and day equal the schedule's current
     * ones, so setDayHolderSelected can later restore that column's today styling.
     */
    public DayHolder selectedDayHolder=null,todayHolder=null;

    public int screenWidth;
    /**
     * Set to (screenWidth - timeWidth) / 5 so five columns fit beside the time column, e.g. a 1080
     * px screen with a 120 px time column gives 192 px per column.
     */
    public int cellWidth;
    /**
     * Total height of one column's slot area; each of the two slots takes half of it.
     */
    public int gridHeight;
    public int durationMinutes;
    public int beginTime;
    public String selectedClassId;
    public WeekDayArr selectedWeekDay;
    public int selectedDay,selectedMonth;
    public int selectedPosition=-1;
    /**
     * When false, matching uses object identity with selectedWeekDay, not equality, so an equal
     * WeekDayArr from a new list does not match.
     */
    public boolean useSelectedDate=true;//false则使用selectedWeekDay
    /**
     * Both values are set only by slot clicks; selectedSlotTag holds the label's tag as text, 2
     * for the noon slot and 3 for the evening slot.
     */
    public String selectedDate;
    public String selectedSlotTag;
    
    public ScheduleAdapter2(Context context) {
        this.context = context;
    }
    @Override
    public int getItemCount() { return weekDays.size(); }

        @NonNull
    @Override
    public ContainerHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the XML layout params suited
        // to the RecyclerView without adding the view twice.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_time_vertical, viewGroup, false);
        return new ScheduleAdapter2.ContainerHolder(view);
    }
    
    @Override
    public void onBindViewHolder(@NonNull final ContainerHolder containerHolder, @SuppressLint("RecyclerView") final int position) {
        WeekDayArr item = weekDays.get(position);

        // A recycled holder still holds the views from its previous bind; clearing them stops
        // headers and rows from stacking up.
        containerHolder.getContainer().removeAllViews();

        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        containerParams.width = cellWidth ;// 单列宽度
        containerHolder.getContainer().setLayoutParams(containerParams);


        final DayHolder dayHolder = new DayHolder();
        // Inflated with no root, so the XML root's layout params are dropped; the sizes are
        // applied below to the dayLayout child instead.
        View dayView = LayoutInflater.from(context).inflate(R.layout.tmp_week_day, null);

        LinearLayout.LayoutParams dayParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        dayParams.width = cellWidth;
        int dayHeight = context.getResources().getDimensionPixelOffset(R.dimen.weekdayheight);
        dayParams.height = dayHeight;

        dayHolder.setDayLayout((RelativeLayout) dayView.findViewById(R.id.dayLayout));
        dayHolder.getDayLayout().setLayoutParams(dayParams);
        dayHolder.setDayText((TextView) dayView.findViewById(R.id.dayText));
        dayHolder.setWeekText((TextView) dayView.findViewById(R.id.weekText));
        dayHolder.setDayIcon((ImageView) dayView.findViewById(R.id.dayIcon));

        dayHolder.getDayText().setText(item.getDayStr());
        dayHolder.getWeekText().setText(item.getWeekStr());

        containerHolder.getContainer().addView(dayView);
        // Today's column gets the icon and the accent text color whether or not it is selected.
        if (schedule.getCurrentMonth() == item.getMonth() && schedule.getCurrentDay() == item.getDay()) {
            dayHolder.getDayIcon().setVisibility(View.VISIBLE);// 当天突出显示
            dayHolder.getDayText().setTextColor(context.getResources().getColor(R.color.color_7561FF));
            dayHolder.getWeekText().setTextColor(context.getResources().getColor(R.color.color_7561FF));
            todayHolder=dayHolder;
        }

        if(useSelectedDate) {
            // The selected column is chosen by the schedule's selected month and day;
            // selectedWeekDay is updated so a later bind in identity mode picks the same object.
            if (schedule.getSelectedMonth() == item.getMonth() && schedule.getSelectedDay() == item.getDay()) {
                setDayHolderSelected(dayHolder, true);
                selectedDayHolder = dayHolder;
                selectedWeekDay = item;
            }
        }
        else {
            if (item==selectedWeekDay){
                setDayHolderSelected(dayHolder, true);
                selectedDayHolder = dayHolder;
                selectedWeekDay = item;
            }
        }
        final RowHolder rowHolder = new RowHolder();
        View rowView = LayoutInflater.from(context).inflate(R.layout.tmp_week_row, null);
        rowHolder.setRow((RelativeLayout) rowView.findViewById(R.id.weekRow));
        RelativeLayout.LayoutParams rowParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        rowParams.width = cellWidth;
        // With a 200 px gridHeight, the two slots below are 100 px tall, at top margins 0 and 100.
        rowParams.height = gridHeight;// 总时间槽高度
        rowHolder.getRow().setLayoutParams(rowParams);
        containerHolder.getContainer().addView(rowView);
        
        // Slot p = 0 is the noon period at the top and p = 1 the evening period at the bottom; a
        // label tag is set only when that period's flag is 1.
        for (int p = 0; p < 2; p++) {
            final SlotHolder slotHolder = new SlotHolder();
            View slotView = LayoutInflater.from(context).inflate(R.layout.tmp_week_slot, null);
            // 设置时间标签
            slotHolder.setSlotLayout((LinearLayout)  slotView.findViewById(R.id.slotLayout));
            slotHolder.setBackground2((LinearLayout) slotView.findViewById(R.id.slotBackground));
            slotHolder.setLabel((TextView) slotView.findViewById(R.id.slotLabel));

            RelativeLayout.LayoutParams slotParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            slotParams.width =cellWidth;
            slotParams.height = gridHeight / 2;
            slotParams.topMargin = (gridHeight / 2) * p;
            slotHolder.getSlotLayout().setLayoutParams(slotParams);
            if(p==0)
            {
                if(item.getNoon()==1)
                {
                    slotHolder.getLabel().setText("午托");
                    slotHolder.getLabel().setBackgroundColor(Color.parseColor("#FFF8F2"));
                    slotHolder.getLabel().setTag(2); // 存储时段类型
                }
                else
                {
                    slotHolder.getLabel().setBackgroundColor(Color.parseColor("#FFFFFF"));
                }
            }
            else
            {
                if(item.getAfternoon()==1)
                {
                    slotHolder.getLabel().setText("晚托");
                    slotHolder.getLabel().setBackgroundColor(Color.parseColor("#FFF8F2"));
                    slotHolder.getLabel().setTag(3); // 存储时段类型
                }
                else
                {
                    slotHolder.getLabel().setBackgroundColor(Color.parseColor("#FFFFFF"));
                }
            }

            // 设置颜色
            int colorIndex = 3;
            int[] colors = getSlotColors(colorIndex);

            // 设置背景颜色
            slotHolder.getBackground2().setBackgroundResource(colors[1]);
            slotHolder.getLabel().setTextColor(Color.parseColor("#FC8B8B"));

            rowHolder.getRow().addView(slotView);
            // Draws the thin unselected stroke; setSlotStroke needs slotLayout's background to be
            // a GradientDrawable.
            setSlotStroke(slotHolder, colorIndex, false);
            // Copied into a final variable so the anonymous listener can read the loop index.
            final int index = p;
            // 设置点击事件
            slotHolder.getBackground2().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 该时段无托管则忽略点击
                    if((index==0 && item.getNoon()==0) || (index==1 && item.getAfternoon()==0))
                    {
                        return;
                    }
                    // 取消之前选中的边框
                    if (selectedSlotHolder != null) {
                        setSlotStroke(selectedSlotHolder, colorIndex, false);
                    }
                    if(selectedDayHolder!=null) {
                        setDayHolderSelected(selectedDayHolder, false);
                    }
                    selectedSlotHolder = slotHolder;
                    selectedDayHolder = dayHolder;

                    // selectedDayHolder is already this column here, so setDayHolderSelected
                    // reapplies today styling only when today is a different column.
                    setDayHolderSelected(dayHolder, true);

                    setSlotStroke(slotHolder, colorIndex, true);
                    selectedDate = item.getDate();
                    selectedSlotTag = slotHolder.getLabel().getTag().toString();
                    // The event carries only the adapter position and an empty string; listeners
                    // read the date and slot tag from the adapter afterwards.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new ApiResult(position,""));
                }
            });
        }
        
    }
    /**
     * A null schedule leaves the grid height and time values from the previous call in place. The
     * sizes are computed after the first notify; binding happens on a later layout pass, so the
     * second notify asks again once the new widths are set.
     */
    public void updateData(final SchedulData schedule,List<WeekDayArr> weekList) {
        this.weekDays = weekList;
        this.schedule = schedule;
        notifyDataSetChanged();

        if (schedule != null) {
            if (schedule.getTimesArr() == null) {
                // Without a times array, the grid is two slot heights tall, one per period;
                // otherwise it is one slot height per entry.
                gridHeight = context.getResources().getDimensionPixelOffset(R.dimen.slotheight)*2;
            }
            else {
                gridHeight = schedule.getTimesArr().size() * context.getResources().getDimensionPixelOffset(R.dimen.slotheight);
            }
            // Begin and end times are HHMM integers, converted to a span in minutes.
            durationMinutes =minutesBetween(schedule.getBeginTimeInt(),schedule.getEndTimeInt());
            beginTime =schedule.getBeginTimeInt();
            selectedClassId =schedule.getSelectedClassID();
            selectedDay = schedule.getSelectedDay();
            selectedMonth = schedule.getSelectedMonth();
        }
        int timeColumnWidth = context.getResources().getDimensionPixelOffset(R.dimen.timeWidth);
        screenWidth = DisplayUtils.getScreenWidth(context);
        cellWidth = (screenWidth - timeColumnWidth) / 5;
        notifyDataSetChanged();
    }

    public String getSelectedDate()
    {
        return selectedDate;
    }

    public String getSelectedSlotTag()
    {
        return selectedSlotTag;
    }

    @SuppressLint("NewApi")
    public final void setDayHolderSelected(DayHolder holder, boolean flag) {
        if (flag) {
            if(todayHolder!=null && selectedDayHolder!=todayHolder) {
                todayHolder.getDayIcon().setVisibility(View.VISIBLE);
                todayHolder.getDayText().setTextColor(context.getResources().getColor(R.color.color_7561FF));

                todayHolder.getWeekText().setTextColor(context.getResources().getColor(R.color.color_7561FF));
            }
            holder.getDayLayout().setBackgroundResource(R.drawable.shape_day_select_bg);
            holder.getDayText().setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
            holder.getWeekText().setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
        }
        else
        {
            holder.getDayLayout().setBackground(null);
            holder.getDayIcon().setVisibility(View.GONE);
            holder.getDayText().setTextColor(context.getResources().getColor(R.color.color_AFA6FF));
            holder.getWeekText().setTextColor(context.getResources().getColor(R.color.color_AFA6FF));
        }
    }

    /**
     * Treats both values as HHMM integers, e.g. 830 and 1745 give (17 - 8) * 60 + (45 - 30) = 555
     * minutes; an end before the begin gives a negative result.
     */
    public final int minutesBetween(int beginTime, int endTime)
    {
        int b1 = beginTime / 100, b2 = beginTime % 100;
        int e1 = endTime / 100, e2 = endTime % 100;
        return (e1 - b1) * 60 + (e2 - b2);
    }
    
    public final int dpToPx(int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel, e.g. 2 dp at density 2.75 gives
        // 5.5 + 0.5 = 6 px.
        return (int) (dp * density + 0.5);
    }
    
    /**
     * Returns {stroke color, background color} resource ids. An index outside 0 to 10 gets index
     * 0's colors.
     */
    public final int[] getSlotColors(int index) {
        // 这里可以添加更多的颜色组合
        int[] colors = new int[2];
        switch (index) {
            default:
            case 0:
                colors[0] = R.color.color_FBD9B1;
                colors[1] = R.color.color_FBF1E4;
                break;
            case 1:
                colors[0] = R.color.color_F8429E;
                colors[1] = R.color.color_FEDBF0;
                break;
            case 2:
                colors[0] = R.color.color_7A9BEE;
                colors[1] = R.color.color_E4EAFB;
                break;
            case 3:
                colors[0] = R.color.color_FF62DD;
                colors[1] = R.color.color_FBDBF5;
                break;
            case 4:
                colors[0] = R.color.color_7DC2E1;
                colors[1] = R.color.color_C4EDFD;
                break;
            case 5:
                colors[0] = R.color.color_384DB3;
                colors[1] = R.color.color_B3B7DA;
                break;
            case 6:
                colors[0] = R.color.color_8664FF;
                colors[1] = R.color.color_C5D3FF;
                break;
            case 7:
                colors[0] = R.color.color_4C97FA;
                colors[1] = R.color.color_C6DFFE;
                break;
            case 8:
                colors[0] = R.color.color_3580E8;
                colors[1] = R.color.color_BAD3FA;
                break;
            case 9:
                colors[0] = R.color.color_FEBD56;
                colors[1] = R.color.color_FEF1DB;
                break;
            case 10:
                colors[0] = R.color.color_61DDB0;
                colors[1] = R.color.color_D0FBEE;
                break;
        }
        return colors;
    }

    @SuppressLint("NewApi")
    public final void setSlotStroke(SlotHolder holder, int colorIndex, boolean flag) {
        // mutate gives this view its own drawable state, so changing the stroke does not alter
        // other views inflated from the same drawable resource.
        GradientDrawable background = (GradientDrawable) holder.getSlotLayout().getBackground().mutate();
        if(flag) {
            // Selected slots get a 2 dp stroke in colorIndex's stroke color; unselected ones get a
            // 1 dp stroke in index 0's color whatever colorIndex is.
            background.setStroke(dpToPx(2), ContextCompat.getColor(context, getSlotColors(colorIndex)[0]));
        }
        else
        {
            background.setStroke(dpToPx(1), ContextCompat.getColor(context, getSlotColors(0)[0]));
        }
        holder.getSlotLayout().setBackground(background);
    }

    /**
     * Wraps the item root's LinearLayout, which holds the day header followed by the slot row for
     * one column.
     */
    public class ContainerHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public ContainerHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.weekRow);
        }

        public LinearLayout getContainer() {
            return container;
        }
    }


    /**
     * Plain references to one column's header views; each setter stores its argument and returns
     * it.
     */
    public class DayHolder {
        public RelativeLayout dayLayout;
        public TextView dayText;
        public TextView weekText;
        public ImageView dayIcon;

        public RelativeLayout getDayLayout() {
            return dayLayout;
        }

        public RelativeLayout setDayLayout(RelativeLayout dayLayout) {
            this.dayLayout = dayLayout;
            return dayLayout;
        }

        public TextView getDayText() {
            return dayText;
        }

        public TextView setDayText(TextView dayText) {
            this.dayText = dayText;
            return dayText;
        }

        public TextView getWeekText() {
            return weekText;
        }

        public TextView setWeekText(TextView weekText) {
            this.weekText = weekText;
            return weekText;
        }

        public ImageView getDayIcon() {
            return dayIcon;
        }

        public ImageView setDayIcon(ImageView dayIcon) {
            this.dayIcon = dayIcon;
            return dayIcon;
        }
    }

    /**
     * The RelativeLayout in which the two slots are placed by top margin.
     */
    public class RowHolder {
        public RelativeLayout row;

        public RelativeLayout getRow() {
            return row;
        }

        public RelativeLayout setRow(RelativeLayout row) {
            this.row = row;
            return row;
        }
    }

    /**
     * slotLayout carries the stroke drawable, the inner background view takes clicks and the
     * background color, and the label shows the period text and its type tag.
     */
    public class SlotHolder {
        public LinearLayout background;
        public LinearLayout slotLayout;
        public TextView label;

        public LinearLayout getSlotLayout() {
            return slotLayout;
        }

        public LinearLayout setSlotLayout(LinearLayout slotLayout) {
            this.slotLayout = slotLayout;
            return slotLayout;
        }

        public LinearLayout getBackground2() {
            return background;
        }

        public LinearLayout setBackground2(LinearLayout background) {
            this.background = background;
            return background;
        }

        public TextView getLabel() {
            return label;
        }

        public TextView setLabel(TextView label) {
            this.label = label;
            return label;
        }
    }

}
