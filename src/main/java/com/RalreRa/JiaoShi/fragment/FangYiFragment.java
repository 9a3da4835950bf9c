/*
 * Shows an epidemic-prevention web page inside a WebView and lets that page pick images from the
 * gallery or the camera. onCreateView inflates the layout, calls initView to find the views and
 * show either the page or an error layout depending on network state, and then calls initWebView
 * with a URL that carries the stored API token and the user's cid. When the page asks for files,
 * the chrome client saves the WebView's callback and openImageChooser launches a chooser with
 * request code 10000. onActivityResult and handleChooserResult turn the returned intent into URIs,
 * pass them back through that saved callback, and then clear it.
 */
package com.RalreRa.JiaoShi.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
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

import app.config.AppConfig;
import app.ui.helper.CustomToast;
import app.ui.helper.LogUtils;
import app.ui.helper.PrefsUtils;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

public class FangYiFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Set by onCreateView. initView reads it, so it must be inflated first.
	 */
	public View rootView;
	public WebView webView;
	public TextView backView, titleView;
	public RelativeLayout errorLayout;
	public LinearLayout placeholderLayout;
	/**
	 * The file location handed to the camera in openImageChooser. It is returned as the result
	 * when the chooser comes back without a usable data URI.
	 */
	public Uri cameraImageUri;
	public ValueCallback<Uri> filePathCallback;
	/**
	 * Set when the page opens a file chooser and cleared after one reply. While it is null,
	 * results for request code 10000 are ignored.
	 */
	public ValueCallback<Uri[]> filePathsCallback;

	/**
	 * Requires rootView to be inflated, and it sets webView, which initWebView needs, so it has to
	 * run before initWebView.
	 */
	public final void initView() {
		webView = (WebView) rootView.findViewById(R.id.fangyi_webview);
		backView = (TextView) rootView.findViewById(R.id.common_back);
		errorLayout = (RelativeLayout) rootView.findViewById(R.id.rl_error_layout);
		placeholderLayout = (LinearLayout) rootView.findViewById(R.id.ll_load);
		titleView = (TextView) rootView.findViewById(R.id.tv_title);
		backView.setOnClickListener(this);
		placeholderLayout.setVisibility(View.GONE);
		titleView.setText("防疫");


		// Only the visibility changes here. onCreateView still calls initWebView afterwards, so
		// the page load is started even while the WebView is hidden.
		if (!isNetworkAvailable()) {
			errorLayout.setVisibility(View.VISIBLE);
			webView.setVisibility(View.GONE);
			CustomToast.showStringRes(R.string.load_nthing);
		} else {
			webView.setVisibility(View.VISIBLE);
			errorLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Sets up the WebView that initView found, installs both clients, and then starts loading url.
	 */
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
	@SuppressLint("SetJavaScriptEnabled")
	public final void initWebView(String url) {

		WebSettings webSetting = webView.getSettings();
		//设置WebView推荐使用的窗口。使用html的viewport标签或者使用wideviewport属性设置窗口
		webSetting.setUseWideViewPort(true);
		//缩放至屏幕大小
		webSetting.setLoadWithOverviewMode(true);
		//是否使用JS
		webSetting.setJavaScriptEnabled(true);
		//设置WebView推荐使用的窗口。使用html的viewport标签或者使用wideviewport属性设置窗口
		webSetting.setUseWideViewPort(true);
		//缩放至屏幕大小
		webSetting.setLoadWithOverviewMode(true);
		//启用DOM存储
		webSetting.setDomStorageEnabled(true);
		//设置默认的文本编码名称
		webSetting.setDefaultTextEncodingName("UTF-8");
		webSetting.setAllowContentAccess(true);
		//是否允许访问文件
		webSetting.setAllowFileAccess(true);
		//是否允许通过file url加载的Javascript读取其他的本地文件
		webSetting.setAllowFileAccessFromFileURLs(false);
		//是否允许通过file url加载的Javascript读取全部资源(包括文件,http,https)
		webSetting.setAllowUniversalAccessFromFileURLs(false);
		//设置是否允许浏览器执行JavaScrip
		webSetting.setJavaScriptEnabled(true);
		//设置是否允许通过触摸或者手势来实现页面放大缩小
		webSetting.setSupportZoom(true);
		//设置是否允许内容混合，可能不安全的东西混合在HTTPS安全的网址中
		webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		//是否启用数据库
		webSetting.setDatabaseEnabled(true);
		// Handles navigation, SSL errors and logging for every page this WebView loads.
		webView.setWebViewClient(new WebViewClient() {

			@Override
			@SuppressLint("ObsoleteSdkInt")
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					view.loadUrl(request.getUrl().toString());
				} else {
					view.loadUrl(request.toString());
				}
				// Returning true after loading the URL itself keeps every link inside this WebView
				// instead of handing it to another app.
				return true;
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// cancel makes a page with a certificate error fail to load instead of continuing.
				handler.cancel();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// The logged value is the URL cut before its first question mark. For example,
				// fangyi/index.html?token=x&&isApp=true is logged as fangyi/index.html, and a null
				// URL or one without a query is logged unchanged.
				super.onPageFinished(view, url);
				// 不记录查询参数，其中含有token
				LogUtils.log("url", url != null && url.indexOf('?') >= 0 ? url.substring(0, url.indexOf('?')) : url);
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {

			@Override
			public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
				// The callback is stored so that handleChooserResult can answer it later.
				// Returning true tells the WebView that this code will answer it.
				filePathsCallback = filePathCallback;
				openImageChooser();
				return true;
			}
		});
		webView.loadUrl(url);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflated with no parent and returned as the fragment's view.
		rootView = LayoutInflater.from(getContext()).inflate(
				R.layout.fragment_fangyi, null);
		initView();
		// The token and cid are read from saved preferences when the view is created. getBean must
		// return a stored login here, or the getCid call fails.
		initWebView(AppConfig.baseUrl + "fangyi/index.html?token=" + (String) PrefsUtils.getPref(getContext(), "apitoken", "")
				+ "&&isApp=true&&cid=" + PrefsUtils.getBean(getContext(), "userlogin").getCid());
		return rootView;
	}

	/**
	 * Builds a gallery pick intent that allows several items and a camera capture intent that
	 * writes to cameraImageUri, then shows both in one chooser.
	 */
	public final void openImageChooser() {
		//启动本地相册
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
		//启动相机
		String sdCardDir = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator;
		// HH is the 24-hour field, so 21:15:00 is written as 211500.
		String fileName = "IMG_" + DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";

		// The name is unique only to the second, so two captures in the same second get the same
		// path.
		cameraImageUri = Uri.fromFile(new File(sdCardDir + fileName));
		Intent intentCamera = new Intent("android.media.action.IMAGE_CAPTURE");
		intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
		//显示相册或者文件浏览器
		Intent chooserIntent = Intent.createChooser(intent, "Image Chooser");
		//同时传入Extra_INITIAL_INTENTS查看相机
		chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{intentCamera});
		// Request code 10000 is checked again in onActivityResult and handleChooserResult, so it
		// must stay the same in all three places.
		startActivityForResult(chooserIntent, 10000);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Results with other request codes, or results that arrive when no callback is waiting,
		// are ignored.
		if (requestCode != 10000 || (filePathCallback == null && filePathsCallback == null))
			return;
		Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
		// The multi-URI callback is checked first, so when both callbacks are set only it gets
		// answered.
		if (filePathsCallback != null) {
			handleChooserResult(requestCode, resultCode, intent);
		} else if (filePathCallback != null) {
			filePathCallback.onReceiveValue(result);
			filePathCallback = null;
		}
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@SuppressLint("ObsoleteSdkInt")
	public final void handleChooserResult(int requestCode, int resultCode, Intent data) {
		// Guards direct calls too, so the method does nothing when no chooser is waiting.
		if (requestCode != 10000 || filePathsCallback == null) {
			return;
		}
		Uri[] results = null;
		// Check that the response is a good one
		if (resultCode == Activity.RESULT_OK) {
			// A camera capture that writes to EXTRA_OUTPUT may return no intent, so the prepared
			// camera URI is used.
			if (data == null) {
				// If there is not data, then we may have taken a photo
				results = new Uri[]{cameraImageUri};
			} else {
				String dataString = data.getDataString();
				ClipData clipData = data.getClipData();
				if (clipData != null) {
					results = new Uri[clipData.getItemCount()];
					for (int i = 0; i < clipData.getItemCount(); i++) {
						ClipData.Item item = clipData.getItemAt(i);
						results[i] = item.getUri();
					}
				}
				// When both are present, the single data URI replaces the clip list. For example,
				// a reply with two clip items and a data string produces one URI.
				if (dataString != null) {
					results = new Uri[]{Uri.parse(dataString)};
				}
				if (dataString == null && clipData == null) {
					results = new Uri[]{cameraImageUri};
				}
			}
		}
		// The callback is answered on every path, including cancel, where results is null. The Uri
		// array goes back to the page, and the field is cleared so the next chooser request starts
		// fresh.
		filePathsCallback.onReceiveValue(results);
		filePathsCallback = null;
	}

	@Override
	public void onClick(View view) {
		// Only the back button is handled. It passes the back press to the activity.
		switch (view.getId()) {
			case R.id.common_back:
				getActivity().onBackPressed();
				break;
		}
	}
}
