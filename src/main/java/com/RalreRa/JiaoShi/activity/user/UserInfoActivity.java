/*
 * Shows the teacher profile that loadUserInfo fetches on every onResume. The response fills the
 * views and sets the status label's text and color from the audit state. The response is also kept
 * in userInfo. The edit button passes userInfo to EditUserInfoActivity as the "UserInfo" extra,
 * and the phone icon opens InputNewPhoneNumberActivity. Unlike NewUserInfoActivity, no loading
 * indicator is shown and the ID number is shown in full.
 */
package com.RalreRa.JiaoShi.activity.user;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.activity.BasicActivity;
import com.RalreRa.JiaoShi.model.UserInfoModel;
import com.RalreRa.JiaoShi.net.OkHttpException;

import app.net.ApiClient;
import app.net.ApiCallback;
import app.net.RequestParams;
import app.ui.helper.CustomToast;
import app.ui.helper.PrefsUtils;
import com.luck.picture.lib.PictureSelector;

public class UserInfoActivity extends BasicActivity {

    @BindView(R.id.iv_user)
    public ImageView iv_user;//用户头像
    @BindView(R.id.iv_phone_edit)
    public ImageView iv_phone_edit;//修改手机号
    @BindView(R.id.tv_mark)
    public TextView tv_mark;//审核状态
    @BindView(R.id.tv_user)
    public TextView tv_user;//用户名
    @BindView(R.id.tv_xueli)
    public TextView tv_xueli;//学历
    @BindView(R.id.tv_phone)
    public TextView tv_phone;//手机号
    @BindView(R.id.btn_edit)
    public TextView btn_edit;//编辑按钮
    @BindView(R.id.tv_gender)
    public TextView tv_gender;//性别
    @BindView(R.id.tv_brithday)
    public TextView tv_brithday;//出生日期
    @BindView(R.id.rl_yhkh)
    public RelativeLayout rl_yhkh;//银行卡布局
    @BindView(R.id.rl_khh)
    public RelativeLayout rl_khh;//开户行布局

    @BindView(R.id.tv_kaihuhang)
    public TextView tv_kaihuhang;//开户行
    @BindView(R.id.tv_yinhang)
    public TextView tv_yinhang;//银行卡号

    @BindView(R.id.tv_cardtype)
    public TextView tv_cardtype;//证件类型
    @BindView(R.id.tv_cdcard)
    public TextView tv_cdcard;
    @BindView(R.id.tv_shouke)
    public TextView tv_shouke;

    /**
     * Null until the first successful load. Whatever it holds at click time is sent to the edit
     * screen.
     */
    public UserInfoModel.DataBean userInfo;//个人资料
    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initData() {
        prepareView();
    }
    /**
     * 加载用户信息
     */
    public void loadUserInfo()
    {
        RequestParams params = new RequestParams();
        // The token comes from preferences under "apitoken", with an empty string when none is
        // stored.
        String token= (String) PrefsUtils.getPref(this, "apitoken","");
        ApiClient.getUserInfo(params, token, new ApiCallback() {

            @Override
            public void onSuccess(Object obj) {

                UserInfoModel model= (UserInfoModel) obj;
                userInfo=model.getData();
                if(userInfo!=null)
                {
                    // The server-provided title is shown first; a status 3 response with a comment
                    // replaces it below.
                    tv_mark.setText(userInfo.getTeacher().getAudit_status_title());

                    if(userInfo.getTeacher().getAudit_status()==1)//已审核
                    {
                        btn_edit.setVisibility(View.GONE);
                    }else
                    {
                        btn_edit.setVisibility(View.VISIBLE);
                    }
                    // Status 2 uses default_color and every other status uses iran. For status 3
                    // with a comment the label reads title + ":" + comment, so "X" and "Y" become
                    // "X:Y".
                    if(userInfo.getTeacher().getAudit_status()==2)//审核中
                    {
                        tv_mark.setTextColor(getResources().getColor(R.color.default_color));
                    }else
                    {
                        if(userInfo.getTeacher().getAudit_comment()!=null &&userInfo.getTeacher().getAudit_status()==3)//审核未通过
                        {
                            tv_mark.setText(userInfo.getTeacher().getAudit_status_title()+":"+userInfo.getTeacher().getAudit_comment());
                        }
                        tv_mark.setTextColor(getResources().getColor(R.color.iran));
                    }
                    tv_user.setText(userInfo.getTeacher().getName());
                    tv_xueli.setText(userInfo.getTeacher().getEdu());
                    if(userInfo.getTeacher().getGender()==1)
                    {
                        tv_gender.setText(R.string.user_man);
                    }else if(userInfo.getTeacher().getGender()==2)
                    {
                        tv_gender.setText(R.string.user_woman);
                    }
                    tv_brithday.setText(userInfo.getTeacher().getBirthday());
                    // The province, city and bank name are joined with no separator.
                    tv_kaihuhang.setText(userInfo.getTeacher().getBank_province()+userInfo.getTeacher().getBank_city()+userInfo.getTeacher().getBank_name());
                    tv_yinhang.setText(userInfo.getTeacher().getBank_account());

                    // Source type "1" hides both bank rows; other values leave their visibility as
                    // it was.
                    if(userInfo.getTeacher().getSource_type_id().equals("1"))
                    {
                        rl_yhkh.setVisibility(View.GONE);
                        rl_khh.setVisibility(View.GONE);
                    }

                    // Only types 1 to 3 set a label; other values leave the previous text.
                    if(userInfo.getTeacher().getIdcard_type()==1)//证件类型
                    {
                        tv_cardtype.setText("身份证");
                    }else if(userInfo.getTeacher().getIdcard_type()==2)
                    {
                        tv_cardtype.setText("护照");
                    }else if(userInfo.getTeacher().getIdcard_type()==3)
                    {
                        tv_cardtype.setText("港澳通行证/回乡证");
                    }
                    tv_cdcard.setText(userInfo.getTeacher().getIdcard_number());
                    // With two or more categories each one is followed by a newline, including the
                    // last, so ["A","B"] gives "A\nB\n". A single category is shown without a
                    // newline, and an empty list clears the text.
                    if(userInfo.getTeacher().getCategory().size()>0)
                    {
                        StringBuffer sb=new StringBuffer();
                        if (userInfo.getTeacher().getCategory().size() > 1) {
                            for (int i = 0; i < userInfo.getTeacher().getCategory().size(); i++) {
                                sb.append(userInfo.getTeacher().getCategory().get(i) + "\n");
                            }
                        } else {
                            sb.append(userInfo.getTeacher().getCategory().get(0));
                        }
                        tv_shouke.setText(sb);
                    }else
                    {
                        tv_shouke.setText("");
                    }

                }
            }

            @Override
            public void onFailure(OkHttpException e) {
                CustomToast.showStringRes(R.string.network_error);
            }


        });
    }
    /**
     * Sets the title and back button only; data loading starts in onResume.
     */
    public void prepareView() {
        setTitleText("老师资料");
        setupBackButton();

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for request code 188 with RESULT_OK are passed to
        // PictureSelector.obtainMultipleResult.
        if (requestCode == 188 && resultCode == RESULT_OK) {
            PictureSelector.obtainMultipleResult(data);
        }
    }

    /**
     * iv_user is bound here but has no case, so its taps reach default and do nothing.
     */
    @OnClick({
            R.id.iv_phone_edit, R.id.iv_user,
            R.id.btn_edit
    })
    public void onClickView(View v) {
        Intent intent;
        switch (v.getId()) {
            case  R.id.iv_phone_edit:
                intent=new Intent(this,InputNewPhoneNumberActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_edit://编辑
                intent = new Intent();
                intent.setClass(this, EditUserInfoActivity.class);
                // The extra holds the last loaded userInfo, or null if no load has succeeded yet.
                intent.putExtra("UserInfo",userInfo);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Refetches the profile each time the screen returns to the foreground.
        loadUserInfo();
    }

    @Override
    public boolean isImmersive() {
        return true;
    }
}
