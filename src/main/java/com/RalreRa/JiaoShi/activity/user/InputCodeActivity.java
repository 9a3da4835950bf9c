package com.RalreRa.JiaoShi.activity.user;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.activity.BasicActivity;
import com.RalreRa.JiaoShi.activity.login.LoginAcitivty;
import com.RalreRa.JiaoShi.model.LoginModel;
import com.RalreRa.JiaoShi.model.MessageCodeModel;
import com.RalreRa.JiaoShi.model.UpdatePhoneModel;
import com.RalreRa.JiaoShi.net.OkHttpException;
import com.RalreRa.JiaoShi.view.EditTextCode;

import app.net.ApiCallback;
import app.net.ApiClient;
import app.net.RequestParams;
import app.ui.TwoButtonDialog;
import app.ui.helper.ActivityCollector;
import app.ui.helper.AppInfoUtils;
import app.ui.helper.KeyboardUtil;
import app.ui.helper.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改绑定的手机号码_输入验证码
 */

public class InputCodeActivity extends BasicActivity implements TwoButtonDialog.ConfirmListener {
    @BindView(R.id.tv_restcode)
    public TextView tv_restcode;
    @BindView(R.id.edit_code1)
    public EditTextCode edit_code1;
    @BindView(R.id.edit_code2)
    public EditTextCode edit_code2;
    @BindView(R.id.edit_code3)
    public EditTextCode edit_code3;
    @BindView(R.id.edit_code4)
    public EditTextCode edit_code4;
    @BindView(R.id.edit_code5)
    public EditTextCode edit_code5;
    @BindView(R.id.edit_code6)
    public EditTextCode edit_code6;

    @BindView(R.id.ly_code)
    public LinearLayout ly_code;
    @BindView(R.id.ly_back)
    public LinearLayout ly_back;

    /**
     * Order matters: the focus and delete handlers walk this list by index, so index 0 must be the
     * first box. initCodeList fills it before setupListeners attaches any handler that reads it.
     */
    public List<EditTextCode> codeViews;//获取输入框
    /**
     * The current number, taken from the saved user info. It stays null when no user info is
     * saved.
     */
    public String phone;
    /**
     * The number to bind. It comes from the "newPhone" extra that InputNewPhoneNumberActivity puts
     * on the intent.
     */
    public String newPhone;
    public LoginModel.DataBean userInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_input_code;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public void initData() {
        setTitleText("手机号码修改");
        newPhone = getIntent().getStringExtra("newPhone");
        userInfo = PrefsUtils.getBean(this, "userlogin");
        if(userInfo != null){
            phone = String.valueOf(userInfo.getPhone());
        }
        // The list must exist before setupListeners runs, because the focus listeners read it.
        initCodeList();
        // On entry the first box is empty, so it takes focus and the soft keyboard is kept open.
        if (edit_code1.getText().toString().equals("")) {
            edit_code1.setFocusable(true);
            edit_code1.setFocusableInTouchMode(true);
            edit_code1.requestFocus();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        setupListeners();
    }

    /**
     * Resets all six boxes so the user can type the code again after a rejected submit. Clearing
     * the text fires the text watchers with empty text, and they ignore it, so clearing box 6 does
     * not submit again.
     */
    public void clearCodes(){
        edit_code1.setText("");
        edit_code2.setText("");
        edit_code3.setText("");
        edit_code4.setText("");
        edit_code5.setText("");
        edit_code6.setText("");
        edit_code1.setEnabled(true);
        edit_code2.setEnabled(true);
        edit_code3.setEnabled(true);
        edit_code4.setEnabled(true);
        edit_code5.setEnabled(true);
        edit_code6.setEnabled(true);
        edit_code1.requestFocus();
        edit_code1.setFocusable(true);
        edit_code1.setFocusableInTouchMode(true);
        edit_code1.setBackground(getResources().getDrawable(R.drawable.edit_bg));
        edit_code2.setBackground(getResources().getDrawable(R.drawable.edit_bg));
        edit_code3.setBackground(getResources().getDrawable(R.drawable.edit_bg));
        edit_code4.setBackground(getResources().getDrawable(R.drawable.edit_bg));
        edit_code5.setBackground(getResources().getDrawable(R.drawable.edit_bg));
        edit_code6.setBackground(getResources().getDrawable(R.drawable.edit_bg));
    }

    /**
     * The code sent is the six box texts joined in order, e.g. boxes "1","2","3","4","5","6" give
     * "123456". The old number goes as "phone" and the new one as "changePhone".
     */
    public void submitChangePhone() {
        StringBuffer codestr = new StringBuffer();
        codestr.append(edit_code1.getText().toString())
                .append(edit_code2.getText().toString())
                .append(edit_code3.getText().toString())
                .append(edit_code4.getText().toString())
                .append(edit_code5.getText().toString())
                .append(edit_code6.getText().toString());

        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("code", codestr.toString());
        params.put("changePhone", newPhone);

        // An empty string is sent when no token is saved.
        String api_token = (String) PrefsUtils.getPref(this, "apitoken", "");
        ApiClient.updatePhone(params, api_token, new ApiCallback() {
            @Override
            public void onFailure(OkHttpException okHttpException) {
                showIconToast(okHttpException.getEmsg(), R.mipmap.ic_error);
                clearCodes();
            }

            @Override
            public void onSuccess(Object o) {
                UpdatePhoneModel updatePhoneModel = (UpdatePhoneModel) o;
                // Success is the top-level code 200 of the response. Any other code, or a
                // transport failure, clears the boxes for another try.
                if (updatePhoneModel.getCode() == 200) {//验证码正确
                    showIconToast(getResources().getString(R.string.modify_phone_success_string), R.mipmap.ic_success);
                    // The session keys are removed so the user has to sign in again under the new
                    // number.
                    PrefsUtils.removePref(InputCodeActivity.this, "islogin");//清空登录状态
                    PrefsUtils.removePref(InputCodeActivity.this, "apitoken");//清空token
                    PrefsUtils.removePref(InputCodeActivity.this, "userlogin");//清空userlogin
                    PrefsUtils.removePref(InputCodeActivity.this, "userinfo");//清空userinfo
                    startActivity(new Intent(InputCodeActivity.this, LoginAcitivty.class));
                    finish();
                    ActivityCollector.clearAll();
                } else {
                    clearCodes();
                    showIconToast(getResources().getString(R.string.modify_phone_error_string), R.mipmap.ic_error);
                }
            }
        });
    }

    /**
     * Once the current box gets text, it turns blue and focus moves to the next box. The current
     * box is then disabled until a delete clears it and enables it again. Empty text, from
     * clearing or deleting, is ignored.
     */
    public void bindAutoAdvance(final EditTextCode current, final EditTextCode next) {
        current.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().equals("")) {
                    current.setBackground(getResources().getDrawable(R.drawable.edit_bg_blue));
                    next.setFocusable(true);
                    next.setFocusableInTouchMode(true);
                    next.requestFocus();
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    current.setEnabled(false);
                }
            }
        });
    }

    /**
     * The code is sent to the new number, because that is the number the submit checks it against.
     * Success here is the nested data code 200, not a top-level code.
     */
    public void resendCode() {
        String nonce = AppInfoUtils.getNonce();
        String secret_key = AppInfoUtils.getSecretKey();
        String sign = AppInfoUtils.sign(secret_key, nonce);
        RequestParams params = new RequestParams();
        params.put("phone", newPhone);
        ApiClient.sendSmsCode(params, secret_key, sign, nonce, new ApiCallback() {
            @Override
            public void onFailure(OkHttpException okHttpException) {
                showIconToast(okHttpException.getEmsg(), R.mipmap.ic_error);
            }

            @Override
            public void onSuccess(Object o) {
                MessageCodeModel model = (MessageCodeModel) o;
                if (model.getData().getCode() == 200) {
                    showIconToast(getResources().getString(R.string.send_code_string), R.mipmap.ic_success);
                } else {
                    showIconToast(model.getData().getMsg(), R.mipmap.ic_error);
                }
            }
        });
    }

    /**
     * Boxes 1–5 chain focus forward to the next box. Only box 6 has a watcher that submits, so
     * filling the last box is the only trigger for submitting, and every non-empty change to it
     * submits.
     */
    public final void setupListeners() {
        setFocusListener(edit_code1);
        setFocusListener(edit_code2);
        setFocusListener(edit_code3);
        setFocusListener(edit_code4);
        setFocusListener(edit_code5);
        setFocusListener(edit_code6);
        bindAutoAdvance(edit_code1, edit_code2);
        bindAutoAdvance(edit_code2, edit_code3);
        bindAutoAdvance(edit_code3, edit_code4);
        bindAutoAdvance(edit_code4, edit_code5);
        bindAutoAdvance(edit_code5, edit_code6);
        edit_code6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().equals("")) {
                    edit_code6.setBackground(getResources().getDrawable(R.drawable.edit_bg_blue));
                    KeyboardUtil.hideKeyboard(edit_code6, InputCodeActivity.this);//隐藏键盘
                    submitChangePhone();
                }
            }
        });
    }

    public void initCodeList() {
        codeViews = new ArrayList<>();
        codeViews.add(edit_code1);
        codeViews.add(edit_code2);
        codeViews.add(edit_code3);
        codeViews.add(edit_code4);
        codeViews.add(edit_code5);
        codeViews.add(edit_code6);
    }

    /**
     * Whichever box gains focus, focus is redirected to the first empty box. When all six boxes
     * hold text, nothing is redirected.
     */
    public void setFocusListener(EditText editText) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // 焦点始终落到第一个空的输入框
                    for (int i = 0; i < codeViews.size(); i++) {
                        if (codeViews.get(i).getText().toString().equals("")) {
                            codeViews.get(i).requestFocus();
                            codeViews.get(i).setFocusable(true);
                            KeyboardUtil.showKeyboard(codeViews.get(i), InputCodeActivity.this);
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * On delete, the code finds the first box that is filled while the box after it is empty, and
     * clears that box. Example: "1","2", then empty boxes, clears box 2. When every box is empty,
     * or all six are filled, no pair matches and nothing is cleared.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DEL:
                for (int i = 0; i < codeViews.size(); i++) {
                    if (i > 0) {
                        EditTextCode previous = codeViews.get(i - 1);
                        EditTextCode current = codeViews.get(i);
                        if (!previous.getText().toString().equals("") && current.getText().toString().equals("")) {
                            previous.setText("");
                            previous.setBackground(getResources().getDrawable(R.drawable.edit_bg));
                            previous.setEnabled(true);
                            previous.requestFocus();
                            previous.setFocusable(true);
                            previous.setFocusableInTouchMode(true);
                            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                            break;
                        }
                    }
                }
                break;
            // Back shows the same confirm dialog as the on-screen back button.
            case KeyEvent.KEYCODE_BACK:
                new TwoButtonDialog(InputCodeActivity.this, null, "验证码短信可能略有延迟，确定返回重新发送？", "返回", "等待").setListener(this);
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.tv_restcode, R.id.ly_back})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_restcode:
                resendCode();
                break;
            case R.id.ly_back:
                new TwoButtonDialog(InputCodeActivity.this, null, "验证码短信可能略有延迟，确定返回重新发送？", "返回", "等待").setListener(this);

                break;
            default:
                break;
        }
    }

    /**
     * Called when the dialog is confirmed. It closes this screen so the user returns to the
     * new-number screen to resend.
     */
    @Override
    public void onConfirm() {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
