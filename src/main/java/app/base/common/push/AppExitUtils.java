/*
 * Each handler first overwrites lastErrorCode with the result's code, so that field holds the
 * outcome of whichever operation reported last, whatever its kind. Alias, tags and mobile number
 * are replaced only on code 0, so a failure leaves the value stored earlier in place. The
 * check-tag result is only logged and stores nothing besides the error code.
 */
package app.base.common.push;

import android.content.Context;

import java.util.Set;

import cn.jpush.android.api.JPushMessage;

import app.ui.helper.LogUtils;

/**
 * Takes the results of JPush alias, tag and mobile-number operations handed over by
 * MyJPushMessageReceiver: keeps the last confirmed values and logs each outcome (error code 0 is
 * success).
 */
public class AppExitUtils {

    private static final String TAG = "JPushOperator";
    /**
     * Created lazily by getInstance, so it stays null until the first call.
     */
    private static AppExitUtils instance;

    public String alias;
    public Set<String> tags;
    public String mobileNumber;
    /**
     * Shared by all four handlers; read it right after a handler runs to get that operation's
     * code.
     */
    public int lastErrorCode;

    /**
     * synchronized makes the null check and the creation one step, so concurrent first calls get
     * one instance; the public fields themselves are not guarded.
     */
    public static synchronized AppExitUtils getInstance() {
        if (instance == null) {
            instance = new AppExitUtils();
        }
        return instance;
    }

    public void handleAliasResult(Context context, JPushMessage message) {
        lastErrorCode = message.getErrorCode();
        if (lastErrorCode == 0) {
            alias = message.getAlias();
            LogUtils.debug(TAG, "alias set: " + alias);
        } else {
            LogUtils.error(TAG, "alias operation failed, errorCode=" + lastErrorCode);
        }
    }

    public void handleTagResult(Context context, JPushMessage message) {
        lastErrorCode = message.getErrorCode();
        if (lastErrorCode == 0) {
            tags = message.getTags();
            LogUtils.debug(TAG, "tags set: " + tags);
        } else {
            LogUtils.error(TAG, "tag operation failed, errorCode=" + lastErrorCode);
        }
    }

    public void handleCheckTagResult(Context context, JPushMessage message) {
        lastErrorCode = message.getErrorCode();
        if (lastErrorCode == 0) {
            LogUtils.debug(TAG, "tag " + message.getCheckTag() + " bound: " + message.getTagCheckStateResult());
        } else {
            LogUtils.error(TAG, "tag check failed, errorCode=" + lastErrorCode);
        }
    }

    public void handleMobileNumberResult(Context context, JPushMessage message) {
        lastErrorCode = message.getErrorCode();
        if (lastErrorCode == 0) {
            mobileNumber = message.getMobileNumber();
            LogUtils.debug(TAG, "mobile number set: " + mobileNumber);
        } else {
            LogUtils.error(TAG, "mobile number operation failed, errorCode=" + lastErrorCode);
        }
    }
}
