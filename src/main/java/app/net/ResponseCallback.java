/*
 * Transport failures become code -1 with a connection-failure text plus the exception message; a
 * received answer is forwarded with its HTTP status.
 */
package app.net;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * OkHttp callback that passes the answer text, or the transport error, to a ResultListener.
 */
public class ResponseCallback implements Callback {

    private final ResultListener listener;

    public ResponseCallback(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        listener.onFailure(-1, "网络连接失败: " + e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is read to a string before close(), since a closed body can no longer be read;
        // a missing body becomes "", which then fails JSON parsing in ResultListener.
        String body = response.body() != null ? response.body().string() : "";
        response.close();
        listener.onResponse(response.code(), body);
    }
}
