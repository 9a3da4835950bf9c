/*
 * Uploads image files to an OSS bucket through the OSS Android SDK. initOssClient must run first:
 * it builds ossClient with credentials from the stsTokens provider, and uploadFile uses that
 * client without a null check. uploadFile creates a random object key, starts an asynchronous put
 * and reports the resulting URL or a failure through UploadCallback.
 */
package app.net;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import app.config.AppConfig;
import app.ui.helper.LogUtils;
import app.ui.helper.StsCredentialProvider;

import java.io.File;
import java.util.Random;

public class OssUploader {
    /**
     * Prefix of the URL given to onUploaded: the object key is appended to it directly, with no
     * separator added.
     */
    public String endpoint = AppConfig.filesUrl;
    public OSS ossClient;
    //OSS参数初始化
    public void initOssClient(Context mContext){
        StsCredentialProvider provider = new StsCredentialProvider(AppConfig.baseUrl + "api/stsTokens",mContext);
        ClientConfiguration conf = new ClientConfiguration();
        // Sets 15-second connect and socket timeouts, at most 5 concurrent requests and 2 retries
        // after an error.
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        // This local variable shadows the endpoint field; the client connects here, while the
        // field only prefixes the reported URL.
        String endpoint = AppConfig.ossEndpoint;
        // An IP endpoint (path-style) makes the SDK send this as the Host header.
        conf.setIpWithHeader(java.net.URI.create(endpoint).getAuthority());
        ossClient = new OSSClient(mContext, endpoint, provider, conf);
        OSSLog.enableLog();

    }
    //上传
    public void uploadFile(File file,UploadCallback callback){
        //随机生成 文件名
        Random r = new Random();
        // Six random digits after the millisecond time make key collisions unlikely when uploads
        // start in the same millisecond; for example, time 1234 with digits 042917 gives
        // parent/tst/1234042917.png.
        String s ="";
        for(int i =0;i<6;i++){
            s+=r.nextInt(10);
        }

        final String objectKey="parent/tst/"+System.currentTimeMillis()+s+".png";
        LogUtils.log("msg",objectKey);
        final long uploadStart = System.currentTimeMillis();
        OSSLog.logDebug("upload start");
        // A missing file returns early without calling the callback, so neither onUploaded nor
        // onFailed fires.
        if (!file.exists()) {
            LogUtils.log("msg","裁剪后的文件路径不存在");
            return;
        }
        OSSLog.logDebug("create PutObjectRequest ");
        //创建请求对象 ： 阿里云bucket名称，保存的对象名，保存的本地存放路径
        final PutObjectRequest put = new PutObjectRequest("prd-smartzt", objectKey, file.getPath());
        //开启CRC64校验
        put.setCRC64(OSSRequest.CRC64Config.YES);
        //进度条
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                long progress = currentSize*100 / totalSize;
            }
        });
        OSSLog.logDebug(" asyncPutObject ");
        //异步上传到阿里云
        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                LogUtils.log("msg1",endpoint+objectKey);
                LogUtils.log("msg2",request.getObjectKey());
                // The local objectKey names the same object as request.getObjectKey(), because the
                // put request was created with it.
                callback.onUploaded(endpoint+objectKey);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {

                // Either exception may be null; when both are present, the service exception's
                // text is kept because it is assigned last.
                String sMsg = "";
                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                    sMsg = clientException.toString();
                }

                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());

                    sMsg = serviceException.toString();

                }

                LogUtils.log("msg",sMsg);
                callback.onFailed();
            }
        });
    }

    public interface UploadCallback {
        void onUploaded(String url);

        void onFailed();
    }

}
