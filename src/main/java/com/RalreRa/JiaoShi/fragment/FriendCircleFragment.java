/*
 * Hosts a web page in a WebView and lets the page's file inputs pick images from the gallery or a
 * new camera shot. onCreateView inflates the layout, runs initView to bind the views and check the
 * network, then has loadWebPage configure the WebView and open a URL that carries the stored
 * token. When the page asks for files, onShowFileChooser stores the WebView callback and
 * openChooser starts a chooser under requestCode. onActivityResult then passes the result to
 * whichever callback is pending, and the handler answers it and clears it. cameraImageUri is set
 * in openChooser and read by both handlers when the result carries no Uri.
 */
package com.RalreRa.JiaoShi.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.RalreRa.JiaoShi.R;

import app.config.AppConfig;
import app.ui.helper.PrefsUtils;
import app.ui.helper.CustomToast;
import app.ui.helper.LogUtils;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

/**
 * Handles its own clicks, and only the back text is wired to it.
 */
public class FriendCircleFragment extends BaseFragment implements View.OnClickListener{
    public View rootView;
    public WebView webView;
    public TextView backText;
    public RelativeLayout noNetworkLayout;
    public LinearLayout bottomLayout;
    public TextView ruleText;
    public boolean firstLoad = true;
    /**
     * Multi-Uri callback from onShowFileChooser, answered and set back to null by
     * handleFilePickerResult.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * File Uri the camera is told to write to, returned when the activity result has no usable
     * Uri.
     */
    public Uri cameraImageUri;
    /**
     * Single-Uri callback, checked before filePathCallback in onActivityResult and cleared by
     * handleSingleFileResult.
     */
    public ValueCallback<Uri> uploadMessage;
    /**
     * Tag for the chooser activity, and onActivityResult ignores results with any other code.
     */
    public  int requestCode = 1234;


    /**
     * Needs rootView to be inflated first and assigns webView, which loadWebPage uses afterwards.
     */
    public final void initView(){
        webView = rootView.findViewById(R.id.web_view); // Circle操作主界面
        backText = rootView.findViewById(R.id.back_text); // 返回按钮
        noNetworkLayout = rootView.findViewById(R.id.no_network_layout); // 无网络布局
        bottomLayout = rootView.findViewById(R.id.bottomLayout); // 其他的提示语布局
        ruleText = rootView.findViewById(R.id.remindText); // 操作规则文字

        backText.setOnClickListener(this);
        bottomLayout.setVisibility(View.GONE);
        ruleText.setText("操作规则");

        // The network is checked once here; onCreateView still loads the URL even when the
        // no-network layout is shown.
        if (!isNetworkConnected()) {
            noNetworkLayout.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            CustomToast.showStringRes(R.string.no_network);
        } else {
            webView.setVisibility(View.VISIBLE);
            noNetworkLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The parameter hides the field, so this.requestCode is needed to compare with the
        // chooser's code.
        if (requestCode == this.requestCode) {
                if (uploadMessage != null) {
                    handleSingleFileResult(resultCode, data);
            } else if (filePathCallback != null) {
                    handleFilePickerResult(resultCode, data);
            }
        }
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_text) {
            getActivity().onBackPressed();
        }
    }


    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must run before loadWebPage, because webView is only assigned there.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_friendcircle, null);
        initView();
        String apiToken = (String) PrefsUtils.getPref(getContext(), "apitoken", "");
        // With token "abc" the URL ends in "index.html?token=abc&&isApp=true", and with no stored
        // token it becomes "token=&&isApp=true".
        String urlPath = AppConfig.baseUrl + "index.html?token=" + apiToken + "&&isApp=true";
        loadWebPage(urlPath);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The clients are detached before the page is blanked and the view destroyed, so no
        // callbacks reach this fragment during teardown, and the field is nulled afterwards.
        if (webView != null) {
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }
    }

    /**
     * All settings are applied before loadUrl, so the first page load already uses them.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN) @SuppressLint("SetJavaScriptEnabled") public final void loadWebPage(String urlPath) {
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setAllowContentAccess(true); // 是否可访问Content Provider的资源
        settings.setAllowFileAccess(true);    // 是否可访问本地文件
        // 是否允许通过file url加载的Javascript读取本地文件
        settings.setAllowFileAccessFromFileURLs(false);
        // 是否允许通过file url加载的Javascript读取全部资源(包括文件,http,https)
        settings.setAllowUniversalAccessFromFileURLs(false);
        //开启JavaScript支持
        settings.setJavaScriptEnabled(true);
        // 支持缩放
        settings.setSupportZoom(true);

        // 设置混合内容
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setDatabaseEnabled(true);
        webView.loadUrl(urlPath);
        // Keeps each navigation inside this WebView: the requested URL is loaded into the same
        // view and true is returned, so no outside browser opens.
        webView.setWebViewClient(new WebViewClient() {
            @Override public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.log("onPageFinished", url);
            }

            @SuppressLint("ObsoleteSdkInt") @Override public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url;
                // Both branches load the URL in place and differ only in how it is read from the
                // request.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    url = request.getUrl().toString();
                    view.loadUrl(url);
                } else {
                    url = request.toString();
                    view.loadUrl(url);
                }
                return true;
            }
        });
        // WebChromeClient这个类的onShowFileChooser()方法中进行拍照文件 的初始化操作
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> callback,
                                             FileChooserParams fileChooserParams) {
                Log.e("WangJ", "运行方法 onShowFileChooser");
                // Returning true commits to answering this callback, and handleFilePickerResult
                // calls onReceiveValue on every path, even with null on cancel.
                filePathCallback = callback;
                openChooser();// 调用拍照方法
                return true;
            }


            // Progress updates are received but not used.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });
    }


    // 获取照相机图片和相册图片Uri
    public final void openChooser() {
        String filePath = Environment.getExternalStorageDirectory() + File.separator
                + Environment.DIRECTORY_PICTURES + File.separator;
        // The name has one-second resolution, for example IMG_ followed by the date, an underscore
        // and the time, then .jpg.
        String fileName = "IMG_" + DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
        cameraImageUri = Uri.fromFile(new File(filePath + fileName));
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        // Gallery pick allows several images, and the camera intent is added as an extra choice in
        // the same chooser.
        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        Intent chooserIntent = Intent.createChooser(pickIntent, "Image Chooser");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[] { cameraIntent });
        startActivityForResult(chooserIntent, requestCode);
    }
    /**
     * 通知系统扫描拍摄的照片文件
     */
    public final void scanMediaFile() {
        // Asks the media scanner to index the camera file so the photo shows up in the gallery.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(cameraImageUri);
        getActivity().sendBroadcast(intent);
    }
    /**
     * 照相调用返回处理
     */
    public final void handleSingleFileResult(int resultCode, Intent data){
        Log.e("WangJ", "返回调用方法--chooseBelow");
        Uri result = null;
        if (Activity.RESULT_OK == resultCode) {
            // The scan is sent for cameraImageUri whenever the result is OK, even if the Uri came
            // from the gallery.
            scanMediaFile();
            if (null == data) {
                result = cameraImageUri;
                Log.e("WangJ", "自定义结果：" + result.toString());
                uploadMessage.onReceiveValue(result);
            } else {
                result = data.getData();
                if(result != null){
                    Log.e("WangJ", "系统返回URI：" + result.toString());
                    uploadMessage.onReceiveValue(result);
                }else{
                    uploadMessage.onReceiveValue(null);
                }

            }
        } else {
            uploadMessage.onReceiveValue(null);
        }
        uploadMessage = null;
    }

    /**
     * 相册调用返回处理
     */
    public final void handleFilePickerResult(int resultCode, Intent data){
        Uri results[];
        Log.e("WangJ", "返回调用方法--chooseAbove");
        if (Activity.RESULT_OK == resultCode) {
            if (null != data) {
                results = new Uri[] { data.getData() };
                // Several picks come back as clip data, one Uri per item.
                if (data.getData() == null && data.getClipData() != null) {
                    // Picking three images gives a null getData and a clip count of 3, so results
                    // holds the three item Uris in order.
                    results = new Uri[data.getClipData().getItemCount()];
                    for (int i = 0; i < results.length; i++) results[i] = data.getClipData().getItemAt(i).getUri();
                }
                // Only the first entry is checked, because a null there means the gallery gave
                // nothing and the camera shot is used instead.
                if(results[0] != null){
                    for (int i = 0; i < results.length; i++) {
                        Log.e("WangJ", "系统返回URI：" + results[i].toString());
                    }
                    filePathCallback.onReceiveValue(results);
                }else{
                    scanMediaFile();
                    filePathCallback.onReceiveValue(new Uri[] { cameraImageUri });
                }
            } else {
                scanMediaFile();
                results = new Uri[] { cameraImageUri };
                Log.e("WangJ", "自定义结果：" + results[0].toString());
                filePathCallback.onReceiveValue(results);
            }
        } else {
            filePathCallback.onReceiveValue(null);
        }
        // Cleared so that a later result can't answer an old callback that was already used.
        filePathCallback = null;
    }
}
