/*
 * Shows the signed-in teacher's personal center: name, source name, avatar, a clickable
 * user-agreement and privacy-policy line, and a list of rows that each open another screen.
 * onCreateView inflates the layout and initView binds the views and click listeners; onResume then
 * reloads the saved login user from preferences, fills the header and requests the config that
 * supplies the two link URLs and the shared teacher role. Row taps go through onClick, which runs
 * each action 300 ms later. For users not yet registered, the profile and contract rows first ask
 * the server for their status and write the result back to preferences. The confirm handler set in
 * logout clears the stored session keys and goes back to the login screen.
 */
package com.RalreRa.JiaoShi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.activity.FangYiActivity;
import com.RalreRa.JiaoShi.activity.TGRecordActivity;
import com.RalreRa.JiaoShi.activity.attendance.AttendanceRecordActivity;
import com.RalreRa.JiaoShi.activity.comments.ClassroomCommentsListActivity;
import com.RalreRa.JiaoShi.activity.login.AgreementPolicyActivity;
import com.RalreRa.JiaoShi.activity.login.LoginAcitivty;
import com.RalreRa.JiaoShi.activity.user.ContractInfoActivity;
import com.RalreRa.JiaoShi.activity.user.InputNewPhoneNumberActivity;
import com.RalreRa.JiaoShi.activity.user.MyRecordDetailActivity;
import com.RalreRa.JiaoShi.activity.user.NewCheckUserInfoActivity;
import com.RalreRa.JiaoShi.activity.user.NewEditUserInfoActivity;
import com.RalreRa.JiaoShi.activity.user.NewUserInfoActivity;
import com.RalreRa.JiaoShi.model.BasicModel;
import com.RalreRa.JiaoShi.model.LoginModel;
import com.RalreRa.JiaoShi.model.TeacherInfoModel;
import com.RalreRa.JiaoShi.net.OkHttpException;
import com.RalreRa.JiaoShi.view.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.umeng.analytics.MobclickAgent;

import app.config.AppConfig;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.net.RequestParams;
import app.ui.ColorClickableSpan;
import app.ui.TwoButtonDialog;
import app.ui.helper.ActivityCollector;
import app.ui.helper.PrefsUtils;

/**
 * 类说明 我的界面
 */

public class PersonalCenterFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Inflated in onCreateView; initView finds every child view through it, so initView can only
     * run after inflation.
     */
    public View rootView;
    public RelativeLayout userInfoLayout;
    public RelativeLayout contractLayout;
    public RelativeLayout phoneLayout;
    public RelativeLayout recordDetailLayout;
    public RelativeLayout attendanceLayout;
    public RelativeLayout commentsLayout;
    public RelativeLayout logoutLayout;
    public RelativeLayout tgRecordLayout;
    public RelativeLayout fangYiLayout;
    public TextView usernameText;
    public TextView sourceNameText;
    public CircleImageView avatarView;
    public TextView agreementText;
    /**
     * Both URLs stay unset until onResume's config request succeeds, and they keep the last values
     * it delivered.
     */
    public String agreementUrl;
    public String protocolUrl;

    /**
     * Reloaded from the "userlogin" preference on every onResume and read by the profile and
     * contract taps, which may update it and save it back under the same key.
     */
    public LoginModel.DataBean loginUser;

    /**
     * 退出登录
     */
    public void logout() {
        TwoButtonDialog dialog = new TwoButtonDialog(getContext(), null, "是否确认退出？", "确认", "取消");
        // The session is cleared only in this confirm callback, not when logout itself is called.
        dialog.setListener(new TwoButtonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // 友盟
                MobclickAgent.onProfileSignOff();

                // "apitoken" and "userlogin" are the keys this fragment reads in onResume and in
                // the teacher-info requests, so both are gone before the login screen starts.
                PrefsUtils.removePref(getContext(), "islogin");
                PrefsUtils.removePref(getContext(), "apitoken");
                PrefsUtils.removePref(getContext(), "userlogin");
                PrefsUtils.removePref(getContext(), "userinfo");
                // The login screen is started before the host activity and the collected
                // activities are finished.
                startActivity(new Intent(getContext(), LoginAcitivty.class));
                getActivity().finish();
                ActivityCollector.finishAll();
            }
        });
    }

    /**
     * 初始化控件
     */
    public final void initView() {
        usernameText = rootView.findViewById(R.id.username);
        sourceNameText = rootView.findViewById(R.id.resource_name);
        avatarView = rootView.findViewById(R.id.my_avatar);
        agreementText = rootView.findViewById(R.id.agreement_text);
        // The link listeners read agreementUrl and protocolUrl when tapped, not when built, so
        // URLs that arrive later in onResume are still used.
        agreementText.setText(buildAgreementText()); // 用户协议和隐私政策
        // A TextView passes taps to clickable spans only when it has a link movement method, so
        // without this line neither link would respond.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight colour hides the background the TextView draws over a tapped
        // link.
        agreementText.setHighlightColor(getResources().getColor(R.color.transparent));

        userInfoLayout = rootView.findViewById(R.id.user_info_layout);
        userInfoLayout.setOnClickListener(this);

        contractLayout = rootView.findViewById(R.id.contract_layout);
        contractLayout.setOnClickListener(this);

        fangYiLayout = rootView.findViewById(R.id.fangyi_layout);
        fangYiLayout.setOnClickListener(this);

        phoneLayout = rootView.findViewById(R.id.phone_layout);
        phoneLayout.setOnClickListener(this);

        recordDetailLayout = rootView.findViewById(R.id.record_detail_layout);
        recordDetailLayout.setOnClickListener(this);

        attendanceLayout = rootView.findViewById(R.id.attendance_layout);
        attendanceLayout.setOnClickListener(this);

        commentsLayout = rootView.findViewById(R.id.comments_layout);
        commentsLayout.setOnClickListener(this);

        logoutLayout = rootView.findViewById(R.id.logout_layout);
        logoutLayout.setOnClickListener(this);

        tgRecordLayout = rootView.findViewById(R.id.tg_record_layout);
        tgRecordLayout.setOnClickListener(this);
    }

    /**
     * 构建用户协议和隐私政策
     */
    public final SpannableString buildAgreementText() {
       View.OnClickListener agreementClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getContext(), AgreementPolicyActivity.class);
                intent.putExtra("agreement", 0); // 用户协议
                // This may be null if the config request has not yet succeeded.
                intent.putExtra("url", agreementUrl);
                startActivity(intent);
            }
        };

        View.OnClickListener policyClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getContext(), AgreementPolicyActivity.class);
                intent.putExtra("agreement", 1); // 隐私政策
                intent.putExtra("url", protocolUrl);
                startActivity(intent);
            }
        };

        // The text has nine characters: indexes 0 to 4 cover the first four (agreement), the
        // joining character at index 4 is left plain, and 5 to 9 cover the last four (policy).
        SpannableString spannableString = new SpannableString("用户协议和隐私政策");
        spannableString.setSpan(new ColorClickableSpan(agreementClick), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 用户协议
        spannableString.setSpan(new ColorClickableSpan(policyClick), 5, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 隐私政策

        return spannableString;
    }

    @Override
    public void onClick(View view) {
        // Every handled id posts its action to a new Handler with a 300 ms delay; the Handler uses
        // the looper of the calling thread, which is the UI thread for click events. Ids not
        // listed here are ignored.
        switch (view.getId()) {
            case R.id.user_info_layout: // 个人资料
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Only users marked unregistered (is_register 0) trigger the teacher-info
                        // request; any other value opens the profile screen at once.
                        if (loginUser.getIs_register() == 0) { // 新用户
                            RequestParams params = new RequestParams();
                            // The saved API token is sent with the request, with an empty string
                            // as the default when none is stored.
                            String token = (String) PrefsUtils.getPref(getContext(), "apitoken", "");
                            ApiClient.post(params, token, new ApiCallback() {
                                @Override
                                public void onSuccess(Object o) throws Exception {
                                    // The callback assumes the response object is a
                                    // TeacherInfoModel; onSuccess may throw, which its signature
                                    // allows.
                                    TeacherInfoModel model = (TeacherInfoModel) o;
                                    if (model.getCode() == 200) {
                                        TeacherInfoModel.DataBean teacherInfo = model.getData();
                                        // Checked again because loginUser may have been replaced
                                        // by onResume while the request was running.
                                        if (loginUser.getIs_register() == 0) {
                                            loginUser.setIs_register(teacherInfo.getIs_register());
                                            // The server's is_register value is saved, so the next
                                            // onResume reloads it, and once it is non-zero, later
                                            // taps skip this request.
                                            PrefsUtils.putBean(getContext(), "userlogin", loginUser);
                                            // Routing follows audit_status, not the new
                                            // is_register value. For example, a response with
                                            // is_register 1 and audit_status 2 saves 1 and opens
                                            // NewUserInfoActivity; audit_status 1 opens the check
                                            // screen; 0 or any other value opens the edit screen.
                                            if (teacherInfo.getAudit_status() == 1) {
                                                openActivity(getContext(), NewCheckUserInfoActivity.class);
                                            } else if (teacherInfo.getAudit_status() == 2) {
                                                openActivity(getContext(), NewUserInfoActivity.class);
                                            } else {
                                                openActivity(getContext(), NewEditUserInfoActivity.class);
                                            }
                                        } else { // 老用户
                                            openActivity(getContext(), NewUserInfoActivity.class);
                                        }
                                    } else {
                                        // On a non-200 code nothing is saved, and the current
                                        // is_register alone picks the edit screen or the profile
                                        // screen.
                                        if (loginUser.getIs_register() == 0) { // 新用户
                                            openActivity(getContext(), NewEditUserInfoActivity.class);
                                        } else { // 老用户
                                            openActivity(getContext(), NewUserInfoActivity.class);
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(OkHttpException e) {

                                }
                            });
                        } else { // 老用户
                            openActivity(getContext(), NewUserInfoActivity.class);
                        }
                    }
                }, 300);
                break;
            case R.id.contract_layout: // 签约信息
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // New users get the same teacher-info check as the profile item. While
                        // still unregistered they end on a profile screen, not the contract screen.
                        if (loginUser.getIs_register() == 0) { // 新用户
                            RequestParams params = new RequestParams();
                            String token = (String) PrefsUtils.getPref(getContext(), "apitoken", "");
                            ApiClient.post(params, token, new ApiCallback() {
                                @Override
                                public void onSuccess(Object o) throws Exception {
                                    TeacherInfoModel model = (TeacherInfoModel) o;
                                    if (model.getCode() == 200) {
                                        TeacherInfoModel.DataBean teacherInfo = model.getData();
                                        if (loginUser.getIs_register() == 0) {
                                            loginUser.setIs_register(teacherInfo.getIs_register());
                                            PrefsUtils.putBean(getContext(), "userlogin", loginUser);
                                            if (teacherInfo.getAudit_status() == 1) {
                                                openActivity(getContext(), NewCheckUserInfoActivity.class);
                                            } else if (teacherInfo.getAudit_status() == 2) {
                                                openActivity(getContext(), NewUserInfoActivity.class);
                                            } else {
                                                openActivity(getContext(), NewEditUserInfoActivity.class);
                                            }
                                        } else { // 老用户
                                            // The contract screen opens only when loginUser is
                                            // already marked registered; any answer for a user who
                                            // is still unregistered leads to one of the three
                                            // profile screens.
                                            openActivity(getContext(), ContractInfoActivity.class);
                                        }
                                    } else {
                                        if (loginUser.getIs_register() == 0) { // 新用户
                                            openActivity(getContext(), NewEditUserInfoActivity.class);
                                        } else { // 老用户
                                            openActivity(getContext(), ContractInfoActivity.class);
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(OkHttpException e) {

                                }
                            });
                        } else { // 老用户
                            openActivity(getContext(), ContractInfoActivity.class);
                        }
                    }
                }, 300);
                break;
            // This and the remaining rows open one fixed screen each after the same 300 ms delay,
            // with no checks.
            case R.id.fangyi_layout:
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        openActivity(getContext(), FangYiActivity.class);
                    }
                }, 300);
                break;
            case R.id.phone_layout: // 输入新手机号
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        openActivity(getContext(), InputNewPhoneNumberActivity.class);
                    }
                }, 300);
                break;
            case R.id.record_detail_layout:
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        openActivity(getContext(), MyRecordDetailActivity.class);
                    }
                }, 300);
                break;
            case R.id.attendance_layout: // 考勤记录
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        openActivity(getContext(), AttendanceRecordActivity.class);
                    }
                }, 300);
                break;
            case R.id.comments_layout: // 课堂评语
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        openActivity(getContext(), ClassroomCommentsListActivity.class);
                    }
                }, 300);
                break;
            case R.id.logout_layout: // 退出登录
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Logout is deferred the same way as the other rows.
                        logout();
                    }
                }, 300);
                break;
            case R.id.tg_record_layout:
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        openActivity(getContext(), TGRecordActivity.class);
                    }
                }, 300);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent ignores the container, so the layout_ attributes on the
        // layout's root element are not applied.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_personal_center_layout, null);
        initView();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The config request is sent on every resume. The response arrives asynchronously, so the
        // link URLs and teacher role update after the header below has already been filled.
        RequestParams params = new RequestParams();
        ApiClient.get(params, new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                BasicModel data = (BasicModel) o;
                agreementUrl = data.getData().getAgreement();
                protocolUrl = data.getData().getProtocol();

                // AppConfig.teacherRole is a static value shared with the rest of the app, and
                // this response overwrites it on each resume.
                AppConfig.teacherRole = data.getData().getTeacherrole();
            }

            @Override
            public void onFailure(OkHttpException e) {

            }
        });
        // Read synchronously from preferences, so the header shows anything the profile or
        // contract taps saved with putBean.
        loginUser = PrefsUtils.getBean(getContext(), "userlogin");
        usernameText.setText(loginUser.getUsername());
        sourceNameText.setText(loginUser.getSource_name());
        // A null or empty avatar URL falls back to a bundled image: gender 1 gets the male image
        // and any other value, 0 included, gets the female image.
        if (loginUser.getAvatar() == null || loginUser.getAvatar().equals("")) { // 没头像
            if (loginUser.getGender() == 1) { // 男
                avatarView.setImageResource(R.mipmap.male);
            } else { // 女
                avatarView.setImageResource(R.mipmap.female);
            }
        } else { // 已设置头像
            // DiskCacheStrategy.RESOURCE makes Glide cache the decoded, transformed image on disk
            // rather than the downloaded original.
            Glide.with(getActivity()).load(loginUser.getAvatar()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(avatarView);
        }
    }
}
