/*
 * Shows either the user agreement or the privacy policy inside an in-app WebView. initData reads
 * the "agreement" extra to choose the title and URL. loadWebPage then configures the WebView and
 * loads the page only when isWebUrl accepts it. The "url" extra is used only for the user
 * agreement, because the privacy branch always replaces it with a fixed page under
 * AppConfig.baseUrl.
 */
package com.RalreRa.JiaoShi.activity.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.config.AppConfig;
import butterknife.BindView;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.activity.BasicActivity;

public class AgreementPolicyActivity extends BasicActivity {
    @BindView(R.id.web_agreenment)
    public WebView web_agreenment;
    /**
     * 0 selects the user agreement, and any other value selects the privacy policy; a missing
     * extra defaults to 0.
     */
    public int agreementType;
    public String url;

    @Override
    public void initData() {
        setupBackButton();
        Intent intent = getIntent();
        agreementType = intent.getIntExtra("agreement", 0);
        // This can be null when the caller had no URL yet, and then nothing is loaded.
        url = getIntent().getStringExtra("url");
        if (agreementType == 0) {
            setTitleText("用户协议");
        } else {
            setTitleText("隐私政策");
            // This overrides whatever URL the caller passed, so the privacy page never depends on
            // the "url" extra.
            url = AppConfig.baseUrl + "privacy_protocol/teacher.html";
        }
        //这将在本应用程序中加载网页，而不是启动新应用程序。
        loadWebPage(url);
    }

    /**
     * Configures the WebView before loading, so the settings apply to the first page. The URL is
     * loaded only if it is http or https; otherwise the view stays blank.
     */
    public void loadWebPage(String url) {
        WebChromeClient wvcc = new WebChromeClient();
        wvcc.onGeolocationPermissionsHidePrompt();

        web_agreenment.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = web_agreenment.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        // A text zoom of 200 draws page text at twice its normal size.
        webSettings.setTextZoom(200);
        // Always fetches from the network, so an updated agreement shows without a stale cached
        // copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // setMixedContentMode exists only from API 21, so older devices skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.LOAD_NORMAL);
        }
        web_agreenment.getSettings().setUseWideViewPort(true);
        if (isWebUrl(url)) {
            web_agreenment.loadUrl(url);
        }
        // Returning true after loading the link in the same view keeps navigation inside this
        // screen instead of handing it to another app.
        web_agreenment.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_agreement_policy;
    }

    @Override
    public boolean isImmersive() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
