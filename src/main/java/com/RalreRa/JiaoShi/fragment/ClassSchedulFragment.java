/*
 * Shows a teacher's timetable screen: a horizontally scrolling calendar of lessons, a column of
 * lesson times, and a pull-up panel with the selected lesson's header, action buttons and a
 * letter-indexed student list. At startup onCreateView runs first, then onActivityCreated, which
 * builds views, sets up the pull-up panel, requests the timetable and registers for bus events.
 * The timetable response fills the week, month and term day lists and the lesson times, then
 * refreshDateRunnable redraws the chosen tab through selectTab and showWeekData, which requests
 * the selected lesson's detail. That detail response stores dates, status flags and students in
 * fields, and headerRunnable turns them into labels and the sorted list that the click handlers
 * later read.
 */
package com.RalreRa.JiaoShi.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.activity.AttendanceCardingActivity;
import com.RalreRa.JiaoShi.activity.TGRecordActivity;
import com.RalreRa.JiaoShi.activity.attendance.AttendanceRecordActivity;
import com.RalreRa.JiaoShi.activity.attendance.AttendanceRecordDetailsActivity;
import com.RalreRa.JiaoShi.activity.attendance.ToAttendanceReordActivity;
import com.RalreRa.JiaoShi.activity.comments.ClassroomCommentsActivity;
import com.RalreRa.JiaoShi.activity.comments.ClassroomCommentsListActivity;
import com.RalreRa.JiaoShi.activity.login.LoginAcitivty;
import com.RalreRa.JiaoShi.activity.user.InputNewPhoneNumberActivity;
import com.RalreRa.JiaoShi.activity.user.UserInfoActivity;
import com.RalreRa.JiaoShi.model.CallMobilePhoneModel;
import com.RalreRa.JiaoShi.model.ClassSchedulModel;
import com.RalreRa.JiaoShi.model.LoginModel;
import com.RalreRa.JiaoShi.model.SchedulData;
import com.RalreRa.JiaoShi.model.StudentsList;
import com.RalreRa.JiaoShi.model.Students_list;
import com.RalreRa.JiaoShi.model.ToCheckedModel;
import com.RalreRa.JiaoShi.model.WeekDayArr;
import com.RalreRa.JiaoShi.utils.CenterLayoutManager;
import com.RalreRa.JiaoShi.view.ContentListView;
import com.RalreRa.JiaoShi.view.WaveSideBar;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.umeng.analytics.MobclickAgent;
import com.yinglan.scrolllayout.ScrollLayout;

import app.photo.upload.ScheduleAdapter;
import app.photo.upload.StudentListAdapter;
import app.ui.TwoButtonDialog;
import app.model.ApiResult;
import app.permission2.CallPhonePermissions;
import app.ui.helper.ActivityCollector;
import app.ui.helper.AppInfoUtils;
import app.ui.helper.CustomToast;
import app.ui.helper.DateUtil;
import app.ui.helper.DisplayUtils;
import app.ui.helper.GlideHelper;
import app.ui.helper.HttpUtils;
import app.ui.helper.LogUtils;
import app.ui.helper.PinyinSorter;
import app.ui.helper.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the dialog confirm listener so the logout dialog can call back into onConfirm; the
 * call-confirm dialog uses its own anonymous listener instead.
 */
public class ClassSchedulFragment extends BaseFragment implements TwoButtonDialog.ConfirmListener {
    @BindView(R.id.rl_check)
    public RelativeLayout rl_check;
    @BindView(R.id.recycleview)
    public RecyclerView recycleview;
    @BindView(R.id.tv_week)
    public TextView tvWeek;
    @BindView(R.id.tv_month)
    public TextView tvMonth;
    @BindView(R.id.tv_term)
    public TextView tvTerm;
    @BindView(R.id.lin_content)
    public LinearLayout linContent;
    @BindView(R.id.lin_top)
    public LinearLayout linTop;
    @BindView(R.id.class_time)
    public LinearLayout classTime;
    @BindView(R.id.tv_class)
    public TextView tvClass;
    @BindView(R.id.tv_school)
    public TextView tvSchool;
    @BindView(R.id.tv_number)
    public TextView tvNumber;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.lin_schedul)
    public LinearLayout linSchedul;
    @BindView(R.id.sanrollLayout)
    public ScrollLayout scrollDownLayout;
    @BindView(R.id.img_head)
    public ImageView imgHead;
    @BindView(R.id.tv_punch)
    public TextView tvPunch;
    @BindView(R.id.tv_check)
    public TextView tvCheck;
    @BindView(R.id.tv_remark)
    public TextView tvRemark;
    @BindView(R.id.img_punch)
    public ImageView imgPunch;
    @BindView(R.id.img_check)
    public ImageView imgCheck;
    @BindView(R.id.img_remark)
    public ImageView imgRemark;
    @BindView(R.id.nv_drawer)
    public NavigationView nvDrawer;
    @BindView(R.id.rl_head)
    public RelativeLayout rlHead;
    @BindView(R.id.rl_click)
    public RelativeLayout rlClick;
    @BindView(R.id.rl_title)
    public RelativeLayout rlTitle;
    @BindView(R.id.ll_index)
    public LinearLayout llIndex;
    @BindView(R.id.tv_index)
    public TextView tvIndex;
    @BindView(R.id.sidebar)
    public WaveSideBar sidebar;
    @BindView(R.id.recycler_list)
    public ContentListView recyclerList;
    @BindView(R.id.drawer)
    public DrawerLayout mDrawer;
    @BindView(R.id.tv_date)
    public TextView tvDate;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.rl_top)
    public RelativeLayout rlTop;
    @BindView(R.id.tv_punch_main)
    public TextView tv_punchMain;
    @BindView(R.id.tv_remark_main)
    public TextView tv_remarkMain;
    @BindView(R.id.tv_check_main)
    public TextView tv_checkMain;

    /**
     * Set in onCreateView from getContext() and used by every view-building method, so those
     * methods need onCreateView to have run first.
     */
    public Context context;
    public Unbinder unbinder;
    public boolean isOpen = false;     //课程是否展开
    /**
     * Stays null until showWeekData or a scroll event assigns it; the attendance, comment and
     * punch buttons show a "choose a lesson" toast while it is null.
     */
    public String scheduleId = null;// 课程安排id
    public View rootView;
    /**
     * Gates the loading dialog so it appears at most once, whether onCreateView or fetchTimetable
     * checks it first.
     */
    public boolean firstLoad = true;
    public String courseTime;
    /**
     * Read from "is_checked"; headerRunnable and the click handlers treat 1 as already taken and 0
     * as not taken, and any other value matches neither branch.
     */
    public int isChecked;
    /**
     * Read from "is_freezed"; the string "0" enables the take/modify attendance paths, any other
     * non-null value leads to the read-only attendance detail, and null leaves the attendance
     * button inert.
     */
    public String isFreezed;
    /**
     * month, day, nowYear and year stay as strings from the detail response and are parsed with
     * Integer.parseInt wherever they are compared with todayMonth and todayDay.
     */
    public String month;
    public String nowYear;
    public String day;
    public String canChecked;
    public String year;
    /**
     * todayMonth and todayDay are read once from the device clock in initViews and not refreshed
     * afterwards, so they keep the date on which the view was built.
     */
    public int todayMonth;
    public int todayDay;
    /**
     * Height of the floating letter header; it stays 0 until the first layout pass measures
     * llIndex, and the sticky-header arithmetic in DrawerLessScrollListener depends on it.
     */
    public int indexHeight = 0;

    public int pollCount = 0;
    public int requestCount = 0;
    public List<String> labelList = new ArrayList<>();
    /**
     * Replaced by each CallPhone event; dialTeacherPhone dials whatever phone the latest event
     * carried.
     */
    public CallMobilePhoneModel callPhoneModel = new CallMobilePhoneModel("");
    public int isCheckedIn;
    public int isReviewed;
    public int studentsCount;
    /**
     * weekList, monthList and termList are cleared at the start of each fetchTimetable call and
     * refilled from the response, so a failed request leaves them empty.
     */
    public List<WeekDayArr> weekList = new ArrayList<>();
    public List<WeekDayArr> monthList = new ArrayList<>();
    public List<WeekDayArr> termList = new ArrayList<>();
    /**
     * 0 = week, 1 = month, 2 = term; selectTab sets it and refreshDateRunnable uses it to redraw
     * the same tab after a reload.
     */
    public int selectedTab;
    public String currentTime;
    /**
     * Bound to the looper of the thread that constructs the fragment; the HTTP callbacks post
     * their view work here, and onDestroy removes every pending runnable.
     */
    public Handler handler = new Handler();
    /**
     * One label per lesson slot, copied from the "timesArr" array; null until the first timetable
     * response, which buildClassTimeColumn relies on not being the case.
     */
    public String[] classTimes;
    public String distance;
    /**
     * The whole parsed timetable response; showWeekData does nothing while it is null, so no
     * detail request is made before the first successful load.
     */
    public SchedulData scheduleData;
    public StudentListAdapter studentAdapter;
    public ScheduleAdapter calendarAdapter;
    public String latitude;
    public String longitude;
    public boolean isFixedFlag = false;
    public String errorMessage;
    /**
     * studentsData holds the grouped response, allStudents the flattened students and studentsList
     * the pinyin-sorted copy bound to the adapter; allStudents also serves as the lock for the
     * clear-and-refill steps.
     */
    public List<Students_list> studentsData = new ArrayList<>();
    public List<StudentsList> allStudents = new ArrayList<>();
    public List<StudentsList> studentsList = new ArrayList<>();
    public int selectedDay;
    public int selectedMonth;
    public String courseName;
    public String schoolName;
    public String currentDay;
    public String selectedClassId;
    public LoginModel.DataBean loginUser;

    /**
     * 刷新日期和当前选中的周/月/学期
     */
    public Runnable refreshDateRunnable = new Runnable() {
        // Reselecting the stored tab re-renders it with the freshly filled lists; a selectedTab
        // outside 0 to 2 only updates the date text.
        @Override
        public void run() {
            //填充日期
            tvDate.setText(currentTime);
            if (selectedTab == 0) {
                //加载一周数据
                selectTab(0);
            } else if (selectedTab == 1) {
                // 加载月数据
                selectTab(1);
            } else if (selectedTab == 2) {
                //加载学期数据
                selectTab(2);
            }
        }
    };
    /**
     * Posted when the timetable request fails or returns no data, so the loading dialog from
     * fetchTimetable is still closed.
     */
    public Runnable emptyDataRunnable = new Runnable() {
        @Override
        public void run() {
            dismissLoading();
        }
    };

    /**
     * Shared by both pull-up setups; it only reacts to progress, fading the panel background as it
     * moves.
     */
    public ScrollLayout.OnScrollChangedListener scrollListener = new ScrollLayout.OnScrollChangedListener() {
        @Override
        public void onScrollFinished(ScrollLayout.Status status) {
        }

        @Override
        public void onScrollProgressChanged(float rate) {
            // Alpha is 180 minus rate times 180 clamped to 0..180: rate 0 gives 180, rate 0.5
            // gives 90 and rate 1 or more gives 0; negative rates leave the alpha unchanged.
            if (rate >= 0) {
                float transprent = rate * 180;
                if (transprent > 180) {
                    transprent = 180;
                } else if (transprent < 0) {
                    transprent = 0;
                }
                scrollDownLayout.getBackground().setAlpha(180 - (int) transprent);
            }
        }

        @Override
        public void onChildScroll(int id) {
            LogUtils.log("msg", id + "");
        }
    };
    /**
     * Runs on the handler after a detail response has written the fields below, turning them into
     * the lesson header, the three status labels and the student list.
     */
    public Runnable headerRunnable = new Runnable() {
        @Override
        public void run() {
            // 标题
            tvClass.setText(courseName);
            // 学校
            tvSchool.setText(schoolName);
            // 人数
            tvNumber.setText(studentsCount + "人");
            // 时间
            tvTime.setText(courseTime);

            //教师打卡
            if (isCheckedIn == 1) {
                tv_punchMain.setText("已打卡");
                tvPunch.setText("已打卡");
            } else {
                tv_punchMain.setText("教师打卡");
                tvPunch.setText("未打卡");
            }

            //点评
            if (isReviewed == 1) {
                tvRemark.setText("已点评");
            } else {
                tvRemark.setText("未点评");
            }

            //考勤
            if (isChecked == 1) {
                tvCheck.setText("已考勤");
            } else {
                tvCheck.setText("未考勤");
            }
            // Chooses the main attendance label: frozen gives "view", checked gives "modify",
            // unchecked compares the lesson date with the device date. Example with today 5/10:
            // month "5", day "9" gives make-up attendance, while day "10" or "11" gives take
            // attendance. A null isFreezed leaves the label as it was.
            if (isFreezed != null) {
                if (isFreezed.equals("0")) {
                    if (isChecked == 0) {
                        int nowMonth = Integer.parseInt(month);
                        int nowDay = Integer.parseInt(day);
                        int nowYears = Integer.parseInt(nowYear);
                        int years = Integer.parseInt(year);
                        //判断时间
                        if (years == nowYears) {
                            if (nowMonth < todayMonth) {
                                tv_checkMain.setText("补考勤");
                            } else if (nowMonth > todayMonth) {
                                tv_checkMain.setText("学生考勤");
                            } else {//nowMonth == todayMonth
                                if (nowDay >= todayDay) {
                                    tv_checkMain.setText("学生考勤");
                                } else if (nowDay < todayDay) {
                                    tv_checkMain.setText("补考勤");
                                }
                            }
                        } else if (years < nowYears) {
                            tv_checkMain.setText("补考勤");
                        } else if (years > nowYears) {
                            tv_checkMain.setText("学生考勤");
                        }


                    } else if (isChecked == 1) {
                        tv_checkMain.setText("修改考勤");
                    }
                } else {
                    tv_checkMain.setText("查看考勤");
                }
            }

            // Rebuilds studentsList from allStudents while holding the same lock that
            // fetchScheduleDetail takes to clear and refill it, so the sort never reads a
            // half-filled list.
            try {
                if (studentsList != null) {
                    studentsList.clear();
                }
                synchronized (allStudents) {
                    studentsList.addAll(PinyinSorter.sortStudents(allStudents));
                }
                if (studentsList.size() > 0) {
                    // The floating header starts with the first student's capital letter; the
                    // scroll listener updates it as the list moves.
                    tvIndex.setText(studentsList.get(0).getCapital_letter());
                }
                // A new adapter is created on each refresh rather than notifying the old one.
                studentAdapter = new StudentListAdapter(context, studentsList, R.layout.item_staffs_list);
                recyclerList.setAdapter(studentAdapter);
            } catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
                badHanyuPinyinOutputFormatCombination.printStackTrace();
            }
        }
    };
    /**
     * Posted when the detail request fails or returns no data; doing nothing leaves the header
     * showing the previous lesson's values.
     */
    public Runnable noopRunnable = new Runnable() {
        @Override
        public void run() {
        }
    };

    /**
     * A public no-argument constructor, which the framework needs to re-create the fragment.
     */
    public ClassSchedulFragment() {
    }

    /**
     * 自定义抽屉导航栏侧滑菜单的监听功能
     *
     * @param navigationView 容器
     */
    public final void setupDrawerHeader(NavigationView navigationView) {
        //获取头布局视图（DrawerTop）
        View drawerTop = navigationView.getHeaderView(0);
        //拿到菜单项
        TextView tvUserinfo = (TextView) drawerTop.findViewById(R.id.tv_personal_info); //个人信息
        // Each lookup targets the first header view of the navigation drawer; a missing id there
        // would make the later setOnClickListener calls throw.
        ImageView iv_close = (ImageView) drawerTop.findViewById(R.id.iv_close); // 退出
        TextView tv_attendance = (TextView) drawerTop.findViewById(R.id.tv_attendance); // 考勤
        TextView tv_comment = (TextView) drawerTop.findViewById(R.id.tv_comment); // 点评
        TextView tv_phone_number = (TextView) drawerTop.findViewById(R.id.tv_phone_number); // 手机号
        TextView tv_version = (TextView) drawerTop.findViewById(R.id.tv_version); // 版本号
        ImageView img_head = (ImageView) drawerTop.findViewById(R.id.iv_head); // 获取头像
        TextView tv_username = (TextView) drawerTop.findViewById(R.id.tv_username); // 获取用户名

        //设置点击监听
        tvUserinfo.setOnClickListener(new DrawerMenuClickListener());
        tv_attendance.setOnClickListener(new DrawerMenuClickListener());
        tv_comment.setOnClickListener(new DrawerMenuClickListener());
        tv_phone_number.setOnClickListener(new DrawerMenuClickListener());
        iv_close.setOnClickListener(new DrawerMenuClickListener());
        // loginUser must already be loaded, which initViews does before calling this method; a
        // null value would throw here.
        tv_username.setText(loginUser.getUsername());
        GlideHelper.loadCircleUrl(getContext(), loginUser.getAvatar(), img_head);
        TextView tv_record = (TextView) drawerTop.findViewById(R.id.tv_tgrecord);
        tv_record.setOnClickListener(new DrawerMenuClickListener());

        // The version label is built from the installed package's version name with a "V" prefix.
        tv_version.setText("版本号:V" + AppInfoUtils.getVersionName(getContext()));
    }

    /**
     * 菜单点击事件
     */
    public class DrawerMenuClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // The drawer starts closing first, and each target opens 300 ms later through a fresh
            // Handler; those posts are not on the field handler, so onDestroy does not cancel
            // them.
            mDrawer.closeDrawers();
            //根据点击的item的id判断具体跳转到哪一个里面去
            switch (view.getId()) {
                case R.id.tv_personal_info://个人信息
                    new Handler().postDelayed(() -> {
                        openActivity(getContext(), UserInfoActivity.class);
                    }, 300);
                    break;
                case R.id.iv_close://退出
                    new Handler().postDelayed(() -> {
                        showExitDialog();
                    }, 300);
                    break;
                case R.id.tv_attendance://考勤
                    new Handler().postDelayed(() -> {

                        openActivity(getContext(), AttendanceRecordActivity.class);
                    }, 300);
                    break;
                case R.id.tv_comment://评论
                    new Handler().postDelayed(() -> {

                        openActivity(getContext(), ClassroomCommentsListActivity.class);
                    }, 300);
                    break;
                case R.id.tv_tgrecord:
                    new Handler().postDelayed(() -> {

                        openActivity(getContext(), TGRecordActivity.class);
                    }, 300);
                    break;

                case R.id.tv_phone_number://手机号
                    new Handler().postDelayed(() -> {

                        openActivity(getContext(), InputNewPhoneNumberActivity.class);
                    }, 300);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * 接收拨打电话的Event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CallPhone(CallMobilePhoneModel phone) {
        // Stores the event before asking for the call permission, so dialTeacherPhone can later
        // read the number from callPhoneModel.
        callPhoneModel = phone;
        CallPhonePermissions.requestCallPhonePermission(this);
    }

    /**
     * 滚动到指定课程并刷新课程详情
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ApiResult apiResult) {
        // Events arriving while detached are ignored, as are events with an empty message, since
        // the message is used as the schedule id.
        if (getActivity() == null) return;
        if (TextUtils.isEmpty(apiResult.getMessage())) return;

        // The event's code is used as the calendar adapter position. Example: code 3 with message
        // "57" scrolls to item 3 and loads the detail of schedule 57.
        int magic = apiResult.getCode();
        scheduleId = apiResult.getMessage();
        recycleview.smoothScrollToPosition(magic);
        fetchScheduleDetail(scheduleId);

    }

    /**
     * 重新加载课时安排
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ToChecked(ToCheckedModel score) {
        // Passes the current scheduleId as the selected class id, so the reloaded timetable keeps
        // the same lesson selected.
        fetchTimetable(scheduleId);
    }


    /**
     * 确认退出登录
     */
    @Override
    public void onConfirm() {
        // Logs the profile out of analytics, removes the four stored login preferences, opens the
        // login screen, then finishes the host activity and every activity in the collector.
        MobclickAgent.onProfileSignOff();
        PrefsUtils.removePref(getContext(), "islogin");
        PrefsUtils.removePref(getContext(), "apitoken");
        PrefsUtils.removePref(getContext(), "userlogin");
        PrefsUtils.removePref(getContext(), "userinfo");
        startActivity(new Intent(getContext(), LoginAcitivty.class));
        getActivity().finish();
        ActivityCollector.finishAll();
    }

    /**
     * 拨打电话
     */
    public void dialTeacherPhone() {
        // Goes through the confirmation dialog before dialing rather than calling directly.
        confirmCall(callPhoneModel.getPhone());
    }

    /**
     * 刷新课程详情和学生列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStudentLabel(ClassSchedulModel event) {
        // Reloads the detail and student list of the lesson that is already selected, without
        // refetching the timetable.
        if (getActivity() == null) return;
        fetchScheduleDetail(scheduleId);

    }


    public void proceedRequest(permissions.dispatcher.PermissionRequest request) {
        // Continues a pending permission request once the user has seen the rationale.
        request.proceed();
    }

    /**
     * 提示是否退出
     */
    public void showExitDialog() {
        TwoButtonDialog dialog = new TwoButtonDialog(getContext(), null, "是否确认退出？", "确认", "取消");
        // Registers this fragment as the listener, so confirming the dialog runs onConfirm and
        // logs out.
        dialog.setListener(this);
    }

    /**
     * 提示是否拨打电话
     */
    public void confirmCall(final String phone) {
        TwoButtonDialog dialog = new TwoButtonDialog(getContext(), null, "确认是否拨打电话?", "确认拨打", "考虑一下");
        // An anonymous listener is used so that confirming this dialog dials the number instead of
        // triggering the fragment's logout onConfirm.
        dialog.setListener(new TwoButtonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                dialPhone(phone);
            }
        });
    }


    /**
     * 拨打电话
     */
    public void dialPhone(final String phone) {
        // ACTION_CALL places the call directly rather than opening the dialer, which requires the
        // call permission to have been granted.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * 周/月/学期的切换
     *
     * @param tab 0=周，1=月，2=学期
     */
    public void selectTab(final int tab) {
        // Each branch gives one tab its selected background (left, center or right drawable) and
        // white text, resets the other two, then re-renders the calendar with that tab's day list.
        if (tab == 0) {
            //切换到周
            selectedTab = 0;
            tvWeek.setBackgroundResource(R.drawable.tab_selected_left);
            tvMonth.setBackground(null);
            tvTerm.setBackground(null);
            tvWeek.setTextColor(context.getResources().getColor(R.color.white));
            tvMonth.setTextColor(context.getResources().getColor(R.color.color_394576));
            tvTerm.setTextColor(context.getResources().getColor(R.color.color_394576));
            //显示
            if (weekList != null) {
                showWeekData(weekList);
            }

        } else if (tab == 1) {
            //切换到月
            selectedTab = 1;
            tvWeek.setBackground(null);
            tvMonth.setBackgroundResource(R.drawable.tab_selected_center);
            tvTerm.setBackground(null);
            tvWeek.setTextColor(context.getResources().getColor(R.color.color_394576));
            tvMonth.setTextColor(context.getResources().getColor(R.color.white));
            tvTerm.setTextColor(context.getResources().getColor(R.color.color_394576));
            if (monthList != null)
                showWeekData(monthList);

        } else if (tab == 2) {
            // 学期
            selectedTab = 2;
            tvWeek.setBackground(null);
            tvMonth.setBackground(null);
            tvTerm.setBackgroundResource(R.drawable.tab_selected_right);
            tvWeek.setTextColor(context.getResources().getColor(R.color.color_394576));
            tvMonth.setTextColor(context.getResources().getColor(R.color.color_394576));
            tvTerm.setTextColor(context.getResources().getColor(R.color.white));
            if (termList != null) {
                showWeekData(termList);
            }
        }
    }

    /**
     * 初始化视图并加载课时安排
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // initViews needs the views bound in onCreateView; the first load passes "0" as the
        // selected class id, and later reloads pass the current scheduleId.
        super.onActivityCreated(savedInstanceState);
        initViews();
        setupScrollLayout();
        fetchTimetable("0");
        // Registering after the request starts means bus events only reach the fragment once the
        // views and adapters exist.
        EventBus.getDefault().register(this);
    }


    /**
     * 创建视图，首次进入时显示加载框
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getContext();
        // Because firstLoad is cleared here, the same check in fetchTimetable does not open a
        // second dialog during startup.
        if (firstLoad) {
            showLoading("加载中...");
        }
        firstLoad = false;

        // The root view is inflated once and reused if the view is recreated; ButterKnife is bound
        // again each time and the previous unbinder is replaced.
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.fragment_classschedul, null);
        }
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;

    }

    /**
     * 清除handler所有post消息，并取消同时注册的EventsBus监听
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing all callbacks with a null token drops every pending runnable, so no header or
        // date update runs after destruction.
        handler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Views are unbound here in onDestroy; onDestroyView below only calls the superclass.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * 抽取控件点击事件进行业务处理
     */
    @OnClick({R.id.lin_top, R.id.tv_week, R.id.tv_month, R.id.tv_term, R.id.rl_second_two, R.id.rl_check, R.id.img_head, R.id.rl_second_one, R.id.rl_head})
    public void onVeiwClicked(View view) {
        // Local copies shadow the string fields, and a null field gives 0; for example, before any
        // detail has loaded, year and nowYears are both 0.
        int month = 0, day = 0, nowYears = 0, year = 0;
        if (this.month != null) {
            month = Integer.parseInt(this.month);
        }
        if (this.day != null) {
            day = Integer.parseInt(this.day);
        }
        if (nowYear != null) {
            nowYears = Integer.parseInt(nowYear);
        }
        if (this.year != null) {
            year = Integer.parseInt(this.year);
        }

        switch (view.getId()) {
            case R.id.lin_top:
                if (scrollDownLayout != null) {
                    // isOpen records which of the two calls was made last. It starts false,
                    // matching the setToOpen() call made during scroll layout setup.
                    if (isOpen) {
                        isOpen = false;
                        scrollDownLayout.setToOpen();
                    } else {
                        isOpen = true;
                        scrollDownLayout.scrollToClose();
                    }
                }
                break;
            case R.id.tv_week://-----周
                selectTab(0);
                break;
            case R.id.tv_month://-----月
                selectTab(1);
                break;
            case R.id.tv_term://----学期
                selectTab(2);
                break;
            // Attendance routing: frozen opens the read-only detail; checked opens the attendance
            // screen for editing; unchecked opens it for a past lesson, requires punch-in for
            // today's lesson and shows "not yet time" for a future one. Example with today 5/10:
            // an unpunched lesson on 5/10 gives "please punch in first".
            case R.id.rl_check://----考勤
                //考勤跳转到考勤界面
                Intent intent = new Intent();
                if (scheduleId != null) {
                    // With isFreezed null (no detail loaded yet) the click does nothing and shows
                    // no toast.
                    if (isFreezed != null) {
                        if (isFreezed.equals("0")) {
                            if (isChecked == 0) {
                                if (year == nowYears) {
                                    if ((month) < todayMonth) {
                                        //补考勤
                                        intent.setClass(getContext(), ToAttendanceReordActivity.class);
                                        intent.putExtra("schedule_id", scheduleId);
                                        intent.putExtra("is_checked", isChecked);
                                        startActivity(intent);
                                    } else if (month == todayMonth) {
                                        if ((day) < todayDay) {
                                            intent.setClass(getContext(), ToAttendanceReordActivity.class);
                                            intent.putExtra("schedule_id", scheduleId);
                                            intent.putExtra("is_checked", isChecked);
                                            startActivity(intent);
                                        } else if (day == todayDay) {
                                            if (isCheckedIn == 1) {
                                                //跳转考勤
                                                intent.setClass(getContext(), ToAttendanceReordActivity.class);
                                                intent.putExtra("schedule_id", scheduleId);
                                                intent.putExtra("is_checked", isChecked);
                                                startActivity(intent);
                                            } else {
                                                CustomToast.showMessage("请先打卡再考勤");
                                            }
                                        } else {
                                            CustomToast.showMessage("未到考勤时间");
                                        }
                                    } else {
                                        CustomToast.showMessage("未到考勤时间");
                                    }
                                } else if (year < nowYears) {
                                    intent.setClass(getContext(), ToAttendanceReordActivity.class);
                                    intent.putExtra("schedule_id", scheduleId);
                                    intent.putExtra("is_checked", isChecked);
                                    startActivity(intent);
                                } else {
                                    CustomToast.showMessage("未到考勤时间");
                                }
                            } else if (isChecked == 1) {//已考勤
                                intent.setClass(getContext(), ToAttendanceReordActivity.class);
                                intent.putExtra("schedule_id", scheduleId);
                                intent.putExtra("is_checked", isChecked);
                                startActivity(intent);
                            }
                        } else {
                            //查看考勤
                            intent.setClass(getContext(), AttendanceRecordDetailsActivity.class);
                            intent.putExtra("schedule_id", scheduleId);
                            startActivity(intent);
                        }
                    }
                } else {
                    CustomToast.showMessage("请选择课程");
                }
                break;
            // Comments are allowed only after attendance has been taken for the selected lesson.
            case R.id.rl_second_two://----点评
                Intent check = new Intent();
                if (scheduleId != null) {
                    if (isChecked == 1) {
                        //点评
                        check.setClass(getContext(), ClassroomCommentsActivity.class);
                        check.putExtra("schedule_id", scheduleId);
                        startActivity(check);
                    } else {
                        CustomToast.showMessage("未考勤的课程不能点评");
                    }
                } else {
                    CustomToast.showMessage("请选择课程");
                }
                break;
            case R.id.img_head:       //点击头像打开侧滑布局
                mDrawer.openDrawer(GravityCompat.START);
                break;
            // Punching in requires a selected lesson, no prior punch, and a lesson date equal to
            // the device date; the school coordinates, fixed-location flag and distance from the
            // detail response go along as extras.
            case R.id.rl_second_one://--打卡
                Intent punch = new Intent();
                if (scheduleId != null) {
                    if (isCheckedIn == 0) {
                        if (year == nowYears && month == todayMonth && day == todayDay) {
                            punch.setClass(getContext(), AttendanceCardingActivity.class);
                            punch.putExtra("school_lontitude", longitude);
                            punch.putExtra("school_latiude", latitude);
                            punch.putExtra("schedule_id", scheduleId);
                            punch.putExtra("is_fixed", isFixedFlag);
                            punch.putExtra("distance", distance);
                            startActivity(punch);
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

            // Clicks on the head row are consumed here with no action.
            case R.id.rl_head:
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the time column with one header cell plus one row per entry in classTimes, so there
     * are classTimes.length + 1 children; classTimes must be non-null, which showWeekData checks.
     */
    public final void buildClassTimeColumn() {
        // 每一节课时间
        if (classTime != null) {
            classTime.removeAllViews();
        }
        for (int i = 0; i < classTimes.length + 1; i++) {
            View iconView = null;
            if (i == 0) {
                // The header cell is px_120 high and each time row px_90 high; the content height
                // below is computed from these same dimensions so the two stay aligned.
                iconView = LayoutInflater.from(context).inflate(R.layout.item_schedule_header, null);
                ImageView icon = (ImageView) iconView.findViewById(R.id.icon);
                LinearLayout.LayoutParams layoutparms = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                layoutparms.width = (int) context.getResources().getDimensionPixelOffset(R.dimen.px_170);
                layoutparms.height = (int) context.getResources().getDimensionPixelOffset(R.dimen.px_120);
                icon.setLayoutParams(layoutparms);
                classTime.addView(iconView);
            } else {
                iconView = LayoutInflater.from(context).inflate(R.layout.item_schedule_time, null);
                RelativeLayout is = (RelativeLayout) iconView.findViewById(R.id.time_row);
                LinearLayout.LayoutParams layoutparm = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                layoutparm.width = (int) context.getResources().getDimensionPixelOffset(R.dimen.px_170);
                layoutparm.height = (int) context.getResources().getDimensionPixelOffset(R.dimen.px_90);
                is.setLayoutParams(layoutparm);
                TextView textView = (TextView) iconView.findViewById(R.id.tv_time);
                // Row i shows classTimes[i - 1] because child 0 is the header cell.
                textView.setText(classTimes[i - 1] + "");
                classTime.addView(iconView);
            }
        }

        // 按课时数计算课表内容的高度，并据此设置上拉布局的最大偏移
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // The chained assignment sets both params.height and contentHeight. Example: 8 lesson
        // slots give px_120 + 8 × px_90.
        int contentHeight = params.height = context.getResources().getDimensionPixelOffset(R.dimen.px_120)
                + context.getResources().getDimensionPixelOffset(R.dimen.px_90) * classTimes.length;
        params.width = DisplayUtils.getScreenWidth(getActivity());
        linContent.setLayoutParams(params);
        // maxOffset is screen height minus dp_150, minus the content height, minus linSchedul's
        // screen Y, replacing the value set by setupScrollLayout once real lesson rows exist.
        int maxOffset = DisplayUtils.getScreenHeight(getActivity()) - context.getResources().getDimensionPixelOffset(R.dimen.dp_150)
                - contentHeight - DisplayUtils.getViewScreenY(linSchedul);
        scrollDownLayout.setMaxOffset(maxOffset);
        scrollDownLayout.setMinOffset(context.getResources().getDimensionPixelOffset(R.dimen.dp_230));
        scrollDownLayout.setIsSupportExit(false);
        scrollDownLayout.setAllowHorizontalScroll(false);
        scrollDownLayout.setOnScrollChangedListener(scrollListener);
        // Each rebuild puts the panel back in the open position with a fully transparent
        // background; isOpen is not changed here.
        scrollDownLayout.setToOpen();
        scrollDownLayout.getBackground().setAlpha(0);        //背景透明设置

    }

    /**
     * The parameter shadows the weekList field and holds whichever tab's list selectTab passed.
     * Nothing happens until a timetable response has set scheduleData.
     */
    public final void showWeekData(List<WeekDayArr> weekList) {// 切换周/月/学期后重新显示日历页面
        if (scheduleData != null) {
            calendarAdapter.updateSchedule(scheduleData, weekList);
            if (classTimes != null) {
                buildClassTimeColumn();
            }
            dismissLoading();
            selectedDay = scheduleData.getSelectedDay();
            selectedMonth = scheduleData.getSelectedMonth();
            // Scrolls to each entry whose month and day match the selection, so the last match
            // wins. Example: selected 5/10 over [5/8, 5/9, 5/10] scrolls to position 2.
            for (int i = 0; i < weekList.size(); i++) {
                if (selectedMonth == weekList.get(i).getMonth()) {
                    if (selectedDay == weekList.get(i).getDay()) {
                        recycleview.smoothScrollToPosition(i);
                    }
                }
            }
            // The selected lesson comes from the timetable response, replacing any id set earlier
            // by a scroll event.
            scheduleId = scheduleData.getSelectedClassID();
            // The detail request is started from a new thread; its results reach the views through
            // the handler, and a detached fragment skips the request.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    if (getActivity() == null) return;
                    fetchScheduleDetail(scheduleId);
                }
            }.start();
        }
    }

    public final void fetchScheduleDetail(String scheduleId) {
        // The student lists are emptied under the lock before the request, so they are already
        // empty while the new detail is loading or if it fails.
        synchronized (allStudents) {
            if (studentsData != null) {
                studentsData.clear();
            }
            if (allStudents != null) {
                allStudents.clear();
            }
        }
        HttpUtils.request("https://api.timetable.example/api/timetable/show?schedule_id=" + scheduleId,
                (String) PrefsUtils.getPref(getContext(), "apitoken", ""), new HttpUtils.HttpCallback() {
            @Override
            public void onFail() {
                errorMessage = getMsg();
                handler.post(noopRunnable);
            }

            @Override
            public void onSuccess() {

                // A non-200 code or missing data leaves every detail field at its previous value
                // while the student lists stay cleared.
                if (getCode() != 200 || getData() == null) {
                    handler.post(noopRunnable);
                    return;
                }

                isFreezed = getDataJSONObject().getString("is_freezed");
                month = getDataJSONObject().getString("month");
                day = getDataJSONObject().getString("day");
                nowYear = getDataJSONObject().getString("now_year");
                year = getDataJSONObject().getString("year");
                canChecked = getDataJSONObject().getString("is_can_checked");
                courseTime = getDataJSONObject().getString("course_time");
                isChecked = getDataJSONObject().getIntValue("is_checked");
                isCheckedIn = getDataJSONObject().getIntValue("is_checkedin");
                isReviewed = getDataJSONObject().getIntValue("is_reviewed");
                schoolName = getDataJSONObject().getString("school_name");
                courseName = getDataJSONObject().getString("course_name");
                longitude = getDataJSONObject().getString("longitude");
                latitude = getDataJSONObject().getString("latitude");
                isFixedFlag = getDataJSONObject().getBoolean("is_fixed");
                distance = getDataJSONObject().getString("distance");
                studentsCount = getDataJSONObject().getIntValue("students_count");
                String list = getDataJSONObject().getString("students_list");
                // Clearing again under the lock means each refill holds the students of one
                // response only, even when two detail requests overlap.
                synchronized (allStudents) {
                    studentsData.clear();
                    allStudents.clear();
                    // A null or empty students_list leaves both lists empty, and headerRunnable
                    // then shows no students.
                    if (list != null && list.length() >= 1) {
                        studentsData.addAll(JSON.parseArray(list, Students_list.class));
                    }
                    // Flattens the grouped response: two groups with 3 and 4 students give 7
                    // entries in allStudents.
                    for (int i = 0; i < studentsData.size(); i++) {
                        List<StudentsList> studentsList = studentsData.get(i).getStudentsList();
                        for (int j = 0; j < studentsList.size(); j++) {
                            StudentsList students2 = studentsList.get(j);
                            allStudents.add(students2);
                        }
                    }
                }
                // Posted only after all fields are written, so headerRunnable sees one complete
                // response.
                handler.post(headerRunnable);
            }
        });
    }

    /**
     * 显示周/月/学期课时安排的接口
     */
    public void fetchTimetable(final String select) {
        // The three day lists are emptied before the request, so each tab shows only the latest
        // response.
        if (weekList != null) {
            weekList.clear();
        }
        if (monthList != null) {
            monthList.clear();
        }
        if (termList != null) {
            termList.clear();
        }
        if (classTimes != null) {
            termList.clear();
        }

        if (firstLoad) {
            showLoading("加载中...");
        }
        firstLoad = false;
        HttpUtils.request("https://api.timetable.example/api/timetable?selectedClassID=" + select,
                (String) PrefsUtils.getPref(getContext(), "apitoken", ""), new HttpUtils.HttpCallback() {
            @Override
            public void onFail() {
                errorMessage = getMsg();
                handler.post(emptyDataRunnable);
            }

            @Override
            public void onSuccess() {
                // On failure only the loading dialog is closed; the lists stay empty and
                // scheduleData keeps its previous value.
                if (getCode() != 200 || getData() == null) {
                    handler.post(emptyDataRunnable);
                    return;
                }

                // The full data object is parsed into SchedulData for the adapter, while the
                // individual arrays and selection fields are read separately below.
                scheduleData = JSON.parseObject(getDataJSONObject().toJSONString(), SchedulData.class);
                JSONArray times = getDataJSONObject().getJSONArray("timesArr");
                String weekDayArr = getDataJSONObject().getString("weekDayArr");
                String monthDayArr = getDataJSONObject().getString("monthDayArr");
                String termDayArr = getDataJSONObject().getString("termDayArr");
                //当前显示日期
                selectedDay = getDataJSONObject().getIntValue("selectedDay");
                selectedMonth = getDataJSONObject().getIntValue("selectedMonth");
                selectedClassId = getDataJSONObject().getString("selectedClassID");
                // 当前天
                currentTime = getDataJSONObject().getString("currentTime");
                currentDay = getDataJSONObject().getString("currentDay");

                // A null or one-character value is skipped; a literal "[]" parses to an empty
                // list.
                if (weekDayArr != null && weekDayArr.length() > 1) {
                    weekList.addAll(JSON.parseArray(weekDayArr, WeekDayArr.class));
                }
                if (monthDayArr != null && monthDayArr.length() > 1) {
                    monthList.addAll(JSON.parseArray(monthDayArr, WeekDayArr.class));
                }
                if (termDayArr != null && termDayArr.length() > 1) {
                    termList.addAll(JSON.parseArray(termDayArr, WeekDayArr.class));
                }
                // The JSON array of lesson times is copied into a String array, which
                // buildClassTimeColumn reads when the calendar is redrawn.
                classTimes = times.toArray(new String[times.size()]);
                // The date text and the redraw of the current tab run on the handler after every
                // field above is set.
                handler.post(refreshDateRunnable);
            }
        });
    }

    public final void setupScrollLayout() {

        // Waits for the first layout so linSchedul has a real height and screen position; the
        // listener removes itself and runs once.
        linSchedul.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                linSchedul.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                //最大偏移为屏幕高度减去课表高度及其在屏幕上的Y坐标
                scrollDownLayout.setMaxOffset(DisplayUtils.getScreenHeight(getActivity()) - linSchedul.getHeight() - DisplayUtils.getViewScreenY(linSchedul));


                // An exit offset of 0 px, together with exit support turned off, keeps the panel
                // from being dismissed.
                scrollDownLayout.setExitOffset(DisplayUtils.dpToPx(getActivity(), 0.0F));
                scrollDownLayout.setIsSupportExit(false);
                scrollDownLayout.setAllowHorizontalScroll(false);
                scrollDownLayout.setOnScrollChangedListener(scrollListener);
                scrollDownLayout.setToOpen();
                scrollDownLayout.getBackground().setAlpha(0);        //背景透明设置

            }
        });
    }

    public final void initViews() {

        // The stored login bean must exist, since its avatar is read two lines below and its
        // username in setupDrawerHeader.
        loginUser = PrefsUtils.getBean(getContext(), "userlogin");
        todayMonth = DateUtil.getFormattedDateAsInt("MM");
        todayDay = DateUtil.getFormattedDateAsInt("dd");
        GlideHelper.loadCircleUrl(getContext(), loginUser.getAvatar(), imgHead);
        setupDrawerHeader(nvDrawer);
        // 填充课时表格适配器
        calendarAdapter = new ScheduleAdapter(context);
        // Horizontal layout manager for the calendar strip; smoothScrollToPosition calls elsewhere
        // go through it.
        CenterLayoutManager manager = new CenterLayoutManager(context, OrientationHelper.HORIZONTAL, false);
        recycleview.setLayoutManager(manager);
        recycleview.setAdapter(calendarAdapter);

        sidebar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                try {
                    // Only the first character of the touched index is used; PinyinSorter returns
                    // -1 when no student has that letter, and the list then stays where it is.
                    // Errors such as an empty index string are caught and logged.
                    String prefix = index.substring(0, 1);
                    char ch = prefix.charAt(0);
                    int position = PinyinSorter.indexOfLetter(studentsList, ch);
                    if (position != -1) {
                        recyclerList.setSelection(position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //获取索引控件的高度
        llIndex.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                indexHeight = llIndex.getHeight();
                llIndex.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                recyclerList.setOnScrollListener(new DrawerLessScrollListener());
            }
        });
    }

    /**
     * Keeps the floating letter header in step with the list: it pushes the header up when the
     * next letter group reaches it, and changes the letter when the first visible row changes.
     */
    public class DrawerLessScrollListener implements AbsListView.OnScrollListener {
        /**
         * Starts at -1 so the very first scroll callback always updates the letter.
         */
        public int lastFirstPosition = -1;

        public DrawerLessScrollListener() {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            int firstPosition = view.getFirstVisiblePosition();
            // Picks the child for the row just below the first visible one; with firstVisibleItem
            // equal to the first visible position this is child 1.
            View firstView = view.getChildAt(firstVisibleItem + 1 - view.getFirstVisiblePosition());
            if (firstView != null) {
                //下一项是字母分组的首项且顶到索引控件时，把索引控件往上推
                //indexHeight为索引控件的高度
                if (firstView.getTop() <= indexHeight && studentsList.get(firstPosition + 1).getLetter()) {
                    llIndex.setY(firstView.getTop() - indexHeight);
                } else {
                    llIndex.setY(0);
                }
            }
            // The letter text is only rewritten when the first visible position changes, not on
            // every pixel of scrolling.
            if (lastFirstPosition != firstPosition) {
                lastFirstPosition = firstPosition;
                //更新索引字母
                if (studentsList.size() > 0) {
                    tvIndex.setText(studentsList.get(lastFirstPosition).getCapital_letter());
                }
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            //更新索引控件的高度
            if (llIndex != null || indexHeight < 1) {
                // Re-reads the header's measured height whenever the scroll state changes, so a
                // changed header size is picked up on the next scroll.
                indexHeight = llIndex.getMeasuredHeight();
            }
        }
    }
}
