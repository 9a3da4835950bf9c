package app.net;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.RalreRa.JiaoShi.net.OkHttpException;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Turns an answer of the API into the model the caller wants and hands it to its ApiCallback on
 * the main thread. The answer is {"code":200,"status":...,"data":...}; any other code is a failure
 * carrying the server's message (msg, message or status).
 */
public class ResultListener {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Gson gson = new Gson();

    private final Class<?> model;
    private final ApiCallback callback;

    public ResultListener(Class<?> model, ApiCallback callback) {
        this.model = model;
        this.callback = callback;
    }

    /**
     * An answer came: httpCode is the HTTP status, body the text of the answer.
     */
    public void onResponse(int httpCode, String body) {
        JsonObject json;
        int code;
        try {
            json = JsonParser.parseString(body).getAsJsonObject();
            code = json.has("code") ? json.get("code").getAsInt() : httpCode;
        } catch (RuntimeException e) {
            onFailure(httpCode, "数据解析失败");
            return;
        }
        if (code != 200 || httpCode != 200) {
            onFailure(code != 200 ? code : httpCode, message(json));
            return;
        }
        final Object result;
        try {
            result = gson.fromJson(json, model);
        } catch (RuntimeException e) {
            Log.e("ApiClient", "cannot read the answer as " + model.getName(), e);
            onFailure(code, "数据解析失败");
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onSuccess(result);
                } catch (Exception e) {
                    Log.e("ApiClient", "onSuccess failed", e);
                    callback.onFailure(new OkHttpException(-1, String.valueOf(e.getMessage())));
                }
            }
        });
    }

    /**
     * No usable answer: the connection failed or the server refused.
     */
    public void onFailure(final int ecode, final String emsg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(new OkHttpException(ecode, emsg));
            }
        });
    }

    private static String message(JsonObject json) {
        for (String key : new String[]{"msg", "message", "status"}) {
            JsonElement e = json.get(key);
            if (e != null && e.isJsonPrimitive()) {
                return e.getAsString();
            }
        }
        return "请求失败";
    }
}
