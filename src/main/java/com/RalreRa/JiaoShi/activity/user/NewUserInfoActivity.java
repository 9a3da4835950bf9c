/*
 * Shows the signed-in teacher's profile and keeps the ID number masked until the user asks to see
 * it. initData only sets the title and back button and opens the loading indicator; onResume calls
 * loadTeacherInfo each time the screen comes to the foreground. Either callback closes the
 * indicator, and a successful load fills the views. The load also stores teacherInfo and resets
 * idNumberVisible, and onClickView reads both to switch the ID number between masked and full
 * text. The other two buttons open the view and edit screens.
 */
package com.RalreRa.JiaoShi.activity.user;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.activity.BasicActivity;
import com.RalreRa.JiaoShi.model.TeacherInfoModel;
import com.RalreRa.JiaoShi.net.OkHttpException;

import app.net.ApiClient;
import app.net.ApiCallback;
import app.net.RequestParams;
import app.ui.helper.CustomToast;
import app.ui.helper.PrefsUtils;
import com.luck.picture.lib.PictureSelector;

public class NewUserInfoActivity extends BasicActivity {
    @BindView(R.id.tv_user)
    public TextView tv_user;
    @BindView(R.id.iv_shenhe)
    public ImageView iv_shenhe;
    @BindView(R.id.btn_edit)
    public TextView btn_edit;
    @BindView(R.id.tv_idcard)
    public TextView tv_idcard;
    @BindView(R.id.iv_eye)
    public ImageView iv_eye;
    @BindView(R.id.btn_show)
    public Button btn_show;
    @BindView(R.id.tv_xueli)
    public TextView tv_xueli;
    @BindView(R.id.tv_gender)
    public TextView tv_gender;
    @BindView(R.id.tv_jiaoshizigezheng)
    public TextView tv_jiaoshizigezheng;
    @BindView(R.id.tv_shenfenzheng)
    public TextView tv_shenfenzheng;
    @BindView(R.id.tv_xuelizhengshu)
    public TextView tv_xuelizhengshu;
    @BindView(R.id.tv_id_type)
    public TextView tv_id_type;
    @BindView(R.id.rl_capes_photo)
    public RelativeLayout rl_capes_photo;
    @BindView(R.id.rl_academic_certificate)
    public RelativeLayout rl_academic_certificate;

    public TeacherInfoModel.DataBean teacherInfo;
    /**
     * Tracks whether tv_idcard shows the full number; every successful load sets it back to false
     * so the text and the eye icon match.
     */
    public Boolean idNumberVisible = Boolean.FALSE;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_user_info;
    }

    // Keeps the first "start" and last "end" characters and replaces the rest with '*'
    public static  String maskText(String text, int start, int end) {
        if (text == null || text.length() <= 0) {
            return text;
        }
        int keepLength = start + end;
        if (keepLength > text.length()) {
            return text;
        }
        // Text exactly keepLength long, such as "AB" with 1 and 1, also comes back unchanged. The
        // middle group needs at least one character, so the pattern cannot match.
        if (end >=0 && start>=0){
            int maskLength = text.length() - keepLength;
            StringBuilder sbMaskString = new StringBuilder();
            for (int i = 0; i < maskLength; i++){
                sbMaskString.append("*");
            }
            // The pattern matches runs of word characters, so the example above assumes the text
            // holds only letters and digits.
            text = text.replaceAll("(\\w{"+start+"})(\\w+)(\\w{"+end+"})", "$1" + sbMaskString.toString() + "$3");
        }
        return text;
    }

    @Override
    public void initData() {
        prepareView();
    }


    public void loadTeacherInfo() {
        RequestParams params = new RequestParams();
        // The token comes from preferences under "apitoken"; an empty string is passed when none
        // is stored.
        String token = (String) PrefsUtils.getPref(this, "apitoken", "");
        ApiClient.getTeacherInfo(params, token, new ApiCallback() {

            @Override
            public void onSuccess(Object obj) {
                // Runs before the null check, so the indicator from prepareView closes even when
                // the response holds no data.
                dismissLoading();
                TeacherInfoModel model = (TeacherInfoModel) obj;
                teacherInfo = model.getData();
                if (teacherInfo != null) {
                    tv_user.setText(teacherInfo.getName());
                    tv_xueli.setText(teacherInfo.getEdu());
                    // Only 1 and 2 set a label; any other value leaves the previous text in place.
                    if (teacherInfo.getGender() == 1) {
                        tv_gender.setText(R.string.user_man);
                    } else if (teacherInfo.getGender() == 2) {
                        tv_gender.setText(R.string.user_woman);
                    }

                    // Status 1 hides the edit button, while 2 and 3 show it with their own icon.
                    // Any other status shows the button and keeps whatever icon was set before.
                    if (teacherInfo.getAudit_status() == 1) {
                        iv_shenhe.setImageResource(R.mipmap.new_approved);
                        btn_edit.setVisibility(View.GONE);
                    } else if (teacherInfo.getAudit_status() == 2) {
                        btn_edit.setVisibility(View.VISIBLE);
                        iv_shenhe.setImageResource(R.mipmap.new_reviewing);
                    } else if (teacherInfo.getAudit_status() == 3) {
                        btn_edit.setVisibility(View.VISIBLE);
                        iv_shenhe.setImageResource(R.mipmap.new_audit_not_passed);
                    } else {
                        btn_edit.setVisibility(View.VISIBLE);
                    }

                    // Type 1 gives the ID card label and 2 gives passport; every other value falls
                    // to the third label.
                    tv_id_type.setText(teacherInfo.getIdcard_type() == 1 ? "身份证" : teacherInfo.getIdcard_type() == 2 ? "护照" : "港澳通行证/回乡证");

                    // Masks all but the first and last character and resets the toggle so a reload
                    // always starts hidden.
                    tv_idcard.setText(maskText(teacherInfo.getIdcard_number(), 1, 1));
                    idNumberVisible = Boolean.FALSE;
                    iv_eye.setImageResource(R.mipmap.ic_eye);

                    // Shows "uploaded" only when both the front and the back photo strings are
                    // non-null and non-empty.
                    tv_shenfenzheng.setText(
                            teacherInfo.getId_card_photo_front_photo() != null && teacherInfo.getId_card_photo_front_photo().length() != 0 &&
                            teacherInfo.getId_card_photo_back_photo() != null && teacherInfo.getId_card_photo_back_photo().length() != 0 ?
                                    "已上传" : "未上传");

                    // For is_school_teacher "1" both certificate rows are hidden and their status
                    // texts are not set.
                    if (teacherInfo.getIs_school_teacher() != null && teacherInfo.getIs_school_teacher().equals("1")) {
                        rl_capes_photo.setVisibility(View.GONE);
                        rl_academic_certificate.setVisibility(View.GONE);
                    } else {
                        tv_xuelizhengshu.setText(teacherInfo.getAcademic_certificate() != null && teacherInfo.getAcademic_certificate().length() != 0 ? "已上传" : "未上传");
                        tv_jiaoshizigezheng.setText(teacherInfo.getCapes_photo() != null && teacherInfo.getCapes_photo().length() != 0 ? "已上传" : "未上传");
                    }


                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                dismissLoading();
                CustomToast.showStringRes(R.string.network_error);
            }


        });
    }

    public void prepareView() {
        setTitleText("基础资料");

        // This indicator is closed by loadTeacherInfo's success or failure callback.
        showLoading("加数据中...");
        setupBackButton();


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 188 and RESULT_OK are passed to PictureSelector.obtainMultipleResult.
        if (requestCode == 188 && resultCode == RESULT_OK) {
            PictureSelector.obtainMultipleResult(data);
        }
    }

    /**
     * The clicks reach this method through the listeners set up in
     * NewUserInfoActivity_ViewBinding.
     */
    @OnClick({
            R.id.btn_show, R.id.btn_edit,
            R.id.iv_eye
    })
    public void onClickView(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_show:
                intent = new Intent();
                intent.setClass(this, NewCheckUserInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_edit:
                intent = new Intent();
                intent.setClass(this, NewEditUserInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_eye:
                // Eye taps before the first successful load do nothing, since there is no number
                // to show.
                if (teacherInfo == null) {
                    break;
                }
                // Flips between the masked and full number and swaps the eye icon to match.
                if (idNumberVisible){
                    idNumberVisible = Boolean.FALSE;
                    iv_eye.setImageResource(R.mipmap.ic_eye);
                    tv_idcard.setText(maskText(teacherInfo.getIdcard_number(), 1, 1));
                }else{
                    idNumberVisible = Boolean.TRUE;
                    iv_eye.setImageResource(R.mipmap.ic_morefilter);
                    tv_idcard.setText(teacherInfo.getIdcard_number());
                }

            // The iv_eye case falls through to here, which only breaks.
            default:
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches the profile every time the screen returns to the foreground, for example after
        // the edit screen closes.
        loadTeacherInfo();
    }

    @Override
    public boolean isImmersive() {
        return true;
    }
}
