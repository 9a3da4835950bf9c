package app.net;

import com.RalreRa.JiaoShi.net.OkHttpException;

/**
 * Result of one ApiClient call, delivered on the main thread. onSuccess gets the parsed model
 * (the class the caller casts to) when the server answered code 200; everything else reaches
 * onFailure with the server's message.
 */
public interface ApiCallback {

    void onSuccess(Object response) throws Exception;

    void onFailure(OkHttpException e);
}
