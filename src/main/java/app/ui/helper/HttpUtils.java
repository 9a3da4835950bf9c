package app.ui.helper;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

import app.config.AppConfig;
import app.net.HttpClientHolder;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Plain HTTP calls made with a full URL (timetable, home messages, app-open records). The answer
 * is the API's {"code":..,"status"/"msg":..,"data":..}; the callback reads its parts. Callbacks
 * run on the main thread. Every URL goes to AppConfig.baseUrl, keeping its path.
 */
public class HttpUtils {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void get(String url, String token, HttpCallback callback) {
        send(new Request.Builder().url(rebase(url)).addHeader("apitoken", token).get().build(), callback);
    }

    public static void request(String url, String token, HttpCallback callback) {
        get(url, token, callback);
    }

    public static void post(String url, String token, RequestBody body, HttpCallback callback) {
        send(new Request.Builder().url(rebase(url)).addHeader("apitoken", token).post(body).build(), callback);
    }

    /**
     * "https://any.host/api/timetable?x=1" -> AppConfig.baseUrl + "api/timetable?x=1".
     */
    private static String rebase(String url) {
        return AppConfig.baseUrl + url.replaceFirst("^[a-zA-Z]+://[^/]+/?", "");
    }

    private static void send(Request request, final HttpCallback callback) {
        HttpClientHolder.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.msg = "网络连接失败: " + e.getMessage();
                deliver(callback, false);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() != null ? response.body().string() : "";
                response.close();
                boolean ok;
                try {
                    JSONObject json = JSON.parseObject(body);
                    callback.code = json.getIntValue("code");
                    callback.msg = json.containsKey("msg") ? json.getString("msg")
                            : json.containsKey("message") ? json.getString("message") : json.getString("status");
                    Object data = json.get("data");
                    callback.data = data == null ? null : JSON.toJSONString(data);
                    callback.dataObject = data instanceof JSONObject ? (JSONObject) data : null;
                    ok = true;
                } catch (RuntimeException e) {
                    callback.code = response.code();
                    callback.msg = "数据解析失败";
                    ok = false;
                }
                deliver(callback, ok);
            }
        });
    }

    private static void deliver(final HttpCallback callback, final boolean ok) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    callback.onSuccess();
                } else {
                    callback.onFail();
                }
            }
        });
    }

    /**
     * onSuccess runs when the server answered (check getCode()), onFail when no answer could be
     * read; getMsg() then tells why.
     */
    public abstract static class HttpCallback {

        private int code;
        private String msg;
        private String data;
        private JSONObject dataObject;

        public abstract void onSuccess();

        public abstract void onFail();

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        /**
         * The data part as JSON text ("[]" for an empty list), or null when the answer has none.
         */
        public String getData() {
            return data;
        }

        /**
         * The data part as an object, or null when it is no object.
         */
        public JSONObject getDataJSONObject() {
            return dataObject;
        }
    }
}
