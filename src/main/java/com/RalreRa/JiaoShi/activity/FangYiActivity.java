/*
 * Hosts a web page in a WebView. initData checks the network, then loads a URL built from
 * AppConfig.baseUrl with the saved token and the stored login's cid, and then asks for camera and
 * storage permission. The page can call goToLogin through the JavaScript bridge named "android" to
 * clear the stored login and return to the login screen. When the page opens a file input,
 * onShowFileChooser stores the WebView's callback in filePathCallback and starts a chooser that
 * offers the album and the camera. onActivityResult with request code 10000 routes the chosen or
 * captured image through handleFileChooserResult, which delivers it and clears the callback.
 */
package com.RalreRa.JiaoShi.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.activity.login.LoginAcitivty;
import com.umeng.analytics.MobclickAgent;

import app.config.AppConfig;
import app.ui.helper.ActivityCollector;
import app.ui.helper.PrefsUtils;
import app.ui.helper.CustomToast;
import app.ui.helper.LogUtils;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

public class FangYiActivity extends BasicActivity {
    public WebView webView;
    public TextView tvHint;
    public RelativeLayout rlNoNetwork;
    public LinearLayout llContainer;
    public TextView tvTitle;
    /**
     * Only read in onActivityResult, where it receives a single Uri when filePathCallback is null.
     */
    public ValueCallback<Uri> uploadCallback;
    /**
     * Holds the callback from onShowFileChooser until the result arrives; it is cleared right
     * after a value is delivered.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * File Uri set by openFileChooser before the chooser starts; it is returned when a camera
     * capture comes back without usable data.
     */
    public Uri cameraImageUri;

    @Override
    public void initData() {
        setupBackButton();
        setTitleText("入校资料");
        initViews();
        // The page gets the token, isApp=true and the stored login's cid as query parameters,
        // separated by "&&".
        loadWebPage(AppConfig.baseUrl + "fangyi/#/pages/index/index?token=" + PrefsUtils.getPref(this, "apitoken", "") + "&&isApp=true&&cid=" + PrefsUtils.getBean(this, "userlogin").getCid());
        requestCameraPermission();
    }
    public final void requestCameraPermission() {
        // The explanation dialog appears when either the camera or the storage permission is
        // missing; when both are granted nothing is shown.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // 显示对话框说明申请权限的目的
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("申请权限");
            builder.setMessage("我们需要获取您的相册和拍照权限用于图片上传功能！");
            // Only the positive button asks the system for both permissions, using request code
            // 1001; the negative one just closes the dialog.
            builder.setPositiveButton("允许", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 用户同意后发起权限请求
                    ActivityCompat.requestPermissions(FangYiActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                            1001);
                }
            });
            builder.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }


    public final void initViews() {
        webView = findViewById(R.id.webView);
        tvHint = findViewById(R.id.tvHint);
        rlNoNetwork = findViewById(R.id.rlNoNetwork);
        llContainer = findViewById(R.id.llContainer);
        tvTitle = findViewById(R.id.tvTitle);
        // With no network, the WebView is hidden behind the no-network panel and a toast is shown;
        // initData still calls loadWebPage afterwards.
        if (!isNetworkAvailable()) {
            rlNoNetwork.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            CustomToast.showStringRes(R.string.toast_no_network);
        } else {
            webView.setVisibility(View.VISIBLE);
            rlNoNetwork.setVisibility(View.GONE);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @SuppressLint("SetJavaScriptEnabled")
    public final void loadWebPage(String url) {
        // 通用webview设置
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setDefaultTextEncodingName("UTF-8");
        mWebSettings.setAllowContentAccess(true);
        mWebSettings.setAllowFileAccess(true);
        // Pages loaded from file URLs may not read other files or cross-origin content, even
        // though general file access is on.
        mWebSettings.setAllowFileAccessFromFileURLs(false);
        mWebSettings.setAllowUniversalAccessFromFileURLs(false);

        // Additional WebView settings
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setSupportZoom(true);
        mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE); // Allow passive mixed content only
        mWebSettings.setDatabaseEnabled(true);

        // The host and scheme of the first page are captured once, and shouldOverrideUrlLoading
        // compares every later navigation against them.
        final Uri pageUri = Uri.parse(url);
        final String pageHost = pageUri.getHost();
        final String pageScheme = pageUri.getScheme();

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The token query value is masked before logging
                LogUtils.log("url", url == null ? null : url.replaceAll("token=[^&]*", "token=***"));
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Refuse pages whose certificate cannot be verified
                handler.cancel();
            }
            @SuppressLint("ObsoleteSdkInt")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // On API 21 and above the URL comes from request.getUrl(); the fallback uses
                // request.toString().
                String target;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    target = request.getUrl().toString();
                } else {
                    target = request.toString();
                }
                Uri targetUri = Uri.parse(target);
                // Host and scheme are compared ignoring case, so a link that differs only in
                // letter case stays in this WebView. A link with another scheme (such as http
                // instead of https) or another host is handed to an external app.
                if (pageHost != null && pageHost.equalsIgnoreCase(targetUri.getHost())
                        && pageScheme != null && pageScheme.equalsIgnoreCase(targetUri.getScheme())) {
                    view.loadUrl(target);
                } else {
                    // If no app can handle the link, it is logged and dropped; returning true in
                    // every case stops the WebView from loading the link itself.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, targetUri));
                    } catch (ActivityNotFoundException e) {
                        Log.w("FangYiActivity", "no handler for link");
                    }
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // The callback is stored before the chooser starts so that onActivityResult finds
                // it; returning true tells the WebView that the activity will deliver the value.
                FangYiActivity.setFilePathCallback(FangYiActivity.this, filePathCallback);
                FangYiActivity.startImageChooser(FangYiActivity.this);
                return true;
            }
        });
        // Exposes this activity's @JavascriptInterface methods to page scripts as window.android;
        // goToLogin is the only annotated one.
        webView.addJavascriptInterface(this, "android");

        // Load the URL
        webView.loadUrl(url);
    }

    @SuppressLint("ObsoleteSdkInt")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        // Stays null when the user cancels, so the callback receives null.
        Uri[] results = null;
        if (requestCode == 10000 && filePathCallback != null) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String dataString = data.getDataString();
                    ClipData clipData = data.getClipData();
                    if (clipData != null) {
                        // Multiple picks arrive as clip data, which gives one Uri per item.
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                    // A data string replaces the clip-data list, so when both are present a single
                    // Uri is returned.
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                    // An intent with neither a data string nor clip data is a camera capture.
                    if (results == null) {
                        results = new Uri[]{cameraImageUri};
                    }
                } else {
                    // A null intent is treated as a camera capture and returns the Uri prepared in
                    // openFileChooser.
                    results = new Uri[]{cameraImageUri};
                }
            }
            filePathCallback.onReceiveValue(results);
            // After this, a later result with code 10000 is ignored until a new file input stores
            // a fresh callback.
            filePathCallback = null;
        }
    }

    public final void openFileChooser() {
        // Builds a path under the public Pictures directory; the file name carries the current
        // date and time to the second.
        String cameraFilePath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator;
        // HH is the 24-hour clock, so 02:05:09 and 14:05:09 on the same day give different file
        // names.
        String filePath = cameraFilePath + "IMG_" + DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
        cameraImageUri = Uri.fromFile(new File(filePath));

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);

        Intent openAlbumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        openAlbumIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);  // 设置允许多选

        // The chooser lists album apps and adds the camera intent as an extra initial option, so
        // one dialog offers both.
        Intent chooserIntent = Intent.createChooser(openAlbumIntent, "Image Chooser");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{takePictureIntent});

        // Request code 10000 is the value that onActivityResult and handleFileChooserResult check
        // for.
        FangYiActivity.this.startActivityForResult(chooserIntent, 10000);
    }
    /**
     * These static helpers let the anonymous WebChromeClient reach this activity's chooser and
     * callback field.
     */
    public static void startImageChooser(FangYiActivity activity) {
        activity.openFileChooser();
    }
    public static ValueCallback<Uri[]> setFilePathCallback(FangYiActivity activity, ValueCallback<Uri[]> callback) {
        activity.filePathCallback = callback;
        return callback;
    }

    /**
     * Called from page script on the WebView's JavaScript bridge thread. It shows a toast, signs
     * off analytics, removes the four login preferences, opens the login screen and finishes every
     * collected activity.
     */
    @JavascriptInterface
    public void goToLogin(String activityId) {
        Log.d("FangYiActivity", "goToLogin");
        Toast.makeText(this, "登录凭证失效，请重新登录！", Toast.LENGTH_SHORT).show();
        MobclickAgent.onProfileSignOff();
        PrefsUtils.removePref(this,"islogin");
        PrefsUtils.removePref(this,"apitoken");
        PrefsUtils.removePref(this,"userlogin");
        PrefsUtils.removePref(this,"userinfo");
        Intent intent = new Intent(this, LoginAcitivty.class);
        startActivity(intent);
        finish();
        ActivityCollector.finishAll();
    }
    /**
     * Only request code 10000 is handled, and the result is ignored when neither callback is
     * pending.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10000) {
            if (uploadCallback == null && filePathCallback == null) {
                return;
            }
            Uri selectedImageUri = null;
            // selectedImageUri is used only for uploadCallback; handleFileChooserResult builds the
            // results for filePathCallback from the full intent.
            if (data != null && resultCode == RESULT_OK) {
                selectedImageUri = data.getData();
            }
            if (filePathCallback != null) {
                handleFileChooserResult(requestCode, resultCode, data);
            } else if (uploadCallback != null) {
                uploadCallback.onReceiveValue(selectedImageUri);
                uploadCallback = null;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public boolean isImmersive() {
        // Returns false, whereas ClassInfoActivity returns true.
        return false;
    }
}
