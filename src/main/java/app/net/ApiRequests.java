/*
 * Builds OkHttp Request objects for the API: GET requests carry parameters in the query string,
 * POST requests carry them as a form body or a JSON body. Each builder attaches either the token
 * header or the three signature headers, whose names come from the static header fields. Nothing
 * is sent here; callers hand the result to an HTTP client.
 */
package app.net;

import android.net.Uri;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class ApiRequests {

    /**
     * Header names are public, non-final statics, so reassigning one changes every request built
     * after that.
     */
    public static String tokenHeader = "apitoken";
    public static String numeralHeader = "Numeral";
    public static String signatureHeader = "Signature";
    public static String timestampHeader = "Timestamp";

    public static Request getRequest(String action, RequestParams values) {
        StringBuilder sb = new StringBuilder(action);
        sb.append("?");
        // Keys are appended as given and values URL-encoded, in the map's iteration order.
        if (values != null) {
            for (Map.Entry<String, String> entry : values.values.entrySet()) {
                sb.append(entry.getKey());
                sb.append("=");
                sb.append(Uri.encode(entry.getValue()));
                sb.append("&");
            }
        }
        // Each pair ends with "&" and the last character is then cut off: with a=1 the text is
        // action?a=1& and the URL becomes action?a=1; with null or empty values it is action? and
        // the URL becomes just action.
        return new Request.Builder().url(sb.substring(0, sb.length() - 1)).get().build();
    }

    public static Request getRequestWithToken(String action, RequestParams values, String token) {
        StringBuilder sb = new StringBuilder(action);
        sb.append("?");
        if (values != null) {
            for (Map.Entry<String, String> entry : values.values.entrySet()) {
                sb.append(entry.getKey());
                sb.append("=");
                sb.append(Uri.encode(entry.getValue()));
                sb.append("&");
            }
        }
        return new Request.Builder().addHeader(tokenHeader, token).url(sb.substring(0, sb.length() - 1)).get().build();
    }

    /**
     * The query is built as in getRequest; numeral, signature and timestamp are sent as headers,
     * not in the URL, and arrive already computed.
     */
    public static Request getRequestWithSignature(String action, String numeral, String signature, String timestamp, RequestParams values) {
        StringBuilder sb = new StringBuilder(action);
        sb.append("?");
        if (values != null) {
            for (Map.Entry<String, String> entry : values.values.entrySet()) {
                sb.append(entry.getKey());
                sb.append("=");
                sb.append(Uri.encode(entry.getValue()));
                sb.append("&");
            }
        }
        return new Request.Builder()
                .addHeader(numeralHeader, numeral)
                .addHeader(signatureHeader, signature)
                .addHeader(timestampHeader, timestamp)
                .url(sb.substring(0, sb.length() - 1))
                .get()
                .build();
    }

    /**
     * FormBody encodes the fields; values is dereferenced without a null check, so callers must
     * pass a non-null RequestParams.
     */
    public static Request postForm(String action, String token, RequestParams values) {
        FormBody.Builder formBodyBulder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : values.values.entrySet()) {
            formBodyBulder.add(entry.getKey(), entry.getValue());
        }
        final FormBody value = formBodyBulder.build();
        return new Request.Builder().url(action).addHeader(tokenHeader, token).post(value).build();
    }

    public static Request postJson(String action, String token, String json) {
        // The JSON string is sent as given, as UTF-8, with no parsing or validation here.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return new Request.Builder()
                .url(action)
                .post(body)
                .addHeader(tokenHeader, token)
                .build();
    }

    public static Request postFormWithSignature(String action, String numeral, String signature, String timestamp, RequestParams values) {
        FormBody.Builder formBodyBulder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : values.values.entrySet()) {
            formBodyBulder.add(entry.getKey(), entry.getValue());
        }
        final FormBody value = formBodyBulder.build();
        return new Request.Builder()
                .url(action)
                .addHeader(numeralHeader, numeral)
                .addHeader(signatureHeader, signature)
                .addHeader(timestampHeader, timestamp)
                .post(value)
                .build();
    }
}
