/*
 * Builds the teacher home screen: a banner carousel, shortcut menus with three badge counters, up
 * to three message rows and today's class rows, each filled by its own request. onCreateView
 * creates the two lists and reads the saved login bean, then initView binds views, starts the ad,
 * class, message and count loads and attaches the list adapters. Network callbacks fill
 * messageList or classList and then post to messageHandler, whose what value picks the adapter to
 * refresh. loadNotes runs on every resume or unhide while the fragment is visible; it sets the
 * badges, posts a tab count event and may show a popup. Menu clicks either open MainActivity at a
 * tab index or start a screen, and the contract and user-info shortcuts first ask the server about
 * registration when the saved bean says unregistered.
 */
package com.RalreRa.JiaoShi.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.activity.BannerWebViewActivity;
import com.RalreRa.JiaoShi.activity.DkNewActivity;
import com.RalreRa.JiaoShi.activity.FangYiActivity;
import com.RalreRa.JiaoShi.activity.MainActivity;
import com.RalreRa.JiaoShi.activity.TCSchedulActivity;
import com.RalreRa.JiaoShi.activity.attendance.AttendanceRecordActivity;
import com.RalreRa.JiaoShi.activity.home.HomeMyClassActivity;
import com.RalreRa.JiaoShi.activity.user.ContractInfoActivity;
import com.RalreRa.JiaoShi.activity.user.NewCheckUserInfoActivity;
import com.RalreRa.JiaoShi.activity.user.NewEditUserInfoActivity;
import com.RalreRa.JiaoShi.activity.user.NewUserInfoActivity;
import com.RalreRa.JiaoShi.model.AdListModel;
import com.RalreRa.JiaoShi.model.FristMessageInfo;
import com.RalreRa.JiaoShi.model.LoginModel;
import com.RalreRa.JiaoShi.model.NoteModel;
import com.RalreRa.JiaoShi.model.TeacherInfoModel;
import com.RalreRa.JiaoShi.model.TodayClassModel;
import com.RalreRa.JiaoShi.model.UpdateMessageTabNumber;
import com.RalreRa.JiaoShi.net.OkHttpException;
import com.RalreRa.JiaoShi.utils.Banner.ImageSlideshow;

import app.ui.NoteDialog;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.net.RequestParams;
import app.permission2.HomeLocationPermissions;
import app.ui.helper.CustomToast;
import app.ui.helper.HttpUtils;
import app.ui.helper.PrefsUtils;

import app.photo.upload.BaseListAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import permissions.dispatcher.PermissionUtils;
import pub.devrel.easypermissions.EasyPermissions;

import q.rorbin.badgeview.QBadgeView;

public class HomeFragment extends BaseFragment implements View.OnClickListener {
    public TextView cancelView;
    public RelativeLayout emptyLayout;
    /**
     * Set only when the ad request succeeds; the banner click handler indexes into its ad list, so
     * it stays null until that response arrives.
     */
    public AdListModel adListModel;
    public ImageSlideshow bannerSlideshow;
    public LinearLayout topLayout;
    public TextView titleView;
    public View rootView;
    public LinearLayout menuSchedule;
    public LinearLayout menuMyClass;
    public LinearLayout menuLocation;
    public LinearLayout menuHomeTab;
    public LinearLayout menuAttendance;
    public LinearLayout menuNotices;
    public LinearLayout menuProfile;
    public LinearLayout menuTcSchedule;
    public LinearLayout menuFangYi;
    public LinearLayout menuContractInfo;
    public LinearLayout menuUserInfo;
    /**
     * Both adapters are built in initView over the shared lists, and their refreshes go only
     * through messageHandler.
     */
    public BaseListAdapter<FristMessageInfo> messageAdapter;
    public BaseListAdapter<TodayClassModel.DataBeanX.DataBean> classAdapter;
    /**
     * Holds at most three rows: loadMessages keeps the first three server messages, or adds three
     * placeholder rows when the server returns none.
     */
    public List<FristMessageInfo> messageList;
    public List<TodayClassModel.DataBeanX.DataBean> classList;

    /**
     * Bound in initView to the user-info, contract and FangYi menus; loadNotes sets their numbers
     * from the notes response.
     */
    public QBadgeView basicBadge, contractBadge, schoolBadge;
    public ListView messageListView;
    public ListView classListView;
    /**
     * Login bean read from preferences under "userlogin"; the contract and user-info click paths
     * may update its is_register and save it back under the same key.
     */
    public LoginModel.DataBean userInfo;
    /**
     * 刷新消息列表或今日课表
     */
    public Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The value 1 is sent by loadMessages and 2 by loadTodayClasses; any value other than
            // 1 refreshes the class list. A no-argument Handler binds to the looper of the thread
            // that constructs the fragment.
            if (msg.what==1) {
                messageAdapter.notifyDataSetChanged();
            }else {
                classAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Mirrors the last onHiddenChanged value so onResume can skip reloading notes while the
     * fragment is hidden.
     */
    public boolean hiddenState;

    @Override
    @Nullable

    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Inflated with a null parent, so the container passed in is not used for layout
        // parameters.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_home, null);
        bannerSlideshow = rootView.findViewById(R.id.slideshow);
        messageListView = rootView.findViewById(R.id.messageListView);
        classListView = rootView.findViewById(R.id.classListView);
        messageList = new ArrayList<>();
        classList = new ArrayList<>();
        // requireNonNull throws if the fragment is not attached to a context yet.
        userInfo = PrefsUtils.getBean(Objects.requireNonNull(getContext()), "userlogin");
        // Must run after rootView and both lists exist, because initView looks up views in
        // rootView, starts the loads that fill the lists and builds adapters over them.
        initView();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Releases the slideshow before the base class teardown so the banner stops before the
        // fragment is gone.
        bannerSlideshow.release();
        super.onDestroy();
    }

    /**
     * Used only to post the note popup, so the paused check happens when the runnable runs rather
     * than when the response arrives.
     */
    public Handler uiHandler = new Handler();

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment clears paused and reloads notes; hiding it sets paused so a pending
        // popup is skipped.
        this.hiddenState = hidden;
        if (!hidden) {
            paused = false;
            loadNotes();
        } else {
            paused = true;
        }
    }

    /**
     * Set by onPause and by hiding, cleared by onResume and by showing; read through isPaused
     * before the note dialog is shown.
     */
    public boolean paused;

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        // A fragment hidden behind another one does not reload notes when the activity resumes; it
        // reloads later when onHiddenChanged(false) fires.
        if (hiddenState) {

        } else {
            loadNotes();
        }

    }

    /**
     * Reads the three unread counts and posts their total as an UpdateMessageTabNumber tagged 2; a
     * failed request posts nothing.
     */
    public final void loadMessageCount() {
        String api_token = (String) PrefsUtils.getPref(getContext(), "apitoken", "");
        HttpUtils.get("https://teacher.example/api/message-count-new", api_token, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess() {
                if (getCode() == 200) {
                    if (getData() != null) {
                        // The "count" field is a JSON array whose first three entries are read in
                        // order as basic, contract and school counts.
                        String countStr = getDataJSONObject().getString("count");
                        List<Object> countArr = com.alibaba.fastjson.JSON.parseArray(countStr);
                        Object[] arrayCount = countArr.toArray();
                        if (arrayCount != null) {
                            // Fewer than three entries posts no event at all.
                            if (arrayCount.length >= 3) {
                                int basicNumber = Integer.parseInt(arrayCount[0].toString());
                                int contractNumber = Integer.parseInt(arrayCount[1].toString());
                                int schoolNumber = Integer.parseInt(arrayCount[2].toString());
                                // Negative counts are clamped to zero before summing; for example
                                // entries 2, -1 and 4 give 2, 0 and 4 and a posted total of 6.
                                basicNumber = Math.max(basicNumber, 0);
                                contractNumber = Math.max(contractNumber, 0);
                                schoolNumber = Math.max(schoolNumber, 0);
                                EventBus.getDefault().post(new UpdateMessageTabNumber(basicNumber + contractNumber + schoolNumber, 2));
                            }
                        }
                    }
                }
            }

            @Override
            public void onFail() {
            }
        });
    }

    /**
     * Clears the field list before the request, so the list stays empty if the response carries no
     * data.
     */
    public final void loadMessages() {
        if (messageList != null)
            messageList.clear();

        String api_token = (String) PrefsUtils.getPref(getContext(), "apitoken", "");
        HttpUtils.get("https://teacher.example/api/message", api_token, new HttpUtils.HttpCallback() {
            @Override
            public void onFail() {
                CustomToast.showMessage(getMsg());
            }

            @Override
            public void onSuccess() {
                // The local messageList declared below shadows the field, which is why the field
                // is reached through getMessages().
                if (getCode() == 200 && getData() != null) {
                    String messageStr = getDataJSONObject().getString("data");
                    if (messageStr != null && messageStr.length() >= 1) {
                        List<FristMessageInfo> messageList = com.alibaba.fastjson.JSON.parseArray(messageStr, FristMessageInfo.class);
                        // Five messages keep only the first three, two messages are added as they
                        // are, and an empty array adds three rows.
                        if (messageList.size() >= 3) {
                            getMessages().addAll(com.alibaba.fastjson.JSON.parseArray(messageStr, FristMessageInfo.class).subList(0, 3));
                        } else if (messageList.size() == 0) {
                            FristMessageInfo info = new FristMessageInfo();
                            info.setMessage("暂无消息");
                            getMessages().add(info);
                            getMessages().add(info);
                            getMessages().add(info);
                        } else {
                            getMessages().addAll(com.alibaba.fastjson.JSON.parseArray(messageStr, FristMessageInfo.class));
                        }
                    }
                } else {
                    CustomToast.showMessage(getMsg());
                }
                // Sent for both success and error codes, so the adapter always redraws after the
                // clear at the top.
                Message msg = new Message();
                msg.what = 1;
                messageHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Called from onResume and onHiddenChanged, so the popup and badges update each time the
     * fragment becomes visible.
     */
    public final void loadNotes() {
        String api_token = (String) PrefsUtils.getPref(getContext(), "apitoken", "");
        ApiClient.getNotes(null, api_token, new ApiCallback() {
            @Override
            public void onFailure(OkHttpException failuer) {
                CustomToast.showMessage(failuer.getEmsg());
            }

            @Override
            public void onSuccess(Object response) {
                NoteModel note = (NoteModel) response;
                if (note.getData() != null) {
                    // The dialog is only posted when there is at least one popup entry, and is
                    // skipped if the fragment was paused by the time the runnable runs.
                    if (note.getData().getPopData().size() > 0) {
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!isPaused()) {
                                    new NoteDialog().showDialog(getContext(), note.getData().getPopData());
                                }
                            }
                        });
                    }

                    // The three badge numbers and their total are both taken from index_num; the
                    // event is tagged 1, while loadMessageCount tags its total 2.
                    if (note.getData().getIndex_num() != null) {
                        getBasicBadge().setBadgeNumber(note.getData().getIndex_num().getBasic());
                        getContractBadge().setBadgeNumber(note.getData().getIndex_num().getContract());
                        getSchoolBadge().setBadgeNumber(note.getData().getIndex_num().getSchool());
                        EventBus.getDefault().post(new UpdateMessageTabNumber(note.getData().getIndex_num().getBasic()
                                + note.getData().getIndex_num().getContract()
                                + note.getData().getIndex_num().getSchool(), 1));
                    }
                }
            }
        });
    }

    /**
     * Adds each ad image to the slideshow in list order and starts it only when at least one ad
     * exists; a failed request leaves the banner empty.
     */
    public final void loadAds() {
        RequestParams params = new RequestParams();
        String api_token = (String) PrefsUtils.getPref(getContext(), "apitoken", "");
        ApiClient.getAds(params, api_token, new ApiCallback() {
            @Override
            public void onFailure(OkHttpException failuer) {

            }

            @Override
            public void onSuccess(Object response) {
                adListModel = (AdListModel) response;
                if (adListModel.getCode() == 200) {
                    if (adListModel.getData().getAdList().size() > 0) {
                        // Images are added in the same order as the ad list, so the position
                        // reported by a banner click maps to the same ad.
                        for (int i = 0; i < adListModel.getData().getAdList().size(); i++) {
                            String imgUrl = adListModel.getData().getAdList().get(i).getImg_url();
                            bannerSlideshow.addImage(imgUrl);
                        }
                        bannerSlideshow.start();
                    }
                }
            }
        });
    }

    /**
     * Wires all views and click targets, then starts the four loads; each load refreshes its list
     * through messageHandler once its response arrives.
     */
    public final void initView() {
        cancelView = rootView.findViewById(R.id.cancelView);
        emptyLayout = rootView.findViewById(R.id.emptyLayout);
        topLayout = rootView.findViewById(R.id.topLayout);
        titleView = rootView.findViewById(R.id.titleView);
        cancelView.setOnClickListener(this);
        menuSchedule = rootView.findViewById(R.id.menuSchedule);
        menuMyClass = rootView.findViewById(R.id.menuMyClass);
        menuLocation = rootView.findViewById(R.id.menuLocation);
        menuHomeTab = rootView.findViewById(R.id.menuHomeTab);
        menuAttendance = rootView.findViewById(R.id.menuAttendance);
        menuProfile = rootView.findViewById(R.id.menuProfile);
        menuTcSchedule = rootView.findViewById(R.id.menuTcSchedule);
        menuFangYi = rootView.findViewById(R.id.menuFangYi);
        menuUserInfo = rootView.findViewById(R.id.menuUserInfo);
        menuContractInfo = rootView.findViewById(R.id.menuContractInfo);
        menuSchedule.setOnClickListener(this);
        menuMyClass.setOnClickListener(this);
        menuLocation.setOnClickListener(this);
        menuHomeTab.setOnClickListener(this);
        menuAttendance.setOnClickListener(this);
        menuProfile.setOnClickListener(this);
        menuTcSchedule.setOnClickListener(this);
        menuFangYi.setOnClickListener(this);
        menuUserInfo.setOnClickListener(this);
        menuContractInfo.setOnClickListener(this);
        menuNotices = (LinearLayout) rootView.findViewById(R.id.menuNotices);
        menuNotices.setOnClickListener(this);
        basicBadge = new QBadgeView(getContext());
        basicBadge.bindTarget(this.menuUserInfo);
        basicBadge.setGravityOffset(0, 23, false);
        contractBadge = new QBadgeView(getContext());
        contractBadge.bindTarget(this.menuContractInfo);
        contractBadge.setGravityOffset(0, 23, false);
        schoolBadge = new QBadgeView(getContext());
        schoolBadge.bindTarget(this.menuFangYi);
        schoolBadge.setGravityOffset(0, 23, false);
        topLayout.setVisibility(View.GONE);
        titleView.setText("智慧托管教师端");
        // Without a network the empty layout is shown and a toast appears, but the loads below are
        // still started.
        if (!isNetworkAvailable()) {
            emptyLayout.setVisibility(View.VISIBLE);
            CustomToast.showStringRes(R.string.network_fail_message);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
        loadAds();
        bannerSlideshow.setDotSpace(12);
        bannerSlideshow.setDotSize(12);
        bannerSlideshow.setDelay(2000);
        bannerSlideshow.setOnItemClickListener(new ImageSlideshow.BannerClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The click position indexes the same ad list whose images were added in loadAds,
                // and the ad's url is passed to the web view screen.
                AdListModel.DataBean.AdListBean item = adListModel.getData().getAdList().get(position);
                Intent it = new Intent(getContext(), BannerWebViewActivity.class);
                it.putExtra("url", item.getUrl());
                getContext().startActivity(it);
            }
        });
        // The class request is started before classAdapter is built; its callback refreshes the
        // list through messageHandler.
        loadTodayClasses();
        classAdapter = new BaseListAdapter<TodayClassModel.DataBeanX.DataBean>(getContext(),
                classList, R.layout.item_home_today_class) {

            @Override
            public void bindItem(app.ui.helper.CommonViewHolder holder, TodayClassModel.DataBeanX.DataBean item) {

                holder.setText(R.id.classNameView, item.getClass_name());
                holder.setText(R.id.timeView, item.getTime_format());
                // This text must match the placeholder written by loadTodayClasses, so the divider
                // line is hidden only on the row that stands for a day without classes.
                if (item.getClass_name().equals("今日没有课程")) {
                    holder.setVisible(R.id.lineView, false);
                }
            }
        };
        classListView.setAdapter(classAdapter);
        classListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent classIntent = new Intent(getContext(), MainActivity.class);
                classIntent.putExtra("SelectIndex", 2);
                getContext().startActivity(classIntent);
            }
        });
        classListView.setFooterDividersEnabled(false);
        classListView.setHeaderDividersEnabled(false);
        // The class list row click and the schedule menu both open MainActivity with SelectIndex
        // 2.
        classAdapter.notifyDataSetChanged();
        //加载数据
        loadMessages();
        messageAdapter = new BaseListAdapter<FristMessageInfo>(getContext(),
                messageList, R.layout.item_home_message) {
            @Override
            public void bindItem(app.ui.helper.CommonViewHolder holder, FristMessageInfo item) {
                // A creation time longer than 16 characters is cut to its first 16 and put before
                // the message; for instance a value of 19 characters keeps only its first 16.
                // Shorter or missing times show the message alone, as for the placeholder rows.
                if (item.getCreated_at() != null) {
                    if (item.getCreated_at().length() > 16) {
                        String timeAndTitle = item.getCreated_at().substring(0, 16) + " " + item.getMessage();
                        holder.setText(R.id.messageTitleView, timeAndTitle);
                    } else {
                        holder.setText(R.id.messageTitleView, item.getMessage());
                    }
                } else {
                    holder.setText(R.id.messageTitleView, item.getMessage());
                }
            }
        };
        messageListView.setAdapter(messageAdapter);
        messageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Same target as the notices menu, SelectIndex 1.
                Intent messageIntent = new Intent(getContext(), MainActivity.class);
                messageIntent.putExtra("SelectIndex", 1);

                getContext().startActivity(messageIntent);
            }
        });
        messageListView.setFooterDividersEnabled(false);
        messageListView.setHeaderDividersEnabled(false);
        messageAdapter.notifyDataSetChanged();
        // Runs last; the count request is independent of the message list and only posts the tab
        // total.
        loadMessageCount();
    }

    /**
     * 加载今日课表
     */
    public final void loadTodayClasses() {
        //清空
        if (classList != null) {
            // Emptied before the request so rows from an earlier load are not kept.
            classList.clear();
        }
        RequestParams requestParams = new RequestParams();
        String api_token = (String) PrefsUtils.getPref(getContext(), "apitoken", "");
        ApiClient.getTodayClassList(requestParams, api_token, new ApiCallback() {
            @Override
            public void onFailure(OkHttpException failuer) {

            }

            @Override
            public void onSuccess(Object response) {
                TodayClassModel model = (TodayClassModel) response;
                // A non-200 code neither adds rows nor sends the refresh message, so the list
                // stays as cleared.
                if (model.getCode() == 200) {
                    //有值
                    if (model.getData().getData().size() > 0) {
                        // An empty day adds one placeholder row whose name the class adapter
                        // checks to hide its divider.
                        getTodayClasses().addAll(model.getData().getData());
                    } else {
                        //没有值时
                        TodayClassModel.DataBeanX.DataBean item = new TodayClassModel.DataBeanX.DataBean();
                        item.setClass_name("今日没有课程");
                        getTodayClasses().add(item);
                    }
                    Log.d("data2", String.valueOf(getTodayClasses().size()));
                    // Sent only on a 200 code; the value 2 makes messageHandler refresh
                    // classAdapter.
                    Message msg = new Message();
                    msg.what = 2;
                    messageHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Raw List return lets the anonymous callbacks add parsed items to the field even where a
     * local variable shadows its name.
     */
    public List getMessages() {
        return messageList;
    }

    public List getTodayClasses() {
        return classList;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onClick(View v) {
        // Tab shortcuts open MainActivity with SelectIndex 1 for messages, 2 for schedule and home
        // tab, and 3 for profile; the other menus start their own screens.
        switch (v.getId()) {
            case R.id.menuSchedule:
                Intent classIntent = new Intent(getContext(), MainActivity.class);
                classIntent.putExtra("SelectIndex", 2);

                getContext().startActivity(classIntent);
                break;
            case R.id.menuNotices:
                Intent messageIntent = new Intent(getContext(), MainActivity.class);
                messageIntent.putExtra("SelectIndex", 1);

                getContext().startActivity(messageIntent);
                break;
            case R.id.menuMyClass:
                startActivityTo(getContext(), HomeMyClassActivity.class);
                break;
            case R.id.menuLocation:
                // Granted opens the attendance page. Otherwise the permission is requested; a
                // permission denied for good gets no system prompt, and its answer shows a toast.
                String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION};
                // Asking with the library keeps the check in line with the EasyPermissions call
                // used in onRequestPermissionsResult.
                if (EasyPermissions.hasPermissions(getContext(), perms)) {
                    //跳转

                    startActivityTo(getContext(), DkNewActivity.class);

                } else {
                    HomeLocationPermissions.requestLocationPermission(this);
                }
                break;
            case R.id.menuHomeTab:
                Intent it = new Intent(getContext(), MainActivity.class);
                it.putExtra("SelectIndex", 2);
                getContext().startActivity(it);
                break;
            case R.id.menuProfile:
                Intent profileIntent = new Intent(getContext(), MainActivity.class);
                profileIntent.putExtra("SelectIndex", 3);
                getContext().startActivity(profileIntent);
                break;
            case R.id.menuAttendance:
                startActivityTo(getContext(), AttendanceRecordActivity.class);
                break;
            case R.id.menuTcSchedule:
                startActivityTo(getContext(), TCSchedulActivity.class);
                break;
            case R.id.menuFangYi:
                startActivityTo(getContext(), FangYiActivity.class);
                break;
            case R.id.menuContractInfo:
                // Only an unregistered local bean triggers the teacher-info request; a registered
                // one goes straight to the contract screen.
                if (userInfo.getIs_register() == 0) {
                    RequestParams requestParams = new RequestParams();
                    String api_token = (String) PrefsUtils.getPref(getContext(), "apitoken", "");
                    ApiClient.getTeacherInfo(requestParams, api_token, new ApiCallback() {
                        @Override
                        public void onFailure(OkHttpException failuer) {

                        }

                        @Override
                        public void onSuccess(Object response) throws Exception {
                            TeacherInfoModel model = (TeacherInfoModel) response;
                            //有值
                            if (model.getCode() == 200) {
                                TeacherInfoModel.DataBean dataBean = model.getData();
                                // Checked again inside the callback: when the saved bean is still
                                // unregistered, the server's is_register is copied into it and
                                // saved, and the screen is chosen by audit status.
                                if (getUserInfo().getIs_register() == 0) {
                                    getUserInfo().setIs_register(dataBean.getIs_register());
                                    PrefsUtils.putBean(getContext(), "userlogin", getUserInfo());
                                    // Audit status 1 opens the check screen, 2 opens the user info
                                    // screen, and any other value opens the edit screen, whatever
                                    // is_register the server returned.
                                    if (dataBean.getAudit_status() == 1) {
                                        startActivityTo(getContext(), NewCheckUserInfoActivity.class);
                                    } else if (dataBean.getAudit_status() == 2) {
                                        startActivityTo(getContext(), NewUserInfoActivity.class);
                                    } else {
                                        startActivityTo(getContext(), NewEditUserInfoActivity.class);
                                    }
                                } else {
                                    // Reached when the bean became registered before this response
                                    // arrived.
                                    startActivityTo(getContext(), ContractInfoActivity.class);
                                }
                            } else {
                                // A non-200 reply keeps the bean unchanged: unregistered goes to
                                // editing, registered to the contract screen. A failed request
                                // opens nothing.
                                if (getUserInfo().getIs_register() == 0) {
                                    startActivityTo(getContext(), NewEditUserInfoActivity.class);
                                } else {
                                    startActivityTo(getContext(), ContractInfoActivity.class);
                                }
                            }

                        }
                    });
                } else {
                    startActivityTo(getContext(), ContractInfoActivity.class);
                }
                break;
            case R.id.menuUserInfo:
                // Same flow as the contract menu, except that every registered case opens the user
                // info screen instead of the contract screen.
                if (userInfo.getIs_register() == 0) {
                    RequestParams requestParams = new RequestParams();
                    String api_token = (String) PrefsUtils.getPref(getContext(), "apitoken", "");
                    ApiClient.getTeacherInfo(requestParams, api_token, new ApiCallback() {
                        @Override
                        public void onFailure(OkHttpException failuer) {

                        }

                        @Override
                        public void onSuccess(Object response) throws Exception {
                            TeacherInfoModel model = (TeacherInfoModel) response;
                            //有值
                            if (model.getCode() == 200) {
                                TeacherInfoModel.DataBean dataBean = model.getData();
                                if (getUserInfo().getIs_register() == 0) {
                                    getUserInfo().setIs_register(dataBean.getIs_register());
                                    PrefsUtils.putBean(getContext(), "userlogin", getUserInfo());
                                    if (dataBean.getAudit_status() == 1) {
                                        startActivityTo(getContext(), NewCheckUserInfoActivity.class);
                                    } else if (dataBean.getAudit_status() == 2) {
                                        startActivityTo(getContext(), NewUserInfoActivity.class);
                                    } else {
                                        startActivityTo(getContext(), NewEditUserInfoActivity.class);
                                    }
                                } else {
                                    // Registered users land on the user info screen in this
                                    // branch, unlike the contract path.
                                    startActivityTo(getContext(), NewUserInfoActivity.class);
                                }
                            } else {
                                if (getUserInfo().getIs_register() == 0) {
                                    startActivityTo(getContext(), NewEditUserInfoActivity.class);

                                } else {
                                    startActivityTo(getContext(), NewUserInfoActivity.class);
                                }
                            }

                        }
                    });
                } else {
                    startActivityTo(getContext(), NewUserInfoActivity.class);
                }

                break;
        }
    }

    /**
     * Read by toastRunnable when it runs, so it must be set before that runnable is posted.
     */
    public String toastMessage;

    public Runnable toastRunnable = new Runnable() {
        @Override
        public void run() {
            Toast.makeText(getContext(), toastMessage, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Opens the attendance screen once the location permission has been granted.
     */
    public void onReleased() {
        startActivityTo(getContext(), DkNewActivity.class);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for request code 15 are handled; when all grant results are granted the
        // attendance screen opens, and other request codes reach only the base class.
        if (requestCode == 15 && PermissionUtils.verifyPermissions(grantResults)) {
            onReleased();
        } else if (requestCode == 15 && EasyPermissions.somePermissionPermanentlyDenied(this, Arrays.asList(permissions))) {
            //如果已经拒绝了
            CustomToast.showStringRes(R.string.service_permission_dk_deny);
        }
    }

    /**
     * Used by the loadNotes callback to set the basic count.
     */
    public QBadgeView getBasicBadge() {
        return basicBadge;
    }

    public QBadgeView getContractBadge() {
        return contractBadge;
    }

    public QBadgeView getSchoolBadge() {
        return schoolBadge;
    }

    /**
     * Read by the posted popup runnable to decide whether to show the note dialog.
     */
    public boolean isPaused() {
        return paused;
    }

    /**
     * Lets the click callbacks read and update the saved login bean's registration state.
     */
    public LoginModel.DataBean getUserInfo() {
        return userInfo;
    }
}
