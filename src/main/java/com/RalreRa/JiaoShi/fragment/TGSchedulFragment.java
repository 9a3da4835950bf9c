/*
 * Drives a teacher's timetable screen. It loads a timetable from the server into SchedulData and
 * three day lists (week, month, term), and the selected tab decides which list feeds the
 * horizontal date strip. applyDayList then takes the strip's selected class id and fetches that
 * schedule's details and student groups. Those details arrive on HTTP callbacks and go back to the
 * main thread through handler-posted runnables, which fill the labels and a pinyin-sorted student
 * list with a letter sidebar. The course date fields that the detail load stores decide which
 * click actions are allowed: punch-in, attendance, comments, class picking and punch submission.
 * EventBus events and a drawer menu also trigger reloads and navigation.
 */
package com.RalreRa.JiaoShi.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.Button;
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
import com.RalreRa.JiaoShi.activity.ClassInfoActivity;
import com.RalreRa.JiaoShi.activity.DkNewActivity;
import com.RalreRa.JiaoShi.activity.TGRecordActivity;
import com.RalreRa.JiaoShi.activity.attendance.AttendanceRecordActivity;
import com.RalreRa.JiaoShi.activity.attendance.AttendanceRecordDetailsActivity;
import com.RalreRa.JiaoShi.activity.attendance.TeacherTendanceReordActivity;
import com.RalreRa.JiaoShi.activity.attendance.ToAttendanceReordActivity;
import com.RalreRa.JiaoShi.activity.comments.ClassroomCommentsActivity;
import com.RalreRa.JiaoShi.activity.comments.ClassroomCommentsListActivity;
import com.RalreRa.JiaoShi.activity.login.LoginAcitivty;
import com.RalreRa.JiaoShi.activity.user.InputNewPhoneNumberActivity;
import com.RalreRa.JiaoShi.activity.user.UserInfoActivity;
import com.RalreRa.JiaoShi.model.CallMobilePhoneModel;
import com.RalreRa.JiaoShi.model.CheckDKResponse;
import com.RalreRa.JiaoShi.model.ClassSchedulModel;
import com.RalreRa.JiaoShi.model.LoginModel;
import com.RalreRa.JiaoShi.model.ClassArr;
import com.RalreRa.JiaoShi.model.SchedulData;
import com.RalreRa.JiaoShi.model.StudentsList;
import com.RalreRa.JiaoShi.model.Students_list;
import com.RalreRa.JiaoShi.model.TGSchedulClassesModel;
import com.RalreRa.JiaoShi.model.ToCheckedModel;
import com.RalreRa.JiaoShi.model.WeekDayArr;
import com.RalreRa.JiaoShi.net.OkHttpException;
import com.RalreRa.JiaoShi.utils.CenterLayoutManager;
import com.RalreRa.JiaoShi.view.ContentListView;
import com.RalreRa.JiaoShi.view.WaveSideBar;
import com.alibaba.fastjson.JSON;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.devilist.recyclerwheelpicker.bean.Data;
import com.devilist.recyclerwheelpicker.dialog.WheelPicker;
import com.umeng.analytics.MobclickAgent;
import com.yinglan.scrolllayout.ScrollLayout;

import app.model.ApiResult;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.net.RequestParams;
import app.photo.upload.ScheduleAdapter2;
import app.photo.upload.StudentListAdapter;
import app.ui.OptionPickerDialog;
import app.ui.SelectionCallback;
import app.ui.TwoButtonDialog;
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
 * Acts as the confirm listener for the logout dialog (onConfirm) and as the result listener for a
 * two-level wheel picker (onPickResult), besides hosting the schedule screen.
 */
public class TGSchedulFragment extends BaseFragment implements TwoButtonDialog.ConfirmListener, WheelPicker.OnPickerListener {
    /**
     * Inflated only when null, so a later onCreateView reuses the same view tree and only rebinds
     * the ButterKnife fields onto it.
     */
    private View rootView;
    // 抽屉布局
    @BindView(R.id.dl_tg_schedule)
    DrawerLayout mDrawer;
    // 侧边栏
    @BindView(R.id.nv_tg_drawer)
    NavigationView nvDrawer;
    @BindView(R.id.lin_schedul)
    LinearLayout linSchedul;
    @BindView(R.id.scroll_down_layout)
    ScrollLayout scrollDownLayout;
    /**
     * Comes from ButterKnife.bind in onCreateView and is released in onDestroy; after unbinding,
     * the bound view fields are cleared, which is why several runnables check a view for null
     * first.
     */
    Unbinder unbinder;
    @BindView(R.id.rec_schedul)
    RecyclerView recycleview;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.tv_term)
    TextView tvTerm;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.class_time)
    LinearLayout classTime;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_punch)
    TextView tvPunch;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.lin_content)
    LinearLayout linContent;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_check)
    TextView tvCheck;
    /**
     * List of the selected schedule's students, sorted by pinyin; the sidebar jumps it with
     * setSelection and StudentIndexScrollListener follows its scrolling.
     */
    @BindView(R.id.recycler_list)
    ContentListView recyclerList;
    /**
     * Letter index; a tapped letter scrolls recyclerList to the first student whose name starts
     * with that letter.
     */
    @BindView(R.id.sidebar)
    WaveSideBar sidebar;
    //按钮组
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.tv_nj)
    TextView tv_nj;
    @BindView(R.id.btn_exit)
    Button btnExit;
    @BindView(R.id.rl_check)
    RelativeLayout rl_check;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.img_check)
    ImageView imgCheck;
    @BindView(R.id.img_punch)
    ImageView imgPunch;
    @BindView(R.id.img_remark)
    ImageView imgRemark;
    @BindView(R.id.tv_dk)
    TextView tv_dk;
    /**
     * Floating letter header above the student list; its height becomes indexHeight and its Y
     * position is shifted while scrolling.
     */
    @BindView(R.id.ll_index)
    LinearLayout llIndex;
    @BindView(R.id.tv_index)
    TextView tvIndex;
    @BindView(R.id.rl_click)
    RelativeLayout rlClick;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.tv_check_main)
    TextView tv_checkMain;
    @BindView(R.id.tv_remark_main)
    TextView tv_remarkMain;
    @BindView(R.id.tv_punch_main)
    TextView tv_punchMain;
    /**
     * Empty-state view; shown together with hiding btn_submit when the timetable response body is
     * exactly "[]".
     */
    @BindView(R.id.rl_wuwuahuo)
    RelativeLayout rlWuWuTuo;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.lin_top)
    LinearLayout linTop;

    /**
     * Set to false by both onCreateView and loadTimetable, so the loading indicator appears only
     * for whichever of them runs first.
     */
    private boolean firstLoad = true;
    /**
     * Tracks only taps on lin_top: true after scrollToClose, false after setToOpen. Dragging the
     * layout does not change it.
     */
    private boolean isExpanded = false;
    /**
     * Public because event handlers read its weekDays, selected date and selected slot tag;
     * created in initViews, so initViews must run before any timetable result is applied.
     */
    public ScheduleAdapter2 dateAdapter;
    private int pageIndex = 0;
    private int refreshCount = 0;

    /**
     * Pixel height of llIndex, set after the first layout pass; StudentIndexScrollListener uses it
     * as the distance at which the next letter row starts pushing the header up.
     */
    private int indexHeight = 0;

    private List<String> labelList = new ArrayList<>();
    /**
     * The week, month and term day lists are cleared at the start of each loadTimetable and
     * refilled on a successful response; selectTab passes one of them to applyDayList.
     */
    private List<WeekDayArr> weekDayList = new ArrayList<>();
    private List<WeekDayArr> monthDayList = new ArrayList<>();
    private List<WeekDayArr> termDayList = new ArrayList<>();

    /**
     * 0 = week, 1 = month, 2 = term; updateDateRunnable re-applies this tab after each successful
     * load so the strip shows fresh data for the tab the user is on.
     */
    private int selectedTab;
    private StudentListAdapter listAdapter;
    private Handler handler = new Handler();
    /**
     * students is also the lock: it is filled inside the HTTP success callback and copied on the
     * main thread, both under synchronized (students). studentGroups holds the parsed groups,
     * students their flattened members, and sortedStudents the pinyin-sorted copy shown by the
     * list and the index.
     */
    private List<Students_list> studentGroups = new ArrayList<>();
    private List<StudentsList> students = new ArrayList<>();
    private List<StudentsList> sortedStudents = new ArrayList<>();
    /**
     * Null until the first successful timetable load; applyDayList does nothing while it is null.
     */
    public SchedulData schedulData;
    private Context hostContext;
    /**
     * Null until a successful timetable load sets the two slot labels; buildTimeSlots makes one
     * header row plus one row per entry.
     */
    private String[] timeSlots;
    /**
     * Current time text from the timetable response, written into tvDate by updateDateRunnable.
     */
    private String currentTime;
    /**
     * Stored by loadScheduleDetail and read by the click handler and updateInfoRunnable: isFreezed
     * "0" allows taking or editing attendance, and any other value only opens the record details.
     */
    private String isFreezed;
    private String canChecked;
    private String courseTime;
    private int studentsCount;
    /**
     * checkedStatus 1 means attendance is taken, checkedIn 1 means the teacher has punched in, and
     * reviewed 1 means comments exist; a missing key reads as 0.
     */
    private int checkedStatus;
    private int checkedIn;
    private int reviewed;
    private String schoolName;
    private String courseName;
    /**
     * School coordinates as strings from the schedule details, passed on to
     * AttendanceCardingActivity; they are separate from the device coordinates in latitudeValue
     * and longitudeValue.
     */
    private String longitude;
    private String latitude;
    private String selectedScheduleId;
    /**
     * Course date parts and the server's current year, kept as strings from the detail response
     * and parsed to int where compared.
     */
    private String month, day, year, nowYear;
    private String errorMsg;
    /**
     * Device month and day, taken once in initViews; they are compared against the course month
     * and day, while the year is compared against the server's now_year.
     */
    private int currentMonth;
    private int currentDay;
    /**
     * Device position and address from the location listener; they start at 0.0 and an empty
     * string, and submitPunchIn sends whatever values are present at that moment.
     */
    Double latitudeValue = 0.0;
    Double longitudeValue = 0.0;
    String address;
    /**
     * Selected class id, set by the class picker or onPickResult; the punch, class info, teacher
     * attendance and submit buttons all refuse to continue while it is empty.
     */
    private String classId;
    private CallMobilePhoneModel callPhoneModel = new CallMobilePhoneModel("");
    /**
     * Created in initLocation, started in onResume, stopped in onStop, and its listener is removed
     * in onDestroy.
     */
    private LocationClient locationClient;
    /**
     * Two-level picker data searched by onPickResult: outer entries are matched by data, and their
     * inner items supply pid as the class id.
     */
    private List<Data> pickerDataList;
    /**
     * Logged-in user read from preferences in initViews; the avatar and the drawer username come
     * from it.
     */
    private LoginModel.DataBean loginUser;

    /**
     * 定位请求回调
     */
    private final BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {

        // Runs for each fix while the client is started; it skips null results and server errors,
        // builds a text dump of the fix, then updates the stored coordinates and address.
        @Override
        public void onReceiveLocation(BDLocation location) {
            // 定位SDK获取的location中包含多种信息，开发者可以根据需要做筛选和处理
            if (null != location && location.getLocType() != BDLocation.TypeServerError) {
                // Collects every reported field; extra lines are appended depending on the
                // location type.
                StringBuffer sb = new StringBuffer(256);
                sb.append("time : ");
                sb.append(location.getTime());
                sb.append("\nlocType : ");// 定位类型
                sb.append(location.getLocType());
                sb.append("\nlocType description : ");// *****对应的定位类型说明*****
                sb.append(location.getLocTypeDescription());
                sb.append("\nlatitude : ");// 纬度
                sb.append(location.getLatitude());
                sb.append("\nlontitude : ");// 经度
                sb.append(location.getLongitude());
                sb.append("\nradius : ");// 半径
                sb.append(location.getRadius());
                sb.append("\nCountryCode : ");// 国家码
                sb.append(location.getCountryCode());
                sb.append("\nCountry : ");// 国家名称
                sb.append(location.getCountry());
                sb.append("\ncitycode : ");// 城市编码
                sb.append(location.getCityCode());
                sb.append("\ncity : ");// 城市
                sb.append(location.getCity());
                sb.append("\nDistrict : ");// 区
                sb.append(location.getDistrict());
                sb.append("\nStreet : ");// 街道
                sb.append(location.getStreet());
                sb.append("\naddr : ");// 地址信息
                sb.append(location.getAddrStr());
                sb.append("\nUserIndoorState: ");// *****返回用户室内外判断结果*****
                sb.append(location.getUserIndoorState());
                sb.append("\nDirection(not all devices have value): ");
                sb.append(location.getDirection());// 方向
                sb.append("\nlocationdescribe: ");
                sb.append(location.getLocationDescribe());// 位置语义化信息
                sb.append("\nPoi: ");// POI信息
                // POI names are joined with a trailing ';' after each one.
                if (location.getPoiList() != null && !location.getPoiList().isEmpty()) {
                    for (int i = 0; i < location.getPoiList().size(); i++) {
                        Poi poi = (Poi) location.getPoiList().get(i);
                        sb.append(poi.getName() + ";");
                    }
                }
                // Only GPS fixes add speed, satellite count, altitude and GPS quality; network
                // fixes add altitude only when present, plus operator info.
                if (location.getLocType() == BDLocation.TypeGpsLocation) {// GPS定位结果
                    sb.append("\nspeed : ");
                    sb.append(location.getSpeed());// 速度
                    sb.append("\nsatellite : ");
                    sb.append(location.getSatelliteNumber());// 卫星数目
                    sb.append("\nheight : ");
                    sb.append(location.getAltitude());// 海拔高度
                    sb.append("\ngps status : ");
                    sb.append(location.getGpsAccuracyStatus());// *****gps质量判断*****
                    sb.append("\ndescribe : ");
                    sb.append("gps定位成功");
                } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位结果
                    if (location.hasAltitude()) {// *****如果有海拔高度*****
                        sb.append("\nheight : ");
                        sb.append(location.getAltitude());
                    }
                    sb.append("\noperationers : ");// 运营商信息
                    sb.append(location.getOperators());
                    sb.append("\ndescribe : ");
                    sb.append("网络定位成功");
                } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {// 离线定位结果
                    sb.append("\ndescribe : ");
                    sb.append("离线定位成功，离线定位结果也是有效的");
                } else if (location.getLocType() == BDLocation.TypeServerError) {
                    sb.append("\ndescribe : ");
                    sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
                } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                    sb.append("\ndescribe : ");
                    sb.append("网络不同导致定位失败，请检查网络是否通畅");
                } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                    sb.append("\ndescribe : ");
                    sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
                }
                // Coordinates are taken from every callback that is not null, not a server error
                // and not a network or criteria failure. They are sent as-is by submitPunchIn.
                if (location.getLocType() != BDLocation.TypeNetWorkException
                        && location.getLocType() != BDLocation.TypeCriteriaException) {
                    latitudeValue = location.getLatitude();
                    longitudeValue = location.getLongitude();
                }
                // Built from four parts; string concatenation renders each null part as the text
                // "null".
                String address_now = location.getProvince() + location.getCity() + location.getDistrict() + location.getStreet();

                //查看定位地址
                if (!address_now.equals("nullnullnullnull") && !address_now.equals(address)) {
                    address = address_now;
                }
            }
        }
    };

    /**
     * Caches the host context, shows the loading indicator only on the first call, reuses
     * rootView, rebinds views, resets the address and creates a new location client.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        hostContext = getContext();
        if(firstLoad){
            showLoading("加载中...");
        }
        firstLoad = false;
        if (rootView == null) {
            rootView = LayoutInflater.from(hostContext).inflate(R.layout.layout_teacher_grain_schedule, null);
        }
        unbinder = ButterKnife.bind(this, rootView);
        address = "";
        initLocation();
        return rootView;

    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        // Any exception from the SDK setup is printed and swallowed, so view creation still
        // finishes.
        try {
            // Privacy consent is set before the client is constructed.
            LocationClient.setAgreePrivacy(true);
            locationClient = new LocationClient(getActivity());
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true); // 打开gps
            option.setCoorType("bd09ll"); // 设置坐标类型
            // A scan interval of 1000 ms, so fixes keep arriving for as long as the client runs.
            option.setScanSpan(1000);
            // Needed so the province, city, district and street used to build address are filled
            // in.
            option.setIsNeedAddress(true);
            locationClient.setLocOption(option);
            locationClient.registerLocationListener(locationListener); // 设置定位结果回调函数

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * initViews must come first because it creates dateAdapter and loginUser, which the timetable
     * result and the drawer header use; the EventBus check avoids registering the same subscriber
     * twice.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        setupScrollLayout();
        loadTimetable("0");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);    //订阅消息
        }
    }

    /**
     * 初始化头部
     */
    private void initViews() {
        loginUser = PrefsUtils.getBean(getContext(),"userlogin");
        currentMonth = DateUtil.getFormattedDateAsInt("MM");
        currentDay = DateUtil.getFormattedDateAsInt("dd");
        GlideHelper.loadCircleUrl(getContext(),  loginUser.getAvatar(),imgHead);
        setupNavHeader(nvDrawer);
        // 适配器
        dateAdapter = new ScheduleAdapter2(hostContext);
        CenterLayoutManager centerLayoutManager = new CenterLayoutManager(hostContext, LinearLayoutManager.HORIZONTAL, false);
        recycleview.setLayoutManager(centerLayoutManager);
        recycleview.setAdapter(dateAdapter);
        //字母导航
        sidebar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                try {
                    //该字母首次出现的位置
                    int position = PinyinSorter.indexOfLetter(sortedStudents, index.charAt(0));
                    if (position != -1) {
                        recyclerList.setSelection(position);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });
        //获取字母索引的高度
        llIndex.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                indexHeight = llIndex.getHeight();
                llIndex.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                //监听 ListView 的滚动事件
                recyclerList.setOnScrollListener(new StudentIndexScrollListener());
            }
        });

    }

    /**
     * 退出确认弹框
     */
    public void confirmExit() {
        TwoButtonDialog confirmDialog = new TwoButtonDialog(getContext(), null, "是否确认退出？", "确认", "取消");
        confirmDialog.setListener(this);
    }

    @Override
    public void onConfirm() {
        //退出登陆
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
     * 监听器实现
     */
    public class DrawerMenuClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            mDrawer.closeDrawers();
            switch (view.getId()) {
                //基本信息
                case R.id.tv_tg_basic_msg:
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            openActivity(getContext(), UserInfoActivity.class);
                        }
                    }, 300);

                    break;
                //修改手机号
                case R.id.tv_tg_new_mobilephone:

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            openActivity(getContext(), InputNewPhoneNumberActivity.class);
                        }
                    }, 300);
                    break;
                //签到记录
                case R.id.tv_tg_attendance_record:

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            openActivity(getContext(), AttendanceRecordActivity.class);
                        }
                    }, 300);
                    break;
                // Both this entry and the customer entry below open activities directly with no
                // extra data.
                case R.id.tv_tg_account_upgrade:

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            openActivity(getContext(), TGRecordActivity.class);
                        }
                    }, 300);
                    break;
                case R.id.tv_tg_customer:

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            openActivity(getContext(), ClassroomCommentsListActivity.class);
                        }
                    }, 300);
                    break;
                //退出登录
                case R.id.img_tg_logout:

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            confirmExit();
                        }
                    }, 300);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        locationClient.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        locationClient.stop();
    }

    /**
     * 设置导航头部，监听点击
     */
    private void setupNavHeader(NavigationView navigationView) {
        View headerView = navigationView.getHeaderView(0);
        TextView tvBasicMsg = headerView.findViewById(R.id.tv_tg_basic_msg);
        ImageView imgLogout = headerView.findViewById(R.id.img_tg_logout);
        TextView tvAttendanceRecord = headerView.findViewById(R.id.tv_tg_attendance_record);
        TextView tvCustomer = headerView.findViewById(R.id.tv_tg_customer);
        TextView tvNewMobilephone = headerView.findViewById(R.id.tv_tg_new_mobilephone);
        TextView tvVersionCode = headerView.findViewById(R.id.tv_tg_version_code);
        tvVersionCode.setText( "版本号:V" + AppInfoUtils.getVersionName(getContext()));
        ImageView imgAvatar = headerView.findViewById(R.id.img_tg_avatar);
        TextView tvUsername = headerView.findViewById(R.id.tv_tg_username);
        TextView tvAccountUpgrade = headerView.findViewById(R.id.tv_tg_account_upgrade);

        // 设置点击监听
        tvAccountUpgrade.setOnClickListener(new DrawerMenuClickListener());
        tvBasicMsg.setOnClickListener(new DrawerMenuClickListener());
        tvAttendanceRecord.setOnClickListener(new DrawerMenuClickListener());
        tvCustomer.setOnClickListener(new DrawerMenuClickListener());
        tvNewMobilephone.setOnClickListener(new DrawerMenuClickListener());
        imgLogout.setOnClickListener(new DrawerMenuClickListener());
        tvUsername.setText(loginUser.getUsername());

        GlideHelper.loadCircleUrl(getContext(),  loginUser.getAvatar(),imgAvatar);

    }

    @OnClick({R.id.rl_teacher_pic, R.id.lin_top, R.id.tv_week, R.id.tv_month, R.id.tv_term,R.id.rl_left,
                                            R.id.rl_check, R.id.img_head, R.id.rl_punch,R.id.btn_exit,R.id.btn_submit,
                                            R.id.rl_mark, R.id.tv_dk, R.id.tv_nj_main, R.id.btn_tuo_guan, R.id.tv_nj, R.id.rl_head})
    public void onVeiwClicked(View view) {

        // Course date parts come from the last detail load; before any load each one is 0, and
        // Integer.parseInt throws NumberFormatException if the server sent non-numeric text.
        int PointMonth = month != null ? Integer.parseInt(month) : 0;
        int PointDay = day != null ? Integer.parseInt(day) : 0;
        int PointYear = year != null ? Integer.parseInt(year) : 0;
        int Point_nowYear = nowYear != null ? Integer.parseInt(nowYear) : 0;

        switch (view.getId()) {
            //滚动视图
            case R.id.lin_top:
                if (scrollDownLayout != null) {
                    if (isExpanded) {
                        isExpanded = false;
                        scrollDownLayout.setToOpen();
                    } else {
                        isExpanded = true;
                        scrollDownLayout.scrollToClose();
                    }
                }
                break;
            case R.id.img_head:
                mDrawer.openDrawer(Gravity.START);
                break;
            case R.id.tv_week:
                selectTab(0);
                break;
            case R.id.tv_month:
                selectTab(1);
                break;
            case R.id.tv_term:
                selectTab(2);
                break;
            case R.id.tv_nj:
            case R.id.tv_nj_main:
                // A selected date is required because the class list request is filtered by it and
                // by the selected slot tag.
                if (!"".equals(dateAdapter.getSelectedDate())&&dateAdapter.getSelectedDate() != null) {
                    RequestParams params = new RequestParams();
                    params.put("sku_type", dateAdapter.getSelectedSlotTag());
                    params.put("selected_date", dateAdapter.getSelectedDate());
                    //查询班级
                    ApiClient.getClassList(params, (String) PrefsUtils.getPref(getContext(), "apitoken", ""), new ApiCallback() {
                        @Override
                        public void onSuccess(Object returnObj) {
                            // The callback result is cast to the classes model; its class names
                            // fill the option picker in server order.
                            if (returnObj != null) {
                                TGSchedulClassesModel classesModel = (TGSchedulClassesModel) returnObj;
                                if (classesModel != null) {
                                    //选择班级
                                    List<String> list = new ArrayList<>();
                                    for (TGSchedulClassesModel.DataBean d : classesModel.getData()) {
                                        list.add(d.getPh_class_name());
                                    }
                                    OptionPickerDialog picker = new OptionPickerDialog<>(getActivity(), list);
                                    picker.setSelectionCallback(new SelectionCallback() {
                                        @Override
                                        public void onSelected(int position, String result) {
                                            tv_nj.setText(result);
                                            // The first class whose name equals the picked text
                                            // wins, so when two classes share a name the earlier
                                            // id is used.
                                            for (TGSchedulClassesModel.DataBean d : classesModel.getData()) {
                                                if (d.getPh_class_name().equals(result)) {
                                                    classId = d.getPh_class_id();
                                                    break;
                                                }
                                            }
                                        }
                                    });
                                    picker.showPicker();
                                }
                            }
                        }

                        @Override
                        public void onFailure(OkHttpException failuer) {
                            // On request failure only the server error message is shown, and tv_nj
                            // and classId stay unchanged.
                            CustomToast.showMessage(failuer.getEmsg());
                        }
                    });
                } else {
                    CustomToast.showMessage("请选择日期");
                    return;
                }
                break;
            // Both entry points open the punch screen for the chosen date and class; a date check
            // comes before the class check, so without a date the class is not checked.
            case R.id.tv_dk:
            case R.id.btn_tuo_guan:
                if (!"".equals(dateAdapter.getSelectedDate())&&dateAdapter.getSelectedDate() != null) {
                    if (TextUtils.isEmpty(classId)){
                        CustomToast.showMessage("请选择托管班");
                        return;
                    }
                    Intent intent = new Intent(getActivity(), DkNewActivity.class);
                    intent.putExtra("selected_date", dateAdapter.getSelectedDate());
                    intent.putExtra("ph_class_id", classId);
                    getActivity().startActivity(intent);
                } else {
                    CustomToast.showMessage("请选择打卡日期");
                    return;
                }
                break;
            // Opens class info with the class name currently shown in tv_nj as the title.
            case R.id.rl_left:
                if (!"".equals(dateAdapter.getSelectedDate())&&dateAdapter.getSelectedDate() != null) {
                    if (TextUtils.isEmpty(classId)){
                        CustomToast.showMessage("请选择托管班");
                        return;
                    }
                    Intent intent = new Intent(getActivity(), ClassInfoActivity.class);
                    intent.putExtra("selected_date", dateAdapter.getSelectedDate());
                    intent.putExtra("ph_class_id", classId);
                    intent.putExtra("tittle", tv_nj.getText().toString());
                    getActivity().startActivity(intent);
                } else {
                    CustomToast.showMessage("请选择日期");
                    return;
                }
                break;
            // Same checks as the class info button; the title adds the attendance suffix to the
            // class name.
            case R.id.rl_teacher_pic:
                if (!"".equals(dateAdapter.getSelectedDate())&&dateAdapter.getSelectedDate() != null) {
                    if (TextUtils.isEmpty(classId)){
                        CustomToast.showMessage("请选择托管班");
                        return;
                    }
                    Intent intent = new Intent(getActivity(), TeacherTendanceReordActivity.class);
                    intent.putExtra("selected_date", dateAdapter.getSelectedDate());
                    intent.putExtra("ph_class_id", classId);
                    intent.putExtra("tittle", tv_nj.getText().toString() + "考勤");
                    getActivity().startActivity(intent);
                } else {
                    CustomToast.showMessage("请选择日期");
                    return;
                }
                break;
            // Comments are allowed only after attendance is taken (checkedStatus 1); otherwise a
            // toast says unattended courses cannot be commented on.
            case R.id.rl_mark:
                Intent intent;
                intent = new Intent();
                if (selectedScheduleId != null) {
                    if (checkedStatus == 1) {
                        intent.setClass(getContext(), ClassroomCommentsActivity.class);
                        intent.putExtra("schedule_id", selectedScheduleId);
                        startActivity(intent);
                    } else {
                        CustomToast.showMessage("未考勤的课程不能点评");
                    }
                } else {
                    CustomToast.showMessage("请选择课程");
                }

                break;
            // Punching in needs a selected schedule, no earlier punch (checkedIn 0) and a course
            // date equal to today.
            case R.id.rl_punch:
                if (selectedScheduleId != null) {
                    if (checkedIn == 0) {
                        //今日的课程，直接去打卡
                        if (PointYear == Point_nowYear && PointMonth == currentMonth && PointDay == currentDay) {
                            intent = new Intent();
                            intent.setClass(getContext(), AttendanceCardingActivity.class);
                            intent.putExtra("school_lontitude", longitude);
                            intent.putExtra("school_latiude", latitude);
                            intent.putExtra("schedule_id", selectedScheduleId);
                            startActivity(intent);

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
            // With no isFreezed value nothing happens. If isFreezed is "0", untaken attendance
            // follows the date rules and taken attendance opens the edit screen. Any other
            // isFreezed value opens the read-only details.
            case R.id.rl_check:
                intent = new Intent();
                if (selectedScheduleId != null) {
                    if (isFreezed != null) {
                        if (isFreezed.equals("0")) {
                            if (checkedStatus == 0) {
                                //补考勤
                                if (PointYear < Point_nowYear) {
                                    intent.setClass(getContext(), ToAttendanceReordActivity.class);
                                    intent.putExtra("schedule_id", selectedScheduleId);
                                    intent.putExtra("is_checked", checkedStatus);
                                    startActivity(intent);
                                } else if (PointYear == Point_nowYear) {
                                    if (PointMonth < currentMonth) {
                                        intent.setClass(getContext(), ToAttendanceReordActivity.class);
                                        intent.putExtra("schedule_id", selectedScheduleId);
                                        intent.putExtra("is_checked", checkedStatus);
                                        startActivity(intent);
                                    } else if (PointMonth == currentMonth) {
                                        //当前月份的课程
                                        if (PointDay < currentDay) {

                                            //去补考勤
                                            intent.setClass(getContext(), ToAttendanceReordActivity.class);
                                            intent.putExtra("schedule_id", selectedScheduleId);
                                            intent.putExtra("is_checked", checkedStatus);
                                            startActivity(intent);
                                        } else {
                                            if (PointDay == currentDay) {

                                                // Attendance for today's course requires the
                                                // teacher's punch-in first.
                                                if (checkedIn == 1) {
                                                    //去考勤
                                                    intent.setClass(getContext(), ToAttendanceReordActivity.class);
                                                    intent.putExtra("schedule_id", selectedScheduleId);
                                                    intent.putExtra("is_checked", checkedStatus);
                                                    startActivity(intent);
                                                } else {
                                                    CustomToast.showMessage("请先打卡再考勤");
                                                }

                                            } else {
                                                CustomToast.showMessage("未到考勤时间");
                                            }
                                        }
                                    } else {
                                        CustomToast.showMessage("未到考勤时间");
                                    }

                                } else {
                                    CustomToast.showMessage("未到考勤时间");
                                }

                            } else if (checkedStatus == 1) {

                                //修改考勤
                                intent.setClass(getContext(), ToAttendanceReordActivity.class);
                                intent.putExtra("schedule_id", selectedScheduleId);
                                intent.putExtra("is_checked", checkedStatus);
                                startActivity(intent);
                            }
                        } else {
                            intent.setClass(getContext(), AttendanceRecordDetailsActivity.class);
                            intent.putExtra("schedule_id", selectedScheduleId);
                            startActivity(intent);
                        }

                    }

                } else {
                    CustomToast.showMessage("请选择课程");
                }

                break;
            case R.id.btn_exit:
                confirmExit();
                break;
            // Submitting a punch needs both a selected date and a class id before the server check
            // runs.
            case R.id.btn_submit:
                if (!"".equals(dateAdapter.getSelectedDate())&&dateAdapter.getSelectedDate() != null) {
                    if (TextUtils.isEmpty(classId)){
                        CustomToast.showMessage("请选择托管班");
                        return;
                    }
                    submitPunchIn();
                } else {
                    CustomToast.showMessage("请选择打卡日期");
                    return;
                }
                break;
        }

    }

    /**
     * 打卡
     */
    public void submitPunchIn() {
        RequestParams params = new RequestParams();
        // Coordinates go out as Double text, so before any fix arrives they are sent as "0.0".
        params.put("long", longitudeValue + "");
        params.put("lat", latitudeValue + "");
        params.put("selete_date", dateAdapter.getSelectedDate());
        params.put("ph_class_id", classId);
        ApiClient.checkPunchAllowed(params, (String) PrefsUtils.getPref(getActivity(), "apitoken", ""), new ApiCallback() {
            @Override
            public void onSuccess(Object returnObj) {
                if (returnObj != null) {
                    CheckDKResponse response = (CheckDKResponse) returnObj;
                    // When not allowed, the server's message is toasted and no punch request is
                    // made.
                    if (response.getData().isIs_allow()) {
                        RequestParams params = new RequestParams();
                        params.put("ph_class_id", classId);
                        params.put("select_date", dateAdapter.getSelectedDate());
                        params.put("address", address);
                        params.put("photo", "");
                        //打卡
                        ApiClient.submitPunch(params, (String) PrefsUtils.getPref(getActivity(), "apitoken", ""), new ApiCallback() {
                            @Override
                            public void onSuccess(Object returnObj) {
                                // The loading indicator is dismissed on both outcomes of the punch
                                // request.
                                dismissLoading();
                                CustomToast.showMessage(getResources().getString(R.string.punch_success));
                            }

                            @Override
                            public void onFailure(OkHttpException failuer) {
                                dismissLoading();
                                CustomToast.showMessage(failuer.getEmsg());
                            }
                        });

                    } else {
                        CustomToast.showMessage(response.getData().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                CustomToast.showMessage(failuer.getEmsg());
            }
        });
    }

    //切换周、月、学期视图
    public void selectTab(int option) {
        if (option == 0) {
            selectedTab = 0;
            tvWeek.setBackgroundResource(R.drawable.round_top_left_white);
            tvMonth.setBackground(null);
            tvTerm.setBackground(null);
            tvWeek.setTextColor(hostContext.getResources().getColor(R.color.color_theme));
            tvMonth.setTextColor(hostContext.getResources().getColor(R.color.gray));
            tvTerm.setTextColor(hostContext.getResources().getColor(R.color.gray));

            if (weekDayList != null) {
                applyDayList(weekDayList);
            }
        } else if (option == 1) {
            selectedTab = 1;
            tvWeek.setBackground(null);
            tvMonth.setBackgroundResource(R.drawable.round_white);
            tvTerm.setBackground(null);
            tvWeek.setTextColor(hostContext.getResources().getColor(R.color.gray));
            tvMonth.setTextColor(hostContext.getResources().getColor(R.color.color_theme));
            tvTerm.setTextColor(hostContext.getResources().getColor(R.color.gray));
            if (monthDayList != null) {
                applyDayList(monthDayList);
            }
        } else if (option == 2) {
            selectedTab = 2;
            tvWeek.setBackground(null);
            tvMonth.setBackground(null);
            tvTerm.setBackgroundResource(R.drawable.round_top_right_white);
            tvWeek.setTextColor(hostContext.getResources().getColor(R.color.gray));
            tvMonth.setTextColor(hostContext.getResources().getColor(R.color.gray));
            tvTerm.setTextColor(hostContext.getResources().getColor(R.color.color_theme));
            if (termDayList != null) {
                applyDayList(termDayList);
            }
        }
    }


    /**
     * Posted after a successful timetable load; it returns early once views are unbound, and it
     * otherwise re-applies the current tab so the strip gets the newly filled list.
     */
    private Runnable updateDateRunnable = new Runnable() {
        @Override
        public void run() {
            if (tvDate == null) {
                return;
            }
            tvDate.setText(currentTime);
            if (selectedTab == 0) {
                selectTab(0);
            } else if (selectedTab == 1) {
                selectTab(1);
            } else if (selectedTab == 2) {
                selectTab(2);
            }
        }
    };
    /**
     * Posted when the timetable load fails or returns no timetable object.
     */
    private Runnable dismissLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            dismissLoading();
        }
    };
    /**
     * Shows the empty-state view and hides the submit button; hideEmptyRunnable below reverses
     * both.
     */
    private Runnable showEmptyRunnable = new Runnable() {
        @Override
        public void run() {

            if (rlWuWuTuo == null) {
                return;
            }
            rlWuWuTuo.setVisibility(View.VISIBLE);
            btn_submit.setVisibility(View.GONE);
        }
    };
    private Runnable hideEmptyRunnable = new Runnable() {
        @Override
        public void run() {
            if (rlWuWuTuo == null) {
                return;
            }
            rlWuWuTuo.setVisibility(View.GONE);
            btn_submit.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Posted when loading schedule details fails; it does nothing, so the previously shown details
     * stay on screen.
     */
    private Runnable emptyRunnable = new Runnable() {
        @Override
        public void run() {

        }
    };

    /**
     * Does nothing until schedulData exists. Otherwise it refreshes the strip, rebuilds the slot
     * rows once labels exist, drops the loading indicator, then takes the selected class id from
     * schedulData. The detail load is started on a new thread, and it is skipped if the fragment
     * is no longer attached.
     */
    private void applyDayList(List<WeekDayArr> dayList) {
        if (schedulData != null) {
            dateAdapter.updateData(schedulData, dayList);
            if (timeSlots != null) {
                buildTimeSlots();
            }
            dismissLoading();

            selectedScheduleId = schedulData.getSelectedClassID();
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    if (getActivity() == null) {
                        return;
                    } else {
                        loadScheduleDetail(selectedScheduleId);
                    }

                }
            }.start();

        }
    }

    /**
     * 初始化ScrollLayout
     */
    private void setupScrollLayout() {
        linSchedul.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                linSchedul.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Max offset is the space below the block: for a screen height of 1920 px, a block
                // height of 400 and a top at Y 300, it is 1920 − 400 − 300 = 1220.
                scrollDownLayout.setMaxOffset(DisplayUtils.getScreenHeight(getActivity()) -
                        linSchedul.getHeight() - DisplayUtils.getViewScreenY(linSchedul));
                scrollDownLayout.setExitOffset(DisplayUtils.dpToPx(getActivity(), 0));
                scrollDownLayout.setIsSupportExit(false);
                scrollDownLayout.setAllowHorizontalScroll(false);

                scrollDownLayout.setOnScrollChangedListener(scrollListener);
                scrollDownLayout.setToOpen();
                // The layout starts open with a fully transparent background; scrollListener
                // raises the alpha as it closes.
                scrollDownLayout.getBackground().setAlpha(0);
            }
        });
    }

    /**
     * Clears the day lists before the request so a successful response replaces rather than
     * appends. UI changes from the callbacks go through handler.post, so they run on the main
     * thread where the handler was created.
     */
    public void loadTimetable(String selectedScheduleId) {

        if (weekDayList != null) {
            weekDayList.clear();
        }
        if (monthDayList != null) {
            monthDayList.clear();
        }
        if (termDayList != null) {
            termDayList.clear();
        }
        if (timeSlots != null) {
            termDayList.clear();
        }
        if(firstLoad){
            showLoading("加载中...");
        }
        firstLoad = false;
        HttpUtils.get("https://api.example/api/puhuiTimetable", (String) PrefsUtils.getPref(getContext(), "apitoken", ""), new HttpUtils.HttpCallback() {
            @Override
            public void onFail() {
                errorMsg = getMsg();
                handler.post(dismissLoadingRunnable);
            }

            @Override
            public void onSuccess() {
                LogUtils.info("ssssssss", getData());
                // Only an exact "[]" body shows the empty state; any other body hides it, whatever
                // the response code.
                if ("[]".equals(getData())) {
                    handler.post(showEmptyRunnable);
                } else {
                    handler.post(hideEmptyRunnable);
                }
                // Only a 200 response with a timetable object replaces schedulData and refills the
                // three day lists. Anything else just drops the loading indicator.
                if (getCode() == 200 && getDataJSONObject() != null) {
                    schedulData = JSON.parseObject(getDataJSONObject().toJSONString(), SchedulData.class);
                    String weekString = getDataJSONObject().getString("weekDayArr");
                    String monthString = getDataJSONObject().getString("monthDayArr");
                    String termString = getDataJSONObject().getString("termDayArr");
                    currentTime = getDataJSONObject().getString("currentTime");
                    // A null or one-character string is skipped; "[]" passes and parses to an
                    // empty list.
                    if (weekString != null && weekString.length() > 1) {
                        weekDayList.addAll(JSON.parseArray(weekString, WeekDayArr.class));
                    }
                    if (monthString != null && monthString.length() > 1) {
                        monthDayList.addAll(JSON.parseArray(monthString, WeekDayArr.class));
                    }
                    if (termString != null && termString.length() > 1) {
                        termDayList.addAll(JSON.parseArray(termString, WeekDayArr.class));
                    }
                    // Fixed labels for the two care slots, noon and evening; with two entries
                    // buildTimeSlots makes three rows.
                    timeSlots = new String[]{"午托", "晚托"};
                    handler.post(updateDateRunnable);
                } else {
                    handler.post(dismissLoadingRunnable);
                }
            }
        });
    }

    /**
     * Empties the student lists under the lock before the request. On success both lists are
     * refilled under the same lock and updateInfoRunnable is posted; on failure the lists stay
     * empty and only the no-op runnable is posted.
     */
    private void loadScheduleDetail(String scheduleId) {
        synchronized (students) {
            if (studentGroups != null) {
                studentGroups.clear();
            }
            if (students != null) {
                students.clear();
            }
        }
        HttpUtils.get("https://api.example/api/timetable/show?schedule_id=" + scheduleId, (String) PrefsUtils.getPref(getContext(), "apitoken", ""), new HttpUtils.HttpCallback() {
            @Override
            public void onFail() {
                errorMsg = getMsg();
                handler.post(emptyRunnable);
            }

            @Override
            public void onSuccess() {
                if (getCode() == 200 && getData() != null) {
                    isFreezed = getDataJSONObject().getString("is_freezed");
                    month = getDataJSONObject().getString("month");
                    day = getDataJSONObject().getString("day");
                    nowYear = getDataJSONObject().getString("now_year");
                    year = getDataJSONObject().getString("year");
                    canChecked = getDataJSONObject().getString("is_can_checked");
                    courseTime = getDataJSONObject().getString("course_time");

                    // getIntValue gives 0 when a key is missing, so absent flags read as not
                    // checked, not punched and not reviewed.
                    checkedStatus = getDataJSONObject().getIntValue("is_checked");
                    checkedIn = getDataJSONObject().getIntValue("is_checkedin");
                    reviewed = getDataJSONObject().getIntValue("is_reviewed");
                    schoolName = getDataJSONObject().getString("school_name");
                    courseName = getDataJSONObject().getString("course_name");
                    longitude = getDataJSONObject().getString("longitude");
                    latitude = getDataJSONObject().getString("latitude");
                    studentsCount = getDataJSONObject().getIntValue("students_count");

                    String groupString = getDataJSONObject().getString("students_list");
                    synchronized (students) {
                        studentGroups.clear();
                        students.clear();
                        // An empty or missing student list leaves no groups, and the flattening
                        // loop below then adds nothing.
                        if (groupString != null && groupString.length() >= 1) {
                            studentGroups.addAll(JSON.parseArray(groupString, Students_list.class));
                        }
                        // Flattens every group's students into one list in group order; sorting
                        // happens later on the main thread.
                        for (int i = 0; i < studentGroups.size(); i++) {
                            List<StudentsList> student = studentGroups.get(i).getStudentsList();
                            for (int k = 0; k < student.size(); k++) {
                                students.add(student.get(k));
                            }
                        }
                    }

                    handler.post(updateInfoRunnable);
                } else {
                    handler.post(emptyRunnable);

                }
            }
        });
    }

    /**
     * Runs on the main thread after a detail load; it returns early once views are unbound, then
     * fills the course labels, the three status texts, the attendance button text and the student
     * list.
     */
    private Runnable updateInfoRunnable = new Runnable() {
        @Override
        public void run() {
            if (tvClass == null) {
                return;
            }
            tvClass.setText(courseName);
            tvSchool.setText(schoolName);
            tvNumber.setText(studentsCount + "人");
            tvTime.setText(courseTime);
            //打卡状态，考勤状态、点评状态
            if (checkedIn == 1) {
                tv_punchMain.setText("已打卡");
                tvPunch.setText("已打卡");
            } else {
                tv_punchMain.setText("教师打卡");
                tvPunch.setText("未打卡");

            }
            if (reviewed == 1) {
                tvRemark.setText("已点评");
            } else {
                tvRemark.setText("未点评");

            }

            if (checkedStatus == 1) {
                tvCheck.setText("已考勤");
            } else {
                tvCheck.setText("未考勤");
            }

            //判断考勤按钮文字
            if (isFreezed != null) {
                if (isFreezed.equals("0")) {
                    if (checkedStatus == 0) {
                        //补考勤
                        int PointMonth = Integer.parseInt(month);//课程月份
                        int PointDay = Integer.parseInt(day);
                        int PointNowYear = Integer.parseInt(nowYear);
                        int PointYear = Integer.parseInt(year);
                        if (PointYear == PointNowYear) {
                            //当前年份
                            if (PointMonth < currentMonth) {
                                tv_checkMain.setText("补考勤");
                            } else if (PointMonth > currentMonth) {
                                tv_checkMain.setText("学生考勤");
                            } else {
                                //当前月份的课程
                                if (PointDay < currentDay) {
                                    //去补考勤
                                    tv_checkMain.setText("补考勤");
                                } else if (PointDay >= currentDay) {
                                    tv_checkMain.setText("学生考勤");
                                } else if (PointDay < currentDay) {
                                    tv_checkMain.setText("补考勤");

                                }
                            }

                        } else if (PointYear < PointNowYear) {
                            tv_checkMain.setText("补考勤");
                        } else {
                            tv_checkMain.setText("学生考勤");

                        }
                    } else if (checkedStatus == 1) {
                        //修改考勤
                        tv_checkMain.setText("修改考勤");

                    }
                } else {
                    //查看考勤
                    tv_checkMain.setText("查看考勤");
                }
            }

            // Replaces the sorted list with a fresh sorted copy taken under the lock, shows the
            // first student's capital letter, and attaches a new adapter. A pinyin format
            // exception is printed and the remaining steps are skipped.
            try {
                //学生名单数据
                //根据a-z进行排序
                if (sortedStudents != null) {
                    sortedStudents.clear();
                }
                synchronized (students) {
                    sortedStudents.addAll(PinyinSorter.sortStudents(students));
                }

                if (sortedStudents.size() > 0) {
                    tvIndex.setText(sortedStudents.get(0).getCapital_letter());
                }
                listAdapter = new StudentListAdapter(hostContext, sortedStudents, R.layout.layout_schedul_student_item);
                recyclerList.setAdapter(listAdapter);

            } catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
                badHanyuPinyinOutputFormatCombination.printStackTrace();
            }

        }
    };

    /**
     * Rebuilds the time column: row 0 is a header sized by dip60 × dip20, and each slot adds a row
     * sized by dip60 × dip80 labelled with timeSlots[i - 1]. It then sizes the content area to fit
     * those rows and resets the scroll layout offsets.
     */
    private void buildTimeSlots() {
        if (classTime != null) {
            classTime.removeAllViews();
        }

        for (int i = 0; i < timeSlots.length + 1; i++) {
            if (i == 0) {
                View layout = LayoutInflater.from(hostContext).inflate(R.layout.layout_apply_header, null);
                // 横摸条
                ImageView hengmoguanli = layout.findViewById(R.id.icon);
                LinearLayout.LayoutParams hulmgl = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                hulmgl.width = hostContext.getResources()
                        .getDimensionPixelOffset(R.dimen.dip60);
                hulmgl.height = hostContext.getResources()
                        .getDimensionPixelOffset(R.dimen.dip20);
                hengmoguanli.setLayoutParams(hulmgl);
                classTime.addView(layout);
            } else {
                View layout = LayoutInflater.from(hostContext).inflate(R.layout.layout_apply_time_item, null);
                RelativeLayout lin = layout.findViewById(R.id.rl_time);
                LinearLayout.LayoutParams hulmgl = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                hulmgl.width = hostContext.getResources()
                        .getDimensionPixelOffset(R.dimen.dip60);
                hulmgl.height = hostContext.getResources()
                        .getDimensionPixelOffset(R.dimen.dip80);
                lin.setLayoutParams(hulmgl);

                TextView tvTime = layout.findViewById(R.id.tv_time);
                tvTime.setText(timeSlots[i - 1] + "");
                classTime.addView(layout);
            }

        }

        //获取子view的目的是给ScrollLayout设置布局大小
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Content height is one header plus one row per slot; with two slots it is dip20 + 2 ×
        // dip80.
        int itemHeight = hostContext.getResources().getDimensionPixelOffset(R.dimen.dip20) + hostContext.getResources().getDimensionPixelOffset(R.dimen.dip80) * (timeSlots.length);
        linearParams.height = itemHeight;
        linearParams.width = DisplayUtils.getScreenWidth(getActivity());
        linContent.setLayoutParams(linearParams);

        int whiteHeight = DisplayUtils.getScreenHeight(getActivity());
        int rTop = hostContext.getResources().getDimensionPixelOffset(R.dimen.dip150);

        // Example: with a screen height of 1920 px, dip150 resolving to 450, itemHeight 540 and a
        // block top at Y 300, maxOffset is 1920 − 450 − 540 − 300 = 630; this replaces the value
        // set in setupScrollLayout.
        int maxOffset = whiteHeight - rTop - itemHeight - DisplayUtils.getViewScreenY(linSchedul);
        scrollDownLayout.setMaxOffset(maxOffset);
        scrollDownLayout.setMinOffset(hostContext.getResources().getDimensionPixelOffset(R.dimen.dip230));
        scrollDownLayout.setIsSupportExit(false);
        scrollDownLayout.setAllowHorizontalScroll(false);

        scrollDownLayout.setOnScrollChangedListener(scrollListener);
        scrollDownLayout.setToOpen();
        scrollDownLayout.getBackground().setAlpha(0);

    }

    /**
     * Only progress changes have an effect; a finished scroll does nothing and child scrolls are
     * just logged.
     */
    private ScrollLayout.OnScrollChangedListener scrollListener = new ScrollLayout.OnScrollChangedListener() {
        @Override
        public void onScrollFinished(ScrollLayout.Status status) {

        }

        @Override
        public void onChildScroll(int currentY) {
            LogUtils.debug("msg", currentY + "");

        }

        @Override
        public void onScrollProgressChanged(float precent) {
            if (precent >= 0) {
                float alpha = precent * 180;
                if (alpha > 180) {
                    alpha = 180;
                } else if (alpha < 0) {
                    alpha = 0;
                }
                int transalpha = 180 - (int) alpha;
                scrollDownLayout.getBackground().setAlpha(transalpha);
            }


        }
    };

    /**
     * 监听ListView的滚动事件，用于实现字母索引的动态显示。
     */
    private class StudentIndexScrollListener implements AbsListView.OnScrollListener {
        /**
         * Starts at -1 so the first scroll callback always sets the header letter.
         */
        private int lastFirstPosition = -1;

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // 显示的第一个 Item 的 position
            int firstVisiblePosition = view.getFirstVisiblePosition();
            // 获取第一个可见 Item 之后的 Item 的视图
            View nextItem = view.getChildAt(firstVisibleItem + 1 - view.getFirstVisiblePosition());
            if (nextItem != null) {
                // 滚动过程中若某字母首次出现的位置到了索引条的位置就进行移动
                if (nextItem.getTop() <= indexHeight && sortedStudents.get(firstVisiblePosition + 1).getLetter()) {
                    llIndex.setY(nextItem.getTop() - indexHeight);
                } else {
                    llIndex.setY(0);
                }
            }

            // The letter text changes only when a different row becomes first visible, not on
            // every scroll callback.
            if (lastFirstPosition != firstVisiblePosition) {
                lastFirstPosition = firstVisiblePosition;
                if (sortedStudents.size() > 0) {
                    tvIndex.setText(sortedStudents.get(lastFirstPosition).getCapital_letter());
                }
            }

        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (llIndex != null || indexHeight < 1) {
                indexHeight = llIndex.getMeasuredHeight();
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStudentLabel(ClassSchedulModel event) {
        if (getActivity() == null) {
            return;
        } else {
            loadScheduleDetail(selectedScheduleId);

        }
    }

    /**
     * 记录拨号事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CallPhone(CallMobilePhoneModel event) {
        callPhoneModel = event;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ApiResult event) {
        if (getActivity() == null) {
            return;
        } else {
            int index = event.getCode();
            // For this event the code is the date-strip position to scroll to. The strip posts no
            // id, so the tapped day's class of the picked slot becomes current and its details are
            // loaded.
            selectedScheduleId = event.getMessage();
            for (ClassArr c : dateAdapter.weekDays.get(index).getClassArr()) {
                // The category id is compared as text with the slot tag, and the first matching
                // class wins.
                if (String.valueOf(c.getCategory_id()).equals(dateAdapter.getSelectedSlotTag())) {
                    selectedScheduleId = c.getSchedule_id();
                    break;
                }
            }
            recycleview.smoothScrollToPosition(index);
            loadScheduleDetail(selectedScheduleId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ToChecked(ToCheckedModel event) {
        loadTimetable(selectedScheduleId);

    }

    /**
     * 注销事件订阅
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) unbinder.unbind();
        locationClient.unRegisterLocationListener(locationListener); //注销掉监听
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPickResult(String s, String... strings) {
        //选择班级
        tv_nj.setText(strings[0] + strings[1]);
        if (strings[1] != null && !"".equals(strings[1])) {
            if (strings[0] != null && !"".equals(strings[0])) {
                for (Data d : pickerDataList) {
                    if (d.data.equals(strings[0])) {
                        for (Data item : d.items) {
                            if (item.data.equals(strings[1])) {
                                classId = item.pid;
                                break;
                            }
                        }
                        break;
                    }

                }
            }

        }


    }
}
