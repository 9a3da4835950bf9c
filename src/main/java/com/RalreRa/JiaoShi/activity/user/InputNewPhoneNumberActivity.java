/*
 * Runs the first step of changing the bound phone number: the user types the new number and
 * requests an SMS code for it. tv_next starts disabled, and the text watcher enables it only while
 * exactly 11 characters are entered. Clicking it re-checks the length and calls sendCode. When the
 * server's inner code is 200, sendCode opens InputCodeActivity with the number as the "newPhone"
 * extra. This activity is not finished, so backing out of the code screen returns here; any other
 * result shows the server's message.
 */
package com.RalreRa.JiaoShi.activity.user;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.activity.BasicActivity;
import com.RalreRa.JiaoShi.model.MessageCodeModel;
import com.RalreRa.JiaoShi.net.OkHttpException;

import app.net.ApiCallback;
import app.net.ApiClient;
import app.net.RequestParams;
import app.ui.helper.AppInfoUtils;
import app.ui.helper.CustomToast;
import app.ui.helper.KeyboardUtil;

/**
 * 修改绑定的手机号码---输入新手机号
 */

public class InputNewPhoneNumberActivity extends BasicActivity {
    @BindView(R.id.edit_number)
    public EditText edit_number;
    @BindView(R.id.tv_next)
    public TextView tv_next;

    @Override
    public int getLayoutId() {
        return R.layout.activity_input_newphonenumber;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public void initData() {
        setupBackButton();
        setTitleText("手机号码修改");
        // Stays disabled until the watcher sees 11 characters.
        tv_next.setEnabled(false);
        bindPhoneWatcher();
    }

    /**
     * Requests an SMS code for phone with a request signed from a fresh nonce and the app key;
     * phone is final so the callback can pass it on.
     */
    public void sendCode(final String phone) {
        String nonce = AppInfoUtils.getNonce();
        String secret_key = AppInfoUtils.getSecretKey();
        String sign = AppInfoUtils.sign(secret_key, nonce);
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        ApiClient.sendSmsCode(params, secret_key, sign, nonce, new ApiCallback() {
            @Override
            public void onFailure(OkHttpException okHttpException) {
                CustomToast.showMessage(okHttpException.getEmsg());
            }

            @Override
            public void onSuccess(Object o) {
                MessageCodeModel model = (MessageCodeModel) o;
                // Only an inner code of 200 moves on to the code screen; otherwise the server's
                // message is shown and the user stays here.
                if (model.getData().getCode() == 200) {
                    Intent intent = new Intent();
                    intent.setClass(InputNewPhoneNumberActivity.this, InputCodeActivity.class);
                    // The key must match the getStringExtra("newPhone") call in
                    // InputCodeActivity.initData.
                    intent.putExtra("newPhone", phone);
                    startActivity(intent);
                    CustomToast.showMessage(getResources().getString(R.string.send_code_string));
                } else {
                    CustomToast.showMessage(model.getData().getMsg());
                }
            }
        });
    }

    public void bindPhoneWatcher() {
        edit_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the length is checked here, not the characters. At 10 characters the button
                // is disabled; at 11 it is enabled, restyled and the keyboard is hidden; typing a
                // 12th disables it again.
                if (s.length() == 11) {
                    tv_next.setEnabled(true);
                    tv_next.setBackground(getResources().getDrawable(R.drawable.phone_zhuce_btn_onclick));
                    tv_next.setTextColor(getResources().getColor(R.color.white));
                    KeyboardUtil.hideKeyboard(edit_number, InputNewPhoneNumberActivity.this);
                } else {
                    tv_next.setEnabled(false);
                    tv_next.setTextColor(getResources().getColor(R.color.gree_bg));
                    tv_next.setBackground(getResources().getDrawable(R.drawable.phone_zhuce_btn));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Checks the length again before sending, so a click with anything but 11 characters shows the
     * format error and sends nothing.
     */
    @OnClick({R.id.tv_next})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                String phone = edit_number.getText().toString();
                if (edit_number.getText().length() != 11) {
                    CustomToast.showStringRes(R.string.phonenumber_format_error);
                    return;
                }
                sendCode(phone);
                break;
            default:
                break;
        }
    }
}
