/*
 * Holds one shared OkHttpClient built in a static initializer when the class is first used, so
 * Application.appContext must be set before then. The client has a 10 MB disk cache, 30-second
 * timeouts, a 20-second ping interval, the request interceptor, and the socket factory and trust
 * manager from SslSocketFactories. The enqueue methods start a request asynchronously, pass the
 * response to the listener through ResponseCallback and return the Call so the caller can cancel
 * it.
 */
package app.net;

import com.RalreRa.JiaoShi.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class HttpClientHolder {
    public static OkHttpClient client;

    static {
        // getExternalCacheDir returns null when external storage is unavailable, and the internal
        // cache directory is used instead.
        File cacheDir = Application.appContext.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = Application.appContext.getCacheDir();
        }
        int cacheSize = 1024 * 1024 * 10;  // up to 10M on file system
        Cache cache = new Cache(cacheDir.getAbsoluteFile(), cacheSize);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30, TimeUnit.SECONDS); // connect timeout 30s
        builder.readTimeout(30, TimeUnit.SECONDS);   // read timeout 30s
        builder.writeTimeout(30, TimeUnit.SECONDS);  // write timeout 30s
        builder.pingInterval(20, TimeUnit.SECONDS);  // ping(both peers) interval every 20s
        builder.cache(cache);
        builder.followRedirects(true);

        builder.addInterceptor(new RequestInterceptor());
        builder.hostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String s, SSLSession sslSession) {
                // check the host name against the certificate
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
            }
        });
        builder.sslSocketFactory(SslSocketFactories.createSocketFactory(), SslSocketFactories.createTrustManager());

        client = builder.build();
    }

    public static Call enqueue(Request request, ResultListener listener) {
        Call call = client.newCall(request);
        call.enqueue(new ResponseCallback(listener));
        return call;
    }

    /**
     * Builds and enqueues the call in the same way as enqueue.
     */
    public static Call enqueueQuietly(Request request, ResultListener listener) {
        Call call = client.newCall(request);
        call.enqueue(new ResponseCallback(listener));
        return call;
    }
}
