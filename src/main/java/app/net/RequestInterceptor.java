/*
 * Logs the method, the full URL and the HTTP status under the ApiClient tag once each call
 * returns, passing the response on unchanged; a call that throws IOException is never logged.
 */
package app.net;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs every API request with the HTTP status it got.
 */
public class RequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        Log.d("ApiClient", request.method() + " " + request.url() + " -> " + response.code());
        return response;
    }
}
