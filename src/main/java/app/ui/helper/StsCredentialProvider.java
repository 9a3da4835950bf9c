/*
 * Fetches one set of OSS credentials per call with a blocking request on the shared HTTP client,
 * sending the stored login token. It turns the JSON answer into a federation token, and any
 * refusal or failure reaches the SDK as a ClientException.
 */
package app.ui.helper;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.HttpClientHolder;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Temporary OSS credentials from the app's STS endpoint: a GET of url (with the login token)
 * answers {"code":200,"data":{"AccessKeyId","AccessKeySecret","SecurityToken","Expiration"}}.
 * The OSS SDK calls getFederationToken off the main thread and again when the token expires.
 */
public class StsCredentialProvider extends OSSFederationCredentialProvider {

    private final String url;
    private final Context context;

    public StsCredentialProvider(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    @Override
    public OSSFederationToken getFederationToken() throws ClientException {
        // The token is read from preferences on every call, so a new login is picked up at the
        // next refresh; an empty string is sent when none is stored.
        Request request = new Request.Builder().url(url)
                .addHeader("apitoken", (String) PrefsUtils.getPref(context, "apitoken", "")).get().build();
        // execute blocks the calling thread; try-with-resources closes the response on every path.
        try (Response response = HttpClientHolder.client.newCall(request).execute()) {
            JsonObject json = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // A missing code, or any code other than 200, is a refusal and is reported with the
            // whole answer.
            if (!json.has("code") || json.get("code").getAsInt() != 200) {
                throw new ClientException("STS token refused: " + json);
            }
            JsonObject data = json.getAsJsonObject("data");
            return new OSSFederationToken(data.get("AccessKeyId").getAsString(), data.get("AccessKeySecret").getAsString(),
                    data.get("SecurityToken").getAsString(), data.get("Expiration").getAsString());
        } catch (ClientException e) {
            // Rethrown as it is, so the catch below does not wrap the refusal a second time.
            throw e;
        } catch (Exception e) {
            // Network errors, unparsable bodies and missing data fields all end here, wrapped with
            // their cause.
            throw new ClientException("STS token request failed: " + e.getMessage(), e);
        }
    }
}
