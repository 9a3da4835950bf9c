/*
 * Shows a web page in a WebView and lets the page upload images picked from the gallery or taken
 * with the camera; the page and its title come from the launching intent. initData sets the title,
 * shows either the WebView or a no-network layout, and then configures and loads the page. When
 * the page asks for files, the chrome client stores the page's callback and opens a chooser.
 * onActivityResult hands the result to handleChooserResult, which resolves the URIs and answers
 * the stored callback. cameraImageUri is created by openImageChooser and used as the fallback by
 * handleChooserResult.
 */
package com.RalreRa.JiaoShi.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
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

import com.RalreRa.JiaoShi.R;

import app.ui.helper.CustomToast;
import app.ui.helper.LogUtils;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

public class BannerWebViewActivity extends BasicActivity {


    public WebView webView;
    public TextView hintText,titleText2;
    public RelativeLayout noNetworkLayout;
    public LinearLayout backLayout2;

    /**
     * Request code that links the chooser started in openImageChooser to the result handled in
     * onActivityResult.
     */
    private final static int FILECHOOSER_RESULTCODE = 10000;

    /**
     * Pending page callbacks for a file request; each is answered once and then cleared.
     */
    public ValueCallback<Uri> uploadMessage;
    public ValueCallback<Uri[]> uploadMessageArray;

    /**
     * File the camera writes to. It is set each time the chooser opens and is used when the result
     * carries no data of its own.
     */
    public Uri cameraImageUri;



    @Override
    public int getLayoutId() {
        return R.layout.activity_newsinfo;
    }

    @Override
    public boolean isImmersive() {
        return false;
    }

    @Override
    public void initData() {
        setupBackButton();
        String titleName = getIntent().getStringExtra("title");
        if (titleName == null) {
            // Title used when the launching intent has no "title" extra.
            titleName = "新闻资讯";
        }
        setTitleText(titleName);
        initViews();
        String url = this.getIntent().getStringExtra("url");
        initWebView(url);
    }

    public final void initViews(){
        webView = findViewById(R.id.webView);
        hintText = findViewById(R.id.hint_text);
        noNetworkLayout = findViewById(R.id.no_network_layout);
        backLayout2 = findViewById(R.id.back_layout);
        titleText2 = findViewById(R.id.title_text);
        // Network state is checked once here; the visible layout does not change if connectivity
        // changes later.
        boolean isnet = isNetworkAvailable();
        if (!isnet) {
            noNetworkLayout.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            CustomToast.showStringRes(R.string.network_tip);
        } else {
            webView.setVisibility(View.VISIBLE);
            noNetworkLayout.setVisibility(View.GONE);
        }

    }

    @SuppressLint("SetJavaScriptEnabled")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public final void initWebView(String url){
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);//将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 使用localStorage则必须打开
        webSettings.setDomStorageEnabled(true);
        // 默认编码
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setAllowContentAccess(true);

        webSettings.setAllowFileAccess(false);

        webSettings.setAllowFileAccessFromFileURLs(false);

        webSettings.setAllowUniversalAccessFromFileURLs(false);

        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);

        // Compatibility mode lets an HTTPS page load some HTTP subresources, such as images, under
        // WebView's own rules for which ones are allowed.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setDatabaseEnabled(true);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.log("url",url);
            }

            @Override
            @SuppressLint("ObsoleteSdkInt")
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    String url = request.getUrl().toString();
                    view.loadUrl(url);
                } else {
                    String url = request.toString();
                    view.loadUrl(url);
                }
                return true;
            }

            @Override

            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

                // 证书无效时不继续加载
                handler.cancel();

            }


        });


        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {

                // Returning true means this activity takes over the request, so filePathCallback
                // must later receive a value, which handleChooserResult supplies.
                uploadMessageArray = filePathCallback;

                openImageChooser();

                return true;
            }
        });

        webView.loadUrl(url);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @SuppressLint("ObsoleteSdkInt")
    public final void handleChooserResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (uploadMessageArray == null)
                return;

            // Stays null when the user cancels, and a null array tells the WebView that no file
            // was chosen.
            Uri[] uris = null;

            if (resultCode == RESULT_OK) {

                if (intent != null) {
                    String dataString = intent.getDataString();
                    ClipData clipData = intent.getClipData();

                    // Clip data carries a multiple selection; if three images are picked, uris
                    // gets three entries in clip order.
                    if (clipData != null) {
                        uris = new Uri[clipData.getItemCount()];

                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            uris[i] = item.getUri();
                        }
                    }

                    // A data string replaces whatever the clip data produced, so a result carrying
                    // both yields only the single data URI.
                    if (dataString != null) {
                        uris = new Uri[]{Uri.parse(dataString)};
                    }
                    // An intent with neither a data string nor clip data is a camera capture.
                    if (uris == null) {
                        uris = new Uri[]{cameraImageUri};
                    }

                } else {

                    // A camera app that writes to EXTRA_OUTPUT may return no intent at all, so the
                    // prepared camera file is used.
                    uris = new Uri[]{cameraImageUri};
                }
            }

            uploadMessageArray.onReceiveValue(uris);

            // Cleared so that a later result with this request code finds no callback and returns
            // early.
            uploadMessageArray = null;
        }

    }

    // Launch a chooser to pick images or take a photo with the camera.
    public final void openImageChooser() {

        // The photo goes to the public Pictures directory under a name made of IMG_ plus a
        // yyyyMMdd_HHmmss timestamp, so two captures in the same second share one file.
        String parentPath = Environment.getExternalStorageDirectory()
                + File.separator + Environment.DIRECTORY_PICTURES + File.separator;
        String fileName = "IMG_"
                + DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";//使用系统时间设置文件名
        cameraImageUri = Uri.fromFile(new File(parentPath + fileName));//设置图片URI

        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);

        // The gallery picker is the chooser's main intent and allows multiple selection; the
        // camera is offered as an extra initial choice.
        Intent pickIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);

        Intent chooserIntent = Intent.createChooser(pickIntent, "Image Chooser");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{captureIntent});

        // Goes through BasicActivity.startActivityForResult, which skips the launch if the same
        // chooser was started within the last 500 ms.
        startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == this.uploadMessage && null == uploadMessageArray) {
                return;
            }
            // Single-URI result for uploadMessage, null when the result was canceled or carried no
            // intent.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            // The array callback takes precedence, since only that path handles multiple URIs and
            // the camera fallback.
            if (uploadMessageArray != null) {
                handleChooserResult(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Loading is stopped and the WebView is detached from its parent before destroy, so it is
        // no longer attached when its resources are released.
        if (webView != null) {
            webView.stopLoading();
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
        }
        super.onDestroy();
    }
}
