/*
 * Implements the phone-number login screen. initData loads the agreement URLs from the server,
 * builds the agreement sentence with two tappable links, and installs watchers that enable the
 * login button only when the phone has 11 characters and the code has 6. Tapping tvCode requests
 * an SMS code and starts a countdown shown on tvCode. Tapping the login button posts the phone and
 * code; a non-empty token is saved to preferences, MainActivity starts, and this screen closes.
 * The agreement checkbox must be ticked before login is sent.
 */
package com.RalreRa.JiaoShi.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.activity.BasicActivity;
import com.RalreRa.JiaoShi.activity.MainActivity;
import com.RalreRa.JiaoShi.model.BasicModel;
import com.RalreRa.JiaoShi.model.LoginModel;
import com.RalreRa.JiaoShi.model.MessageCodeModel;
import com.RalreRa.JiaoShi.model.UploadOpenModel;
import com.RalreRa.JiaoShi.net.OkHttpException;
import com.umeng.analytics.MobclickAgent;

import app.config.AppConfig;
import app.ui.helper.AppInfoUtils;
import app.ui.helper.CodeCountdown;
import app.ui.helper.CustomToast;
import app.ui.helper.KeyboardUtil;
import app.ui.helper.PrefsUtils;
import app.ui.helper.WeakTextViewRef;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.net.RequestParams;

public class LoginAcitivty extends BasicActivity {
    @BindView(R.id.btn_login)
    public Button btn_login;
    @BindView(R.id.tvCode)
    public TextView tvCode;
    @BindView(R.id.edit_input_code)
    public EditText edit_input_code;
    @BindView(R.id.edit_phone_numer)
    public EditText edit_phone_numer;
    @BindView(R.id.ly_back)
    public LinearLayout ly_back;
    @BindView(R.id.tv_Agreement)
    public TextView tv_Agreement;
    @BindView(R.id.cb_agreement)
    public CheckBox cb_agreement;
    /**
     * The timer is tied to tvCode and colored with textPrimaryColor.
     */
    public WeakTextViewRef codeTimer;
    /**
     * These URLs stay null until loadAgreementInfo succeeds, so a link tapped before then opens
     * the agreement screen with no URL.
     */
    public String userAgreementUrl;
    /**
     * Taken from the launching intent; it decides which extras MainActivity receives after login.
     */
    public String jpushAction;
    public String privacyPolicyUrl;

    @Override
    public void initData() {
        jpushAction = getIntent().getStringExtra("JPushAction");
        setTitleText("登录");
        setupBackButton();
        loadAgreementInfo();
        ly_back.setVisibility(View.GONE);
        // 配置计时器
        codeTimer = new WeakTextViewRef(tvCode, getResources().getColor(R.color.textPrimaryColor));

        tv_Agreement.setText(buildAgreementText());
        // Without LinkMovementMethod the ClickableSpans in tv_Agreement would never receive taps.
        tv_Agreement.setMovementMethod(LinkMovementMethod.getInstance());// 注意：不设置ClickableSpan是没有作用的
        tv_Agreement.setHighlightColor(getResources().getColor(R.color.colorAccent));
        bindInputWatchers();
    }

    @OnClick({R.id.tvCode, R.id.btn_login, R.id.cb_agreement})
    public void LoginOnclick(View view) {
        switch (view.getId()) {
            case R.id.cb_agreement:
                if (cb_agreement.isChecked()) {
                    // Ticking the box triggers the inherited permission request; unticking does
                    // nothing.
                    requestInternetPermission();
                }
                break;
            case R.id.btn_login:
                submitLogin();
                break;
            case R.id.tvCode:
                String phone = edit_phone_numer.getText().toString();
                // The check is on length only. For example, "1381234567" has 10 characters and
                // gets the invalid-phone toast without any request.
                if (phone.length() != 11) {
                    CustomToast.showStringRes(R.string.errorInvalidPhone);
                    return;
                }
                requestVerifyCode(phone);
                break;
            default:
                return;
        }
    }

    /**
     * Stores both agreement URLs and sets the shared AppConfig.teacherRole from the response. On
     * failure the URLs keep their previous values.
     */
    public void loadAgreementInfo() {
        final RequestParams params = new RequestParams();
        ApiClient.fetchAgreementInfo(params, new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                BasicModel model = (BasicModel) o;
                userAgreementUrl = model.getData().getAgreement();
                privacyPolicyUrl = model.getData().getProtocol();
                AppConfig.teacherRole = model.getData().getTeacherrole();
            }

            @Override
            public void onFailure(OkHttpException e) {
                Log.e("TAG", "请求失败=" + e.getEmsg());
                CustomToast.showMessage(e.getEmsg());
            }
        });
    }

    /**
     * A clickable text span that forwards taps to a listener. It draws in the link color without
     * an underline.
     */
    public class LinkSpan extends ClickableSpan implements View.OnClickListener {
        public final View.OnClickListener listener;

        public LinkSpan(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            listener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(LoginAcitivty.this.getResources().getColor(R.color.link));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Returns silently when the phone is not 11 characters or the code is not 6 characters, which
     * mirrors the rule the watchers use to enable the button. With valid lengths, an unticked
     * checkbox only shows a toast, and a ticked one shows the loading dialog and calls login.
     */
    public final void submitLogin() {
        if (edit_phone_numer.getText().length() != 11) {
            return;
        }
        if (edit_input_code.getText().length() != 6) {
            return;
        }
        if (cb_agreement.isChecked()) {
            dismissLoading();
            String phone = edit_phone_numer.getText().toString();
            String code = edit_input_code.getText().toString();
            showLoading(getResources().getString(R.string.loginLoading));
            login(phone, code);
        } else {
            CustomToast.showMessage("请勾选并同意用户协议和隐私政策");
        }
    }

    /**
     * Builds the sentence with two link ranges. In the 16-character string, indexes 7 to 11 cover
     * the user-agreement words and 12 to 16 cover the privacy-policy words. The two ranges open
     * AgreementPolicyActivity with "agreement" set to 0 or 1 and pass the URL loaded at that
     * moment.
     */
    public final SpannableString buildAgreementText() {
        View.OnClickListener userAgreement = new View.OnClickListener() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent();
                intent.setClass(LoginAcitivty.this, AgreementPolicyActivity.class);
                intent.putExtra("agreement", 0);
                // The field is read at tap time, not at build time, so a URL that arrives later is
                // still passed.
                intent.putExtra("url", userAgreementUrl);
                startActivity(intent);
            }
        };
        View.OnClickListener privacyPolicy = new View.OnClickListener() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent();
                intent.setClass(LoginAcitivty.this, AgreementPolicyActivity.class);
                intent.putExtra("agreement", 1);
                intent.putExtra("url", privacyPolicyUrl);
                startActivity(intent);
            }
        };

        SpannableString spanable = new SpannableString("我已阅读并同意用户协议和隐私政策");
        spanable.setSpan(new LinkSpan(userAgreement), 7, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanable.setSpan(new LinkSpan(privacyPolicy), 12, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanable;
    }

    /**
     * Each watcher checks both fields because either one may be edited last. For example, typing
     * the sixth code digit while the phone already has 11 characters enables the button and hides
     * the keyboard. Deleting any character disables it again.
     */
    public final void bindInputWatchers() {
        edit_phone_numer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int length = editable.length();
                if (length == 11 && edit_input_code.getText().length() == 6) {
                    KeyboardUtil.hideKeyboard(edit_input_code, LoginAcitivty.this);
                    KeyboardUtil.hideKeyboard(edit_phone_numer, LoginAcitivty.this);
                    btn_login.setEnabled(true);
                    btn_login.setBackgroundColor(getResources().getColor(R.color.backgroundAccent));
                    btn_login.setTextColor(getResources().getColor(R.color.okIOSBlue));
                } else {
                    btn_login.setEnabled(false);
                    btn_login.setTextColor(getResources().getColor(R.color.bgColorGrey));
                    btn_login.setBackgroundColor(getResources().getColor(R.color.btn_unuser_enable));
                }
            }
        });

        edit_input_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int length = editable.length();
                if (length == 6 && edit_phone_numer.getText().length() == 11) {
                    KeyboardUtil.hideKeyboard(edit_input_code, LoginAcitivty.this);
                    KeyboardUtil.hideKeyboard(edit_phone_numer, LoginAcitivty.this);
                    btn_login.setEnabled(true);
                    btn_login.setTextColor(getResources().getColor(R.color.okIOSBlue));
                    btn_login.setBackgroundColor(getResources().getColor(R.color.backgroundAccent));
                } else {
                    btn_login.setEnabled(false);
                    btn_login.setTextColor(getResources().getColor(R.color.bgColorGrey));
                    btn_login.setBackgroundColor(getResources().getColor(R.color.btn_unuser_enable));
                }
            }
        });
    }

    /**
     * Sends the phone and code with a sign built from the API URL and the app key. Every path ends
     * with dismissLoading, which pairs with the showLoading in submitLogin.
     */
    public void login(String phone, String code) {
        String key = AppInfoUtils.getAppKey();
        String url = AppInfoUtils.getApiUrl();
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("code", code);
        ApiClient.postLogin(params, url, AppInfoUtils.buildSign(url, key), key, new ApiCallback() {
            @Override
            public void onSuccess(Object o) throws Exception {
                LoginModel.DataBean data = ((LoginModel) o).getData();
                // A null or empty token counts as a failed login, even though the request itself
                // succeeded.
                if (data.getToken() != null && !data.getToken().equals("")) {
                    dismissLoading();
                    // "apitoken", "islogin" and "userlogin" are written before MainActivity
                    // starts, so that screen can read the logged-in state.
                    PrefsUtils.putPref(LoginAcitivty.this, "apitoken", data.getToken());
                    PrefsUtils.putPref(LoginAcitivty.this, "islogin", true);
                    PrefsUtils.putBean(LoginAcitivty.this, "userlogin", data);
                    UploadOpenModel uploadOpenModel = new UploadOpenModel(LoginAcitivty.this);
                    uploadOpenModel.uploadOpen();
                    // With no push action, the analytics profile is signed in with the user's cid
                    // and MainActivity gets intentAction "Login". The value "JPushAction" forwards
                    // that extra instead. Any other value falls back to the "Login" extra.
                    if (jpushAction==null){
                        MobclickAgent.onProfileSignIn(data.getCid());
                        Intent intent = new Intent();
                        intent.setClass(LoginAcitivty.this, MainActivity.class);
                        intent.putExtra("intentAction", "Login");
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                    }else if (jpushAction.equals("JPushAction")){
                        Intent intent = new Intent();
                        intent.setClass(LoginAcitivty.this, MainActivity.class);
                        intent.putExtra("JPushAction", "JPushAction");
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                    }else {
                        Intent intent = new Intent();
                        intent.setClass(LoginAcitivty.this, MainActivity.class);
                        intent.putExtra("intentAction", "Login");
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                    }
                    // Closing the login screen stops the back button from returning to it after
                    // login.
                    finish();
                } else {
                    dismissLoading();
                    CustomToast.showStringRes(R.string.errorLoginFailure);
                }
            }

            @Override
            public void onFailure(OkHttpException e) {
                dismissLoading();
                Log.e("TAG", "请求失败=" + e.getEmsg());
                CustomToast.showMessage(e.getEmsg());
            }
        });
    }

    /**
     * Requests an SMS code for the phone. The countdown on tvCode starts only when the response
     * data carries code 200; any other code shows the failure message.
     */
    public void requestVerifyCode(String phone) {
        String key = AppInfoUtils.getAppKey();
        String url = AppInfoUtils.getApiUrl();
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        ApiClient.postVerifyCode(params, url, AppInfoUtils.buildSign(url, key), key, new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                int code = ((MessageCodeModel) o).getData().getCode();
                if (code==200){
                    ///开启倒计时
                    CodeCountdown.resumeOrStartCountdown(1, false);
                    CodeCountdown.startCountdown(tvCode, LoginAcitivty.this);
                    CustomToast.showMessage(getResources().getString(R.string.verifycode_success));
                }else {
                    CustomToast.showMessage(getResources().getString(R.string.verifycode_fai));
                }
            }

            @Override
            public void onFailure(OkHttpException e) {
                CustomToast.showMessage(e.getEmsg());
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If a countdown is still running, it is reattached to tvCode; otherwise the button shows
        // its normal label. This relies on tvCode already being non-null after super.onCreate.
        if (CodeCountdown.resumeOrStartCountdown(1, true)) {
            CodeCountdown.startCountdown(tvCode, this);
        } else {
            tvCode.setText(getResources().getString(R.string.getVerifyCode));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_login;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }
}
