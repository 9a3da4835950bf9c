/*
 * Shows a teacher's course schedule: a week calendar and a three-page month calendar, a horizontal
 * strip of schedule entries, a list of courses for the chosen date, and a drag-down panel with one
 * course's details and its student roster. Three requests feed it: loadTimetable fills the strip,
 * loadDateCourses fills the date's course list, and loadCourseDetail fills the panel. Their
 * callbacks store results in fields and post runnables on handler to update views. EventBus
 * messages and calendar clicks start these loads again. Check-in, attendance and review buttons,
 * in the panel and in each course row, compare the course date with today before opening the
 * matching screen.
 */
package com.RalreRa.JiaoShi.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.activity.AttendanceCardingActivity;
import com.RalreRa.JiaoShi.activity.DkNewActivity;
import com.RalreRa.JiaoShi.activity.MyKeCheng.KechengMonthFragment;
import com.RalreRa.JiaoShi.activity.attendance.AttendanceRecordDetailsActivity;
import com.RalreRa.JiaoShi.activity.attendance.AttendanceStudentListActivity;
import com.RalreRa.JiaoShi.activity.attendance.NewToAttendanceReordActivity;
import com.RalreRa.JiaoShi.activity.attendance.ToAttendanceReordActivity;
import com.RalreRa.JiaoShi.activity.comments.ClassroomCommentsActivity;
import com.RalreRa.JiaoShi.activity.login.LoginAcitivty;
import com.RalreRa.JiaoShi.model.CallMobilePhoneModel;
import com.RalreRa.JiaoShi.model.ClassSchedulModel;
import com.RalreRa.JiaoShi.model.LoginModel;
import com.RalreRa.JiaoShi.model.MonthKeChengModel;
import com.RalreRa.JiaoShi.model.NewClassTableDetailsModel;
import com.RalreRa.JiaoShi.model.RefreshCourseListModel;
import com.RalreRa.JiaoShi.model.SchedulData;
import com.RalreRa.JiaoShi.model.StudentsList;
import com.RalreRa.JiaoShi.model.Students_list;
import com.RalreRa.JiaoShi.model.ToCheckedModel;
import com.RalreRa.JiaoShi.model.WeekDayArr;
import com.RalreRa.JiaoShi.net.OkHttpException;
import com.RalreRa.JiaoShi.utils.CenterLayoutManager;
import com.RalreRa.JiaoShi.utils.NoScrollListView;
import com.RalreRa.JiaoShi.view.ContentListView;
import com.RalreRa.JiaoShi.view.WaveSideBar;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.umeng.analytics.MobclickAgent;
import com.yinglan.scrolllayout.ScrollLayout;

import app.photo.upload.BaseListAdapter;
import app.photo.upload.ScheduleAdapter;
import app.photo.upload.StudentListAdapter;
import app.schedule.adapter.DismissCallback;
import app.schedule.adapter.MonthCalendarAdapter;
import app.schedule.adapter.RetryCallback;
import app.ui.TwoButtonDialog;
import app.model.ApiResult;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.net.RequestParams;
import app.permission2.ClassScheduleLocationPermissions;
import app.ui.helper.ActivityCollector;
import app.ui.helper.CommonViewHolder;
import app.ui.helper.CustomToast;
import app.ui.helper.DateUtil;
import app.ui.helper.DisplayUtils;
import app.ui.helper.GlideHelper;
import app.ui.helper.HttpUtils;
import app.ui.helper.LogUtils;
import app.ui.helper.PermissionUtils;
import app.ui.helper.PinyinSorter;
import app.ui.helper.PrefsUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lifecycle order matters: onCreateView binds views and runs initView, then onActivityCreated runs
 * initData and setupScrollLayout, starts the first timetable load and registers for EventBus.
 * onConfirm, from the dialog listener interface, signs the user out.
 */
public class NewClassSchedulFragment extends BaseFragment implements TwoButtonDialog.ConfirmListener {

    @BindView(R.id.class_time)
    public LinearLayout classTime;
    @BindView(R.id.ll_week)
    public LinearLayout ll_week;
    @BindView(R.id.ll_month)
    public LinearLayout ll_month;

    @BindView(R.id.rb_week)
    public RadioButton rb_week;
    @BindView(R.id.rb_mounth)
    public RadioButton rb_mounth;
    @BindView(R.id.ll_full_week)
    public LinearLayout ll_full_week;
    @BindView(R.id.ll_full_month)
    public LinearLayout ll_full_month;

    @BindView(R.id.view_pager1)
    public ViewPager mViewPager1;
    @BindView(R.id.view_pager2)
    public ViewPager mViewPager2;

    @BindView(R.id.ll_index)
    public LinearLayout llIndex;
    @BindView(R.id.scrollDownLayout)
    public ScrollLayout scrollDownLayout;
    @BindView(R.id.lin_top)
    public LinearLayout linTop;
    @BindView(R.id.rl_head)
    public RelativeLayout rlHead;
    @BindView(R.id.img_head)
    public ImageView imgHead;
    @BindView(R.id.lin_content)
    public LinearLayout linContent;
    @BindView(R.id.sidebar)
    public WaveSideBar sidebar;
    @BindView(R.id.recyclerList)
    public ContentListView recyclerList;
    @BindView(R.id.rl_title)
    public RelativeLayout rlTitle;
    @BindView(R.id.rl_click)
    public RelativeLayout rlClick;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_date)
    public TextView tvDate;
    @BindView(R.id.tv_class)
    public TextView tvClass;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_school)
    public TextView tvSchool;
    @BindView(R.id.tv_number)
    public TextView tvNumber;
    @BindView(R.id.tv_punch)
    public TextView tvPunch;
    @BindView(R.id.tv_remark)
    public TextView tvRemark;
    @BindView(R.id.tv_check)
    public TextView tvCheck;
    @BindView(R.id.img_punch)
    public ImageView imgPunch;
    @BindView(R.id.img_remark)
    public ImageView imgRemark;
    @BindView(R.id.img_check)
    public ImageView imgCheck;
    @BindView(R.id.tv_index)
    public TextView tvIndex;
    @BindView(R.id.lin_schedul)
    public LinearLayout linSchedul;
    @BindView(R.id.tv_punch_main)
    public TextView tv_punchMain;
    @BindView(R.id.tv_remark_main)
    public TextView tv_remarkMain;
    @BindView(R.id.tv_check_main)
    public TextView tv_checkMain;
    @BindView(R.id.rl_top)
    public RelativeLayout rlTop;
    @BindView(R.id.rl_check)
    public RelativeLayout rl_check;

    @BindView(R.id.tv_week)
    public TextView tv_week;
    @BindView(R.id.tv_month)
    public TextView tv_month;


    @BindView(R.id.course_recycleview_week)
    public NoScrollListView course_recycleview_week;
    @BindView(R.id.course_recycleview_month)
    public NoScrollListView course_recycleview_month;


    @BindView(R.id.recycleview)
    public RecyclerView recycleview;
    public Unbinder unbinder;
    /**
     * Read by onCreateView and loadTimetable. Each reader shows the loading dialog only when this
     * is true, then resets it to false, so one set gives at most one dialog.
     */
    public boolean needLoading = false;
    /**
     * Captured in onCreateView and passed to the adapters and inflaters built later.
     */
    public Context context;
    /**
     * Inflated only once. Later onCreateView calls reuse the same view tree and bind it again.
     */
    public View rootView;
    /**
     * false pairs with setToOpen() and true with scrollToClose() in the lin_top click. setupScrollLayout starts with
     * setToOpen(), matching the initial false.
     */
    public boolean layoutOpened = false;
    public StudentListAdapter studentAdapter;
    public ScheduleAdapter scheduleAdapter;
    public int headerCount = 0;
    public int footerCount = 0;

    @BindView(R.id.item_kecheng_tv_today)
    public TextView item_kecheng_tv_today;

    public List<String> dayLabels = new ArrayList<>();
    /**
     * Height of llIndex, measured once by the layout listener in initData.
     */
    public int indexHeight = 0;
    /**
     * Filled from the "timesArr" array of the timetable response.
     */
    public String[] timesArr;
    /**
     * These three lists are cleared at the start of every loadTimetable and refilled from its
     * response. weekDays is also handed to the schedule strip.
     */
    public List<WeekDayArr> weekDays = new ArrayList<>();
    public List<WeekDayArr> monthDays = new ArrayList<>();
    public List<WeekDayArr> termDays = new ArrayList<>();

    /**
     * Created with the fragment. The HTTP callbacks post their view updates here instead of
     * touching views inside the callback. onDestroy clears every pending post.
     */
    public Handler handler = new Handler();
    /**
     * Set from getMsg() when a request fails.
     */
    public String errorMessage;
    /**
     * The whole timetable response parsed as one object, which showDateRunnable passes to the
     * strip.
     */
    public SchedulData schedulData;
    /**
     * The course date fields are strings from the detail response. The panel label logic and
     * onVeiwClicked parse them to ints.
     */
    public String courseTime;
    public String courseMonth;
    public String courseDay;
    public String courseYear;
    /**
     * The server's "now_year". Year checks compare against this value, while month and day checks
     * compare against the device's todayMonth and todayDay.
     */
    public String currentYear;
    public int selectedDay;
    public int selectedMonth;
    public String selectedClassId;
    public String currentTime;
    public String currentDay;

    /**
     * For these three flags, 1 means attendance taken, teacher checked in, or lesson reviewed. Any
     * other value counts as not done.
     */
    public int isChecked;
    public int isCheckedIn;
    public int isReviewed;
    public String schoolName;
    public String courseName;
    public int studentsCount;
    /**
     * The response groups students. loadCourseDetail flattens the groups into students, and
     * showCourseDetailRunnable fills sortedStudents with the pinyin-sorted copy that the sidebar
     * index searches.
     */
    public List<Students_list> studentGroups = new ArrayList<>();
    public List<StudentsList> students = new ArrayList<>();
    public List<StudentsList> sortedStudents = new ArrayList<>();

    public CallMobilePhoneModel callMobilePhoneModel = new CallMobilePhoneModel("");

    public String isCanChecked;
    /**
     * Only "0" allows taking or changing attendance. Any other non-null value switches to
     * view-only. While it is null, the attendance label is left as it was and the rl_check button
     * does nothing.
     */
    public String isFreezed; //是否被冻结
    /**
     * Id of the course shown in the panel. Null means no course is selected, and the panel buttons
     * then show a prompt. Set by the ApiResult event and by a row's review button. Cleared by
     * failureRunnable.
     */
    public String scheduleId;

    public String latitude; //上课经纬度
    public String longitude; //上课经纬度
    /**
     * Passed to the check-in screen together with latitude, longitude and distance.
     */
    public boolean isFixed = false; //判断是否是固定考勤点
    public String distance; //生成距离

    /**
     * Decides which selected position, remembered date, footer view and list a date load updates.
     */
    public boolean isWeekMode = true;
    /**
     * True until the first successful date load has given both lists an adapter.
     */
    public boolean isFirstLoad = true;
    /**
     * A value of -1 means nothing is selected in that mode. dayViewListener leaves every cell
     * unchanged while it is -1.
     */
    public int weekSelectedPosition = -1;
    public int monthSelectedPosition = -1;
    /**
     * The date last loaded in each mode as yyyy-MM-dd, starting at today. Switching mode reloads
     * that mode's date.
     */
    public String weekDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    public String monthDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    public LoginModel.DataBean userInfo;
    /**
     * Device month and day as ints, with no year. Year comparisons use currentYear or the row's
     * now_year instead.
     */
    public int todayMonth;
    public int todayDay;

    /**
     * Posted after a successful timetable load. tvDate is null once the views are unbound, and the
     * runnable then does nothing.
     */
    public Runnable showDateRunnable = new Runnable() {
        @Override
        public void run() {
            if (tvDate == null) {
                return;
            }
            tvDate.setText(currentTime);
            scheduleAdapter.updateSchedule(schedulData, weekDays);
            // The filled strip grows, so the panel is placed below it again.
            setupScrollLayout();
        }
    };
    public Runnable dismissLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            dismissLoading();
        }
    };

    /**
     * Fades the panel background as it is dragged. The offset is scaled to 0–180, and 180 minus
     * that becomes the alpha. For example, offset 0 gives alpha 180, offset 0.5 gives 90, and
     * offset 1 or more gives 0. Negative offsets are ignored.
     */
    public ScrollLayout.OnScrollChangedListener scrollChangedListener = new ScrollLayout.OnScrollChangedListener() {
        @Override
        public void onScrollProgressChanged(float offset) {
            if (offset >= 0) {
                float alpha = offset * 180;
                if (alpha > 180) {
                    alpha = 180;
                } else if (alpha < 0) {
                    alpha = 0;
                }
                scrollDownLayout.getBackground().setAlpha(180 - (int) alpha);
            }
        }

        @Override
        public void onChildScroll(int progress) {
            // Only logs the progress.
            LogUtils.logInfo("msg", progress + "");

        }

        @Override
        public void onScrollFinished(ScrollLayout.Status status) {
        }
    };
    /**
     * Posted after a successful detail load. It copies the stored fields into the panel, picks the
     * attendance button label, and rebuilds the sorted roster.
     */
    public Runnable showCourseDetailRunnable = new Runnable() {
        @Override
        public void run() {

            // tvClass is null when the views are unbound, so the runnable does nothing then.
            if (tvClass == null) {
                return;
            }
            tvClass.setText(courseName);
            tvSchool.setText(schoolName);
            // The "人" suffix is the people count unit.
            tvNumber.setText(studentsCount + "人");
            tvTime.setText(courseTime);

            if (isCheckedIn == 1) {
                tv_punchMain.setText("已打卡");
                tvPunch.setText("已打卡");
            } else {
                tv_punchMain.setText("教师打卡");
                tvPunch.setText("未打卡");
            }

            if (isReviewed == 1) {
                tvRemark.setText("已点评");
            } else {
                tvRemark.setText("未点评");
            }


            if (isChecked == 1) {
                tvCheck.setText("已考勤");
            } else {
                tvCheck.setText("未考勤");
            }

            // Unfrozen and not yet checked: a course day before today gets the make-up label, and
            // today or later gets the normal label. For example, with today being month 5 day 10
            // in the same year, day 9 gets the make-up label and day 10 gets the normal one. An
            // earlier year always gets make-up, a later year always gets normal. The four date
            // fields must be numeric strings for parseInt.
            if (isFreezed != null) {

                if (isFreezed.equals("0")) {

                    if (isChecked == 0) {

                        int month = Integer.parseInt(courseMonth);
                        int day = Integer.parseInt(courseDay);
                        int year = Integer.parseInt(courseYear);
                        int nowYear = Integer.parseInt(currentYear);

                        if (year == nowYear) {
                            if (month < todayMonth) {

                                tv_checkMain.setText("补考勤");
                            } else if (month > todayMonth) {

                                tv_checkMain.setText("学生考勤");
                            } else if (day >= todayDay) {

                                tv_checkMain.setText("学生考勤");
                            } else if (day < todayDay) {

                                tv_checkMain.setText("补考勤");
                            }
                        } else if (year < nowYear) {

                            tv_checkMain.setText("补考勤");
                        } else {

                            tv_checkMain.setText("学生考勤");
                        }

                    } else if (isChecked == 1) {
                        // Attendance already taken and not frozen, so the button offers to change
                        // it.
                        tv_checkMain.setText("修改考勤");
                    }
                } else {
                    // Frozen courses only allow viewing the attendance.
                    tv_checkMain.setText("查看考勤");
                }
            }

            // Clears and refills sortedStudents in place, because the sidebar listener searches
            // this same list. A new adapter is made for each course. The index label starts at the
            // first student's capital letter.
            try {

                if (sortedStudents != null) {
                    sortedStudents.clear();
                }

                sortedStudents.addAll(PinyinSorter.sortStudents(students));
                if (sortedStudents.size() > 0) {
                    tvIndex.setText(sortedStudents.get(0).getCapital_letter());
                }
                studentAdapter = new StudentListAdapter(context, sortedStudents, R.layout.item_student_list);
                recyclerList.setAdapter(studentAdapter);
            } catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
                badHanyuPinyinOutputFormatCombination.printStackTrace();
            }
        }
    };
    /**
     * Clearing the id makes the panel buttons prompt for a course instead of acting on the
     * previous one. The panel text is not reset.
     */
    public Runnable failureRunnable = new Runnable() {
        @Override
        public void run() {
            scheduleId = null;
        }
    };

    //item的点击事件
    public BaseQuickAdapter.OnItemClickListener dayItemClickListener = new BaseQuickAdapter.OnItemClickListener() {

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            MonthKeChengModel.DataBean.ZTHomeClassBiaoMonthDayModel item = (MonthKeChengModel.DataBean.ZTHomeClassBiaoMonthDayModel) adapter.getData().get(position);

            String date = String.format("%d-%02d-%02d", item.getYear(), item.getMonth(), item.getDay());

            if (isWeekMode) {

                weekSelectedPosition = position;
            } else {
                monthSelectedPosition = position;
            }

            // Rebinding the rows lets the changed selected position show in the day cells.
            adapter.notifyDataSetChanged();
            // weekDate or monthDate changes only after this load succeeds.
            loadDateCourses(date);
        }
    };

    /*
     * 日历日期回调，标记选中的日期
     */
    public MonthCalendarAdapter.OnDayClickListener dayViewListener = new MonthCalendarAdapter.OnDayClickListener() {
        @Override
        public void onDayClick(BaseViewHolder holder, final int position) {
            final TextView calendar_tv_day = (TextView) holder.getView(R.id.tv);
            if (isWeekMode) {

                if (weekSelectedPosition == -1) {
                    return;
                }
                if (position == weekSelectedPosition) {
                    // 点击后保持选中
                    calendar_tv_day.setBackgroundResource(R.drawable.shape_circle_solid_848e93);
                } else {
                    holder.setTextColor(R.id.tv, getContext().getResources().getColor(R.color.black666666));
                }
            } else {
                if (monthSelectedPosition == -1) {
                    return;
                }
                if (position == monthSelectedPosition) {
                    // 点击后保持选中
                    calendar_tv_day.setBackgroundResource(R.drawable.shape_circle_solid_848e93);
                } else {
                    holder.setTextColor(R.id.tv, getContext().getResources().getColor(R.color.black666666));
                }
            }
        }
    };


    //日历数据加载后更新月份标题
    public DismissCallback loadCallback = new DismissCallback() {
        @Override
        public void callback() {

            if (rb_week.isChecked()) {

                item_kecheng_tv_today.setText(weekPagerAdapter.weekFragment.model.getData().getCurrentTime());
                tv_week.setText(weekPagerAdapter.weekFragment.model.getData().getCurrentMonth() + "月");
            } else {

                tv_month.setText(monthPagerAdapter.monthFragment.model.getData().getSelectedMonth() + "月");
            }

        }
    };
    public WeekPagerAdapter weekPagerAdapter;


    /**
     * After the month fragment moves to the previous or next month, this jumps the month pager
     * back to the middle page without animation, so the user can swipe either way again. It does
     * nothing in week mode.
     */
    public RetryCallback monthChangedCallback = new RetryCallback() {
        @Override
        public void callback() {

            if (!rb_week.isChecked()) {
                mViewPager2.setCurrentItem(1, false);
            }
        }
    };

    /**
     * Replaced by a new adapter on every successful date load.
     */
    public CourseTableAdapter courseAdapter;

    /**
     * Waits for linSchedul to be laid out, because the panel's maximum offset depends on its
     * measured height and position. The listener removes itself, so each call configures the panel
     * once. Example: screen height 1920, strip top at 400, strip height 300 gives a max offset of
     * 1220.
     */
    public final void setupScrollLayout() {
        linSchedul.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                linSchedul.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                scrollDownLayout.setMaxOffset(DisplayUtils.getScreenHeight(getActivity()) - linSchedul.getHeight() - DisplayUtils.getViewScreenY(linSchedul));
                // With an exit offset of 0 and exit turned off, the panel can only move between
                // its open and closed positions.
                scrollDownLayout.setExitOffset(DisplayUtils.dpToPx(getActivity(), 0));
                scrollDownLayout.setIsSupportExit(false);
                scrollDownLayout.setAllowHorizontalScroll(false);
                scrollDownLayout.setOnScrollChangedListener(scrollChangedListener);
                scrollDownLayout.setToOpen();
                // The panel starts fully transparent. scrollChangedListener changes the alpha from
                // then on.
                scrollDownLayout.getBackground().setAlpha(0);
            }
        });

    }

    /**
     * Needs bound views and the saved login bean; the avatar is read from it without a null check.
     * It also sets up the horizontal strip and the sidebar.
     */
    public final void initData() {

        userInfo = PrefsUtils.getBean(getContext(), "userlogin");
        // Also set again in initView; both read the device date.
        todayMonth = DateUtil.getFormattedDateAsInt("MM");
        todayDay = DateUtil.getFormattedDateAsInt("dd");

        GlideHelper.loadCircleUrl(getContext(), userInfo.getAvatar(), imgHead);

        scheduleAdapter = new ScheduleAdapter(context);
        // The Event handler scrolls this strip by position, so it needs this horizontal manager.
        CenterLayoutManager centerLayoutManager = new CenterLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recycleview.setLayoutManager(centerLayoutManager);
        recycleview.setAdapter(scheduleAdapter);

        // An empty index string throws in charAt, which the catch swallows. -1 means no student
        // has that letter, so the list is not moved.
        sidebar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                try {
                    int position = PinyinSorter.indexOfLetter(sortedStudents, index.charAt(0));
                    if (position != -1) {
                        recyclerList.setSelection(position);
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        });

        //拿到linearLayout的高度
        llIndex.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                indexHeight = llIndex.getHeight();
                llIndex.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

    }

    /**
     * A selection from the schedule strip arrives as an ApiResult: the code is the strip position
     * to scroll to, and the message is the schedule id. An empty message is ignored. Nothing
     * happens while the fragment is detached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ApiResult apiResult) {
        if (getActivity() != null) {

            if (TextUtils.isEmpty(apiResult.getMessage())) {
                return;
            }

            int key = apiResult.getCode();
            scheduleId = apiResult.getMessage();
            recycleview.smoothScrollToPosition(key);

            loadCourseDetail(scheduleId);
        }
    }

    /**
     * After an attendance change, reloads the timetable, passing the current scheduleId as the
     * request's class id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ToChecked(ToCheckedModel message) {
        //刷新日历列表
        loadTimetable(scheduleId);

    }

    /**
     * Signs out: ends the analytics profile, removes the four stored login keys, opens the login
     * screen, and finishes this activity and every activity ActivityCollector holds.
     */
    @Override
    public void onConfirm() {
        MobclickAgent.onProfileSignOff();
        PrefsUtils.removePref(getContext(), "islogin");
        PrefsUtils.removePref(getContext(), "apitoken");
        PrefsUtils.removePref(getContext(), "userlogin");
        PrefsUtils.removePref(getContext(), "userinfo");
        Intent intent = new Intent(getContext(), LoginAcitivty.class);
        startActivity(intent);
        getActivity().finish();
        ActivityCollector.finishAll();
    }

    /**
     * Reloads the panel for the current course when this message arrives and the fragment is
     * attached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStudentLabel(ClassSchedulModel message) {
        if (getActivity() != null) {
            //刷新列表
            loadCourseDetail(scheduleId);

        }
    }

    /**
     * Builds the calendar pagers and loads today's courses. It runs on every onCreateView, so
     * listeners are cleared before one is added again.
     */
    public final void initView() {

        //添加周模式下列表
        weekPagerAdapter = new WeekPagerAdapter(getActivity().getSupportFragmentManager());
        // The week pager has a single page.
        mViewPager1.setAdapter(weekPagerAdapter);
        mViewPager1.setCurrentItem(0);

        //添加月模式下列表
        monthPagerAdapter = new MonthPagerAdapter(getActivity().getSupportFragmentManager());
        mViewPager2.setAdapter(monthPagerAdapter);
        // Without the clear, each repeated call would add another PageChangeListener, and every
        // swipe would move the month more than once.
        mViewPager2.clearOnPageChangeListeners();
        mViewPager2.addOnPageChangeListener(new PageChangeListener());

        // A limit of 3 keeps the previous, current and next month pages alive together.
        mViewPager2.setOffscreenPageLimit(3);
        // Starting on the middle page lets the user swipe to either neighbour month.
        mViewPager2.setCurrentItem(1);

        //跳回到当前日期
        todayMonth = DateUtil.getFormattedDateAsInt("MM");
        todayDay = DateUtil.getFormattedDateAsInt("dd");

        // The first course list is for today. Mode switches later reload weekDate or monthDate.
        loadDateCourses(DateUtil.getFormattedDate("yyyy-MM-dd"));
    }

    /**
     * initData needs the views bound in onCreateView. The first timetable load passes "0" as the
     * class id. The isRegistered check keeps EventBus from being registered twice, which it
     * rejects.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        initData();

        setupScrollLayout();

        loadTimetable("0");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * The view tree is inflated once and reused. ButterKnife binds it again and initView runs on
     * every call.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getContext();
        if (needLoading) {
            showLoading("加载中...");
        }
        needLoading = false;
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.item_class_schedul, null);
        }
        unbinder = ButterKnife.bind(this, rootView);


        initView();
        return rootView;
    }

    /**
     * Removing handler callbacks keeps posted runnables from running after destruction. Views stay
     * bound until here, not just until onDestroyView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Click handler for the panel and mode controls. The course date fields become 0 while they
     * are null, so with no course loaded, year and nowYear are both 0 and compare equal.
     */
    @OnClick({R.id.rb_week, R.id.rb_mounth, R.id.lin_top, R.id.rl_remark, R.id.rl_check, R.id.img_head, R.id.rl_punch, R.id.rl_head, R.id.week_click, R.id.month_click})
    public void onVeiwClicked(View view) {
        int month = 0;
        int day = 0;
        int year = 0;
        int nowYear = 0;

        if (courseMonth != null) {
            month = Integer.parseInt(courseMonth);
        }
        if (courseDay != null) {
            day = Integer.parseInt(courseDay);
        }

        if (courseYear != null) {
            year = Integer.parseInt(courseYear);
        }
        if (currentYear != null) {
            nowYear = Integer.parseInt(currentYear);
        }


        switch (view.getId()) {

            // Moves the month pager to page 0. When the pager settles, PageChangeListener loads
            // the previous month and snaps back to page 1.
            case R.id.month_click:

                mViewPager2.setCurrentItem(0);

                break;
            // Page 2 leads, in the same way, to the next month.
            case R.id.week_click:

                mViewPager2.setCurrentItem(2);

                break;
            case R.id.lin_top:

                // The views are unbound, so the click is ignored.
                if (scrollDownLayout == null) {
                    return;
                }
                if (layoutOpened) {
                    layoutOpened = false;
                    scrollDownLayout.setToOpen();
                } else {
                    layoutOpened = true;
                    scrollDownLayout.scrollToClose();
                }
                break;

            // Switches to week mode, reloads the week's last date, and swaps the visible calendar
            // container.
            case R.id.rb_week:

                isWeekMode = true;
                loadDateCourses(weekDate);
                ll_full_week.setVisibility(View.VISIBLE);
                ll_full_month.setVisibility(View.GONE);
                break;
            case R.id.rb_mounth:

                isWeekMode = false;
                loadDateCourses(monthDate);
                ll_full_week.setVisibility(View.GONE);
                ll_full_month.setVisibility(View.VISIBLE);
                break;

            // Uses the panel's course. Not frozen and not yet taken: past days open the attendance
            // screen; today opens it only after the teacher has checked in, otherwise a check-in
            // prompt is shown; future days show a not-yet-time message. Example: today being month
            // 5 day 10, a same-year course on day 10 without check-in only shows the prompt.
            case R.id.rl_check: //考勤

                int key = isChecked;
                Intent i = new Intent();
                if (scheduleId != null) {

                    if (isFreezed != null) {

                        if (isFreezed.equals("0")) {


                            if (key == 0) {

                                if (year == nowYear) {
                                    if (month < todayMonth) {
                                        i.setClass(getContext(), ToAttendanceReordActivity.class);
                                        i.putExtra("schedule_id", scheduleId);
                                        i.putExtra("is_checked", isChecked);
                                        startActivity(i);
                                    } else if (month == todayMonth) {
                                        if (day < todayDay) {

                                            i.setClass(getContext(), ToAttendanceReordActivity.class);
                                            i.putExtra("schedule_id", scheduleId);
                                            i.putExtra("is_checked", isChecked);
                                            startActivity(i);
                                        } else if (day == todayDay) {
                                            if (isCheckedIn == 1) {

                                                i.setClass(getContext(), ToAttendanceReordActivity.class);
                                                i.putExtra("schedule_id", scheduleId);
                                                i.putExtra("is_checked", isChecked);
                                                startActivity(i);
                                            } else {
                                                CustomToast.showMessage("请先打卡再考勤");

                                            }

                                        } else {
                                            CustomToast.showMessage("未到考勤时间");
                                        }
                                    } else {
                                        CustomToast.showMessage("未到考勤时间");
                                    }
                                } else if (year < nowYear) {

                                    i.setClass(getContext(), ToAttendanceReordActivity.class);
                                    i.putExtra("schedule_id", scheduleId);
                                    i.putExtra("is_checked", isChecked);
                                    startActivity(i);
                                } else {

                                    CustomToast.showMessage("未到考勤时间");
                                }
                            } else if (key == 1) {

                                i.setClass(getContext(), ToAttendanceReordActivity.class);
                                i.putExtra("schedule_id", scheduleId);
                                i.putExtra("is_checked", isChecked);
                                startActivity(i);
                            }
                        } else {
                            //查看考勤
                            i.setClass(getContext(), AttendanceRecordDetailsActivity.class);
                            i.putExtra("schedule_id", scheduleId);
                            startActivity(i);
                        }
                    }
                } else {

                    CustomToast.showMessage("请选择课程");
                }
                break;
            // Check-in is allowed only once per course and only on its day: the server year must
            // match and the device month and day must match the course. The course location, the
            // fixed-point flag and the distance go to the check-in screen.
            case R.id.rl_punch: //打卡

                Intent i2 = new Intent();
                if (scheduleId != null) {

                    if (isCheckedIn == 0) {

                        if (year == nowYear && month == todayMonth && day == todayDay) {
                            i2.setClass(getContext(), AttendanceCardingActivity.class);
                            i2.putExtra("school_lontitude", longitude); //经纬度
                            i2.putExtra("school_latiude", latitude); //经纬度
                            i2.putExtra("schedule_id", scheduleId);
                            i2.putExtra("is_fixed", isFixed);
                            i2.putExtra("distance", distance);
                            startActivity(i2);
                        } else {
                            CustomToast.showMessage("非上课时间不能打卡");
                        }
                    } else {

                        CustomToast.showMessage("您已经打过卡，不能重复打卡");
                    }
                } else {

                    CustomToast.showMessage("请选择课程");
                }

                break;
            // Reviewing requires attendance to have been taken first.
            case R.id.rl_remark: //点评,查看点评

                if (scheduleId != null) {

                    if (isChecked == 1) {
                        Intent i3 = new Intent();
                        i3.setClass(getContext(), ClassroomCommentsActivity.class);
                        i3.putExtra("schedule_id", scheduleId);
                        startActivity(i3);
                    } else {

                        CustomToast.showMessage("未考勤的课程不能点评");
                    }

                } else {

                    CustomToast.showMessage("请选择课程");
                }

                break;
            default:
                break;
        }
    }

    /**
     * Reloads the course list for the date last shown in the current mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCourseList(RefreshCourseListModel message) {

        if (isWeekMode) {

            loadDateCourses(weekDate);
        } else {
            loadDateCourses(monthDate);
        }
    }

    /**
     * 加载课程详情
     *
     * @param message 课程id
     */
    public final void loadCourseDetail(String message) {


        if (studentGroups != null) {
            studentGroups.clear();
        }
        if (students != null) {
            students.clear();
        }

        HttpUtils.get("https://api.school.example/api/timetable/show?schedule_id=" + message, (String) PrefsUtils.getPref(getContext(), "apitoken", ""), new HttpUtils.HttpCallback() {
            @Override
            public void onFail() {
                errorMessage = getMsg();
                handler.post(failureRunnable);
            }

            @Override
            public void onSuccess() {

                if (getCode() == 200) {
                    if (getData() != null) {

                        isFreezed = getDataJSONObject().getString("is_freezed");
                        courseMonth = getDataJSONObject().getString("month");
                        courseDay = getDataJSONObject().getString("day");
                        currentYear = getDataJSONObject().getString("now_year");
                        courseYear = getDataJSONObject().getString("year");
                        isCanChecked = getDataJSONObject().getString("is_can_checked");
                        courseTime = getDataJSONObject().getString("course_time");
                        isChecked = getDataJSONObject().getIntValue("is_checked");
                        isCheckedIn = getDataJSONObject().getIntValue("is_checkedin");
                        isReviewed = getDataJSONObject().getIntValue("is_reviewed");
                        schoolName = getDataJSONObject().getString("school_name");
                        courseName = getDataJSONObject().getString("course_name");
                        longitude = getDataJSONObject().getString("longitude");                                                   //上课经纬度
                        latitude = getDataJSONObject().getString("latitude");                                                   //上课经纬度
                        isFixed = getDataJSONObject().getBoolean("is_fixed");                                            //是否是固定考勤点
                        distance = getDataJSONObject().getString("distance");                                            //生成距离
                        studentsCount = getDataJSONObject().getIntValue("students_count");
                        String studentslist = getDataJSONObject().getString("students_list");
                        // A missing or empty students_list leaves studentGroups empty, so the
                        // roster ends up empty.
                        if (studentslist != null && studentslist.length() >= 1) {
                            studentGroups.addAll(JSON.parseArray(studentslist, Students_list.class));
                        }
                        // Each group's student list must be non-null, because its size is read
                        // directly.
                        for (int i = 0; i < studentGroups.size(); i++) {
                            List<StudentsList> groupStudents = studentGroups.get(i).getStudentsList();

                            for (int j = 0; j < groupStudents.size(); j++) {
                                students.add(groupStudents.get(j));
                            }
                        }
                        handler.post(showCourseDetailRunnable);

                    } else {
                        handler.post(failureRunnable);
                    }
                } else {
                    handler.post(failureRunnable);
                }
            }
        });
    }


    /**
     * Fetches the courses of one yyyy-MM-dd date into the list of the current mode. A failure is
     * only logged, and the list and remembered date stay as they were.
     */
    public void loadDateCourses(final String date) {
        RequestParams params = new RequestParams();
        params.put("date", date);
        ApiClient.requestDateCourses(params, (String) PrefsUtils.getPref(getContext(), "apitoken", ""), new ApiCallback() {  //获取新课程详情
            @Override
            public void onFailure(OkHttpException exception) {

                LogUtils.logDebug("getDateCourse", exception.getEmsg() + exception.getEcode());
            }

            @Override
            public void onSuccess(Object model) {

                NewClassTableDetailsModel detailsModel = (NewClassTableDetailsModel) model;

                courseAdapter = new CourseTableAdapter(context, detailsModel.getData(), R.layout.item_new_class_table);

                // Each footer is inflated and added only once per list, on the first successful
                // load. It marks an empty day.
                if (weekFooterView == null) {
                    weekFooterView = (LinearLayout) (LayoutInflater.from(context)).inflate(R.layout.item_footview, null);
                    course_recycleview_week.addFooterView(weekFooterView);
                }
                if (monthFooterView == null) {
                    monthFooterView = (LinearLayout) (LayoutInflater.from(context)).inflate(R.layout.item_footview, null);
                    course_recycleview_month.addFooterView(monthFooterView);
                }
                // Only the current mode's footer is changed. The footer of the other mode keeps
                // its previous visibility.
                if (detailsModel.getData().size() <= 0) {
                    if (isWeekMode) {
                        weekFooterView.setVisibility(View.VISIBLE);
                    } else {
                        monthFooterView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (isWeekMode) {
                        weekFooterView.setVisibility(View.GONE);
                    } else {
                        monthFooterView.setVisibility(View.GONE);
                    }
                }
                // On the first load both lists get the same adapter, so neither starts without
                // one. After that only the current mode's list is replaced.
                if (isFirstLoad) {
                    course_recycleview_week.setAdapter(courseAdapter);
                    course_recycleview_month.setAdapter(courseAdapter);
                    isFirstLoad = false;
                }


                // The date is remembered only after a successful response, so a refresh or mode
                // switch reloads the last date that actually loaded.
                if (isWeekMode) {
                    weekDate = date;
                    course_recycleview_week.setAdapter(courseAdapter);

                } else {

                    monthDate = date;
                    course_recycleview_month.setAdapter(courseAdapter);

                }
            }
        });
    }

    /**
     * 课程列表适配器
     */
    public class CourseTableAdapter extends BaseListAdapter<NewClassTableDetailsModel.DataBean> {


        /**
         * Stored by the constructor. The row click handlers use the fragment's getContext()
         * instead.
         */
        public Context context5;

        public CourseTableAdapter(Context context, List<NewClassTableDetailsModel.DataBean> data, int layoutId) {
            super(context, data, layoutId);
            this.context5 = context;
        }

        @Override
        public void bindItem(final CommonViewHolder holder, final NewClassTableDetailsModel.DataBean item) {

            holder.setText(R.id.tv_date_time, item.getYear() + "年" + item.getMonth() + "月" + item.getDay() + "日" + "  " + item.getCourse_time());
            holder.setText(R.id.tv_course_name, item.getCourse_name());
            // The grade range is shown as minimum to maximum.
            holder.setText(R.id.tv_teacher_detial, item.getClass_data().getSchool_name() + "    " + item.getClass_data().getMin_grade() + " - " + item.getClass_data().getMax_grade() + "年级");
            holder.setText(R.id.tv_class_date, "上课日期：" + formatWeekdays(item.getClass_data().getTimeTable()));
            // Start and end dates must be eight-character strings. Each is split 4+2+2 into year,
            // month and day, and a shorter value makes substring throw.
            holder.setText(R.id.tv_service_time, "服务时间：" + item.getClass_data().getStart_date().substring(0, 4) + "年" + item.getClass_data().getStart_date().substring(4, 6) + "月" + item.getClass_data().getStart_date().substring(6, 8) + "日" + "-" + item.getClass_data().getEnd_date().substring(0, 4) + "年" + item.getClass_data().getEnd_date().substring(4, 6) + "月" + item.getClass_data().getEnd_date().substring(6, 8) + "日");
            holder.setText(R.id.rl_bottomcontent, "总课时：" + item.getClass_data().getHours_total());

            // Not yet taken shows the next arrow, otherwise the done icon.
            if (item.getIs_checked() == 0) {

                holder.setImageResource(R.id.relativeLayout_check, R.mipmap.next);
            } else {
                holder.setImageResource(R.id.relativeLayout_check, R.mipmap.right);

            }

            if (item.getIs_checkedin() == 1) {
                holder.setText(R.id.btn_punch, "已打卡");
            } else {
                holder.setText(R.id.btn_punch, "教师打卡");
            }

            if (item.getIs_reviewed() == 1) {
                holder.setText(R.id.btn_remark, "已点评");
            } else {
                holder.setText(R.id.btn_remark, "未点评");
            }

            if (item.getIs_checked() == 1) {
                holder.setText(R.id.btn_to_check, "已考勤");
            } else {
                holder.setText(R.id.btn_to_check, "未考勤");
            }

            // Same label rules as in showCourseDetailRunnable. Here the frozen flag is an int, and
            // the row's now_year is used for the year.
            if (item.getIs_freezed() == 0) {

                if (item.getIs_checked() == 0) {

                    int month = Integer.parseInt(item.getMonth());
                    int day = Integer.parseInt(item.getDay());
                    int year = Integer.parseInt(item.getYear());
                    int nowYear = Integer.parseInt(item.getNow_year());

                    if (year == nowYear) {
                        if (month < todayMonth) {

                            holder.setText(R.id.btn_to_check, "补考勤");
                        } else if (month > todayMonth) {

                            holder.setText(R.id.btn_to_check, "学生考勤");
                        } else if (day >= todayDay) {

                            holder.setText(R.id.btn_to_check, "学生考勤");
                        } else if (day < todayDay) {

                            holder.setText(R.id.btn_to_check, "补考勤");
                        }
                    } else if (year < nowYear) {

                        holder.setText(R.id.btn_to_check, "补考勤");
                    } else {

                        holder.setText(R.id.btn_to_check, "学生考勤");
                    }

                } else if (item.getIs_checked() == 1) {
                    holder.setText(R.id.btn_to_check, "修改考勤");
                }
            } else {

                holder.setText(R.id.btn_to_check, "查看考勤");
            }

            // Parsed once per bind and captured by the click listeners below.
            final int month = Integer.parseInt(item.getMonth());
            final int day = Integer.parseInt(item.getDay());
            final int year = Integer.parseInt(item.getYear());
            final int nowYear = Integer.parseInt(item.getNow_year());

            // Check-in is allowed only when not yet done and the course is today, in the same
            // sense as the panel's check-in rule.
            holder.setOnClickListener(R.id.btn_punch, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent i = new Intent();
                    if (item.getIs_checkedin() == 0) {

                        if (year == nowYear && month == todayMonth && day == todayDay) {

                            i.setClass(getContext(), AttendanceCardingActivity.class);
                            i.putExtra("school_lontitude", item.getLongitude()); //经纬度
                            i.putExtra("school_latiude", item.getLatitude()); //经纬度
                            i.putExtra("schedule_id", item.getSchedule_id());
                            i.putExtra("is_fixed", item.isIs_fixed());
                            i.putExtra("distance", item.getDistance());
                            startActivity(i);
                        } else {

                            CustomToast.showMessage("非上课时间不能打卡");
                        }
                    } else {

                        CustomToast.showMessage("您已经打过卡，不能重复打卡");
                    }


                }
            });

            // Same attendance rules as the panel, but opens the newer attendance screen and also
            // passes the school name.
            holder.setOnClickListener(R.id.btn_to_check, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent i = new Intent();
                    if (item.getIs_freezed() == 0) {

                        if (item.getIs_checked() == 0) {

                            if (year == nowYear) {
                                if (month < todayMonth) {

                                    i.setClass(getContext(), NewToAttendanceReordActivity.class);
                                    i.putExtra("schedule_id", item.getSchedule_id());
                                    i.putExtra("is_checked", item.getIs_checked());
                                    i.putExtra("school_name", item.getClass_data().getSchool_name());
                                    startActivity(i);
                                } else if (month == todayMonth) {
                                    if (day < todayDay) {

                                        i.setClass(getContext(), NewToAttendanceReordActivity.class);
                                        i.putExtra("schedule_id", item.getSchedule_id());
                                        i.putExtra("is_checked", item.getIs_checked());
                                        i.putExtra("school_name", item.getClass_data().getSchool_name());
                                        startActivity(i);
                                    } else if (day == todayDay) {
                                        if (item.getIs_checkedin() == 1) {

                                            i.setClass(getContext(), NewToAttendanceReordActivity.class);
                                            i.putExtra("schedule_id", item.getSchedule_id());
                                            i.putExtra("is_checked", item.getIs_checked());
                                            i.putExtra("school_name", item.getClass_data().getSchool_name());
                                            startActivity(i);
                                        } else {

                                            // Today's course without check-in. The dialog's
                                            // confirm listener needs GPS on and coarse location
                                            // granted before it opens the check-in screen.
                                            // Otherwise it shows a message and requests the
                                            // location permission through this fragment.
                                            TwoButtonDialog dialog = new TwoButtonDialog(getContext(), "提示", "请先打卡再考勤！", "去打卡", getResources().getString(R.string.msg_cancel));
                                            dialog.setListener(new TwoButtonDialog.ConfirmListener() {
                                                @Override
                                                public void onConfirm() {

                                                    LocationManager locationManager = ((LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE));

                                                    boolean gpsable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                                                    if (gpsable) {

                                                        if (PermissionUtils.lacksPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {

                                                            CustomToast.showStringRes(R.string.MSG_PERMISSION_DENIED);
                                                            ClassScheduleLocationPermissions.requestLocationPermission(NewClassSchedulFragment.this);
                                                        } else {

                                                            startActivityTo(getContext(), DkNewActivity.class);
                                                        }

                                                    } else {
                                                        CustomToast.showStringRes(R.string.MSG_GPS_IS_CLOSE);
                                                        ClassScheduleLocationPermissions.requestLocationPermission(NewClassSchedulFragment.this);
                                                    }
                                                }
                                            });
                                        }

                                    } else {

                                        CustomToast.showMessage("未到考勤时间");
                                    }
                                } else {

                                    CustomToast.showMessage("未到考勤时间");
                                }
                            } else if (year < nowYear) {

                                i.setClass(getContext(), NewToAttendanceReordActivity.class);
                                i.putExtra("schedule_id", item.getSchedule_id());
                                i.putExtra("is_checked", item.getIs_checked());
                                i.putExtra("school_name", item.getClass_data().getSchool_name());
                                startActivity(i);
                            } else {

                                CustomToast.showMessage("未到考勤时间");
                            }

                        } else if (item.getIs_checked() == 1) {


                            i.setClass(getContext(), NewToAttendanceReordActivity.class);
                            i.putExtra("schedule_id", item.getSchedule_id());
                            i.putExtra("is_checked", item.getIs_checked());
                            i.putExtra("school_name", item.getClass_data().getSchool_name());
                            startActivity(i);
                        }
                    } else {

                        i.setClass(getContext(), AttendanceRecordDetailsActivity.class);
                        i.putExtra("schedule_id", item.getSchedule_id());
                        i.putExtra("school_name", item.getClass_data().getSchool_name());
                        startActivity(i);
                    }
                }
            });
            // Opens the student list with the whole row item as an extra.
            holder.setOnClickListener(R.id.btn_list, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent i = new Intent();
                    i.setClass(getContext(), AttendanceStudentListActivity.class);
                    i.putExtra("DataBean", item);
                    startActivity(i);
                }
            });

            // Also sets the fragment's scheduleId, so the panel buttons then act on this row's
            // course.
            holder.setOnClickListener(R.id.btn_remark, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    scheduleId = item.getSchedule_id();
                    if (item.getIs_checked() == 1) {
                        Intent i = new Intent();
                        i.setClass(getContext(), ClassroomCommentsActivity.class);
                        i.putExtra("schedule_id", scheduleId);
                        startActivity(i);
                    } else {

                        CustomToast.showMessage("未考勤的课程不能点评");
                    }

                }
            });

        }

        //转换周几名称
        public String formatWeekdays(List<NewClassTableDetailsModel.DataBean.ClassDataBean.TimeTableBean> list) {
            if (list == null) {
                return "";
            }
            String formattedString = "";

            for (NewClassTableDetailsModel.DataBean.ClassDataBean.TimeTableBean classDataBean : list) {
                switch (classDataBean.getWeekday()) {
                    case 0:
                        formattedString += formattedString.contains("周日 ") ? "" :"周日 " ;
                        break;
                    case 1:
                        formattedString += formattedString.contains("周一 ") ? "" :"周一 " ;
                        break;
                    case 2:
                        formattedString += formattedString.contains("周二 ") ? "" :"周二 " ;
                        break;
                    case 3:
                        formattedString += formattedString.contains("周三 ") ? "" :"周三 " ;
                        break;
                    case 4:
                        formattedString += formattedString.contains("周四 ") ? "" :"周四 " ;
                        break;
                    case 5:
                        formattedString += formattedString.contains("周五 ") ? "" :"周五 " ;
                        break;
                    case 6:
                        formattedString += formattedString.contains("周六 ") ? "" :"周六 " ;
                        break;
                }
            }

            return formattedString;
        }
    }

    /**
     * 加载课程表
     *
     * @param message 课程id
     */
    public void loadTimetable(String message) {

        if (weekDays != null) {
            weekDays.clear();
        }
        if (monthDays != null) {
            monthDays.clear();
        }
        if (termDays != null) {
            termDays.clear();
        }
        if (timesArr != null) {
            termDays.clear();
        }
        if (needLoading) {
            showLoading("加载中...");
        }
        needLoading = false;

        HttpUtils.get("https://api.school.example/api/timetable?selectedClassID=" + message, (String) PrefsUtils.getPref(getContext(), "apitoken", ""), new HttpUtils.HttpCallback() {
            @Override
            public void onFail() {
                errorMessage = getMsg();
                handler.post(dismissLoadingRunnable);
            }

            @Override
            public void onSuccess() {

                if (getCode() == 200) {
                    if (getData() != null) {

                        // The same data object is read twice: once whole into SchedulData, and
                        // once field by field below.
                        schedulData = JSON.parseObject(getDataJSONObject().toJSONString(), SchedulData.class);
                        JSONArray timesArray = getDataJSONObject().getJSONArray("timesArr");
                        String weekDayArr = getDataJSONObject().getString("weekDayArr");
                        String monthDayArr = getDataJSONObject().getString("monthDayArr");
                        String termDayArr = getDataJSONObject().getString("termDayArr");
                        selectedDay = getDataJSONObject().getIntValue("selectedDay");
                        selectedMonth = getDataJSONObject().getIntValue("selectedMonth");
                        selectedClassId = getDataJSONObject().getString("selectedClassID");
                        currentTime = getDataJSONObject().getString("currentTime");
                        currentDay = getDataJSONObject().getString("currentDay");

                        // Strings shorter than two characters are skipped. An empty "[]" still
                        // parses to an empty list.
                        if (weekDayArr != null && weekDayArr.length() > 1) {
                            weekDays.addAll(JSON.parseArray(weekDayArr, WeekDayArr.class));
                        }
                        if (monthDayArr != null && monthDayArr.length() > 1) {
                            monthDays.addAll(JSON.parseArray(monthDayArr, WeekDayArr.class));
                        }
                        if (termDayArr != null && termDayArr.length() > 1) {
                            termDays.addAll(JSON.parseArray(termDayArr, WeekDayArr.class));
                        }

                        // The response must contain timesArr, because toArray is called on it
                        // without a null check.
                        timesArr = timesArray.toArray(new String[timesArray.size()]);
                        handler.post(showDateRunnable);

                    } else {
                        handler.post(dismissLoadingRunnable);
                    }
                } else {
                    handler.post(dismissLoadingRunnable);
                }
            }
        });
    }

    public void initListener() {
    }

    /**
     * 定位权限已授予：去打卡
     */
    public void onEmptyRefresh() {
        startActivityTo(getContext(), DkNewActivity.class);
    }

    /**
     * 周模式列表适配器
     */
    public class WeekPagerAdapter extends FragmentStatePagerAdapter {
        public KechengMonthFragment weekFragment;

        public WeekPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (weekFragment == null) {
                weekFragment = KechengMonthFragment.newInstance(1);
                weekFragment.weekMode = true;
                weekFragment.loadCallback = loadCallback;
                weekFragment.setItemClickListener(dayItemClickListener);
                weekFragment.itemChildClickListener = dayViewListener;

            }
            return weekFragment;
        }

        @Override
        public int getCount() {
            return 1;
        }
    }

    /**
     * Null until the first successful date load adds each footer to its list.
     */
    public LinearLayout weekFooterView;
    public LinearLayout monthFooterView;

    /**
     * 月模式列表适配器，0为上月，1为当月，2为下月
     */
    public class MonthPagerAdapter extends FragmentStatePagerAdapter {
        public KechengMonthFragment monthFragment;

        public MonthPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (monthFragment == null) {
                monthFragment = KechengMonthFragment.newInstance(1);
                monthFragment.loadCallback = loadCallback;
                monthFragment.setItemClickListener(dayItemClickListener);
                monthFragment.itemChildClickListener = dayViewListener;
                if (monthFragment.previousFragment == null) {
                    monthFragment.previousFragment =
                            KechengMonthFragment.newInstance(0);
                    monthFragment.previousFragment.nextFragment = monthFragment;
                }
                if (monthFragment.nextFragment == null) {
                    monthFragment.nextFragment =
                            KechengMonthFragment.newInstance(2);
                    monthFragment.nextFragment.previousFragment = monthFragment;
                }
            }
            if (position == 0) {
                return monthFragment.previousFragment;
            }
            if (position == 2) {
                return monthFragment.nextFragment;
            }
            return monthFragment;
        }

        @Override
        public int getCount() {
            return 3;
        }
    }

    /**
     * Tracks the page the month pager is on. When a swipe comes to rest it asks the middle
     * fragment to move by a month, and monthChangedCallback then returns the pager to page 1.
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Starts at 1 to match the pager's initial middle page.
         */
        public int currentPage = 1;

        @Override
        public void onPageSelected(int position) {
            LogUtils.logDebug("onPageSelected === ", "" + position);

            currentPage = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

            LogUtils.logDebug("onPageScrollStateChanged === ", "" + state);

            // State 0 is the pager's idle state. The month selection is cleared because positions
            // refer to the month that is being left. Both checks also require month mode.
            if (state == 0) {//停止滑动时，按所在页切换到上月或下月
                monthSelectedPosition = -1;
                if (currentPage == 0 && !rb_week.isChecked()) {
                    monthPagerAdapter.monthFragment.goPreviousMonth(monthChangedCallback);

                }
                if (currentPage == 2 && !rb_week.isChecked()) {
                    monthPagerAdapter.monthFragment.goNextMonth(monthChangedCallback);

                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
    }

    /**
     * Set in initView. PageChangeListener and loadCallback reach the month calendar fragment
     * through it.
     */
    public MonthPagerAdapter monthPagerAdapter;


}
