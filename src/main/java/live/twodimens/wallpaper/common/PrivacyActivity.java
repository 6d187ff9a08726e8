/*
 * Displays either the privacy policy or the user agreement in a WebView. start packs a type into
 * the intent, and initViews reads it: 0 or absent means the privacy policy, anything else the user
 * agreement. initViews then sets up the WebView and calls one of two loaders. Each loader asks the
 * api/getPolicyInfo endpoint for a page path and loads the remote page on a 200 code. On any other
 * code or an error it falls back to a bundled asset. After each page finishes loading, two
 * JavaScript functions in it receive the app's author and name strings.
 */
package live.twodimens.wallpaper.common;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import common.net.rx.observer.ApiObserver;

import net.http.request.HttpRequest;

import live.twodimens.wallpaper.R;
import live.twodimens.wallpaper.base.BaseActivity;
import live.twodimens.wallpaper.model.ChannelIdConfig;
import live.twodimens.wallpaper.model.PolicyInfoModel;

public class PrivacyActivity extends BaseActivity {
    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.web_view)
    WebView webView;

    /**
     * type selects the document: 0 for the privacy policy, any other value for the user agreement.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initViews() {
        int type = getIntent().getIntExtra("type", 0);
        // JavaScript must be enabled for the evaluateJavascript calls in onPageFinished to run.
        webView.getSettings().setJavaScriptEnabled(true); // 允许执行JS
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Called once a page has finished loading, when functions it defines can be
                // called. setCompany and textModify must exist in that page, and the values they
                // return are ignored.
                webView.evaluateJavascript("setCompany('" + getString(R.string.app_author) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
                webView.evaluateJavascript("textModify" + "('" + getString(R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            }
        });
        if (type == 0) {
            topBar.setTitle("隐私政策");
            loadPrivacyPolicy();

        } else {
            topBar.setTitle("用户协议");
            loadUserAgreement();
        }
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClicked);


    }

    private void loadPrivacyPolicy() {
        showLoadingTip("加载中...");
        // The umengid value selects which document the server returns; this method and
        // loadUserAgreement differ only in that value and in the fallback asset.
        HttpRequest.create("api/getPolicyInfo")
                .add("umengid", "live.twodimens.wallpaper")
                .add("channelId", ChannelIdConfig.getValue())
                .asClass(PolicyInfoModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new ApiObserver<PolicyInfoModel>() {
                    @Override
                    public void onSuccess(PolicyInfoModel model) {
                        System.out.println("onNext: " + model);
                        dismissTipDialog();
                        // Code 200 means the response holds a page path, which is appended to the
                        // fixed host prefix; any other code shows the bundled privacy policy
                        // asset.
                        if (model.getCode() == 200) {
                            webView.loadUrl("https://pages.example/m/" + model.getObj().getPageUrl());
                        } else {
                            webView.loadUrl("file:///android_asset/privacy_policy.html");
                        }

                    }

                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");
                        dismissTipDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request still shows content by loading the bundled asset.
                        dismissTipDialog();
                        System.out.println("onError: " + e.getMessage());
                        webView.loadUrl("file:///android_asset/privacy_policy.html");
                    }

                });
    }

    private void loadUserAgreement() {
        showLoadingTip("加载中...");
        // Same request as loadPrivacyPolicy, but with the user-agreement umengid and the
        // user_agreement.html fallback.
        HttpRequest.create("api/getPolicyInfo")
                .add("umengid", "live.twodimens.wallpaper.UserRule")
                .add("channelId", ChannelIdConfig.getValue())
                .asClass(PolicyInfoModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new ApiObserver<PolicyInfoModel>() {
                    @Override
                    public void onSuccess(PolicyInfoModel model) {
                        System.out.println("onNext: " + model);
                        dismissTipDialog();
                        if (model.getCode() == 200) {
                            webView.loadUrl("https://pages.example/m/" + model.getObj().getPageUrl());
                        } else {
                            webView.loadUrl("file:///android_asset/user_agreement.html");
                        }

                    }

                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");
                        dismissTipDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissTipDialog();
                        System.out.println("onError: " + e.getMessage());
                        webView.loadUrl("file:///android_asset/user_agreement.html");
                    }

                });
    }

    private void onBackClicked(View v) {
        finish();
    }
}
