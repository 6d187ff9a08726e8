/*
 * Runs the launch screen: it fetches ad settings from the server into static AdConfig fields,
 * initialises analytics and the ad SDK, and may show a full-screen splash ad before opening
 * MainActivity. Control flows from initViews to fetchAdConfig or initAdConfig, then to showMain,
 * then after 500 ms to initAdSdk, and on to loadSplashAd2 or goToMainActivity. The two config
 * loaders share retryCount and write the same AdConfig and AdActivity statics. The SDK-failure,
 * load-failure, render-failure and ad-close callbacks all end in goToMainActivity.
 */
package live.twodimens.wallpaper.common;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import common.net.rx.observer.ApiObserver;

import net.http.request.HttpRequest;

import java.util.Map;

import live.twodimens.wallpaper.MainActivity;
import live.twodimens.wallpaper.R;
import live.twodimens.wallpaper.ad.AdActivity;
import live.twodimens.wallpaper.ad.AdConfig;
import live.twodimens.wallpaper.ad.AdSdkManager;
import live.twodimens.wallpaper.ad.ScreenUtils;
import live.twodimens.wallpaper.base.BaseActivity;
import live.twodimens.wallpaper.model.AdConfigModel;

/**
 * 开屏页
 */
public class SplashActivity extends BaseActivity {

    /**
     * Counts the config requests made so far, shared by initAdConfig and fetchAdConfig. Starting
     * at 1, errors retry while it is at most 2, so at most three requests are made before showMain
     * runs anyway.
     */
    private int retryCount = 1;
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    /**
     * Leaves the splash screen for MainActivity; clearing the container detaches any ad view shown
     * there before the activity finishes.
     */
    private void goToMainActivity() {
        Log.d("广告TAG", "goToMainActivity-:");
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        finish();

    }

    /**
     * Queries the server with AdConfig.getConfigKey() and turns the returned map and flags into
     * AdConfig settings, then continues with showMain.
     */
    private void initAdConfig() {
        MobclickAgent.onEvent(this, "hou_tai", "Appid" + AdConfig.getConfigKey());
        HttpRequest.create("api/queryConfigByKey")
                .add("key", AdConfig.getConfigKey())
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new ApiObserver<AdConfigModel>() {
                    @Override
                    public void onSuccess(AdConfigModel rm) {
                        Log.i("广告TAG", "http--" + rm.toString());
                        if (rm.getCode() == 200) {
                            Map<String, String> model = rm.getObj();
                            if (model != null) {
                                String status = model.get("status");
                                // Ads are turned off when status is "0" and the map entry keyed by
                                // this build's channel string equals "1.6", ignoring case.
                                if ("0".equals(status) && "1.6".equalsIgnoreCase(model.get(getString(R.string.channel)))) {
                                    AdConfig.adDisabled = true;

                                }
                                // closeAd == 1 forces ads off; on this branch any other value
                                // leaves adDisabled as it already was.
                                if (rm.getCloseAd() == 1) {
                                    AdConfig.adDisabled = true;
                                }
                                // vacation gives the default mode; an adMode entry of "1" to "5"
                                // overrides it, and any other or missing value keeps the vacation
                                // value. Example: vacation 0 with adMode "3" gives mode 3.
                                AdConfig.adMode = rm.getVacation();
                                String adMode = model.get("adMode");
                                if ("1".equals(adMode)) {
                                    AdConfig.adMode = 1;
                                } else if ("2".equals(adMode)) {
                                    AdConfig.adMode = 2;
                                } else if ("3".equals(adMode)) {
                                    AdConfig.adMode = 3;
                                } else if ("4".equals(adMode)) {
                                    AdConfig.adMode = 4;
                                } else if ("5".equals(adMode)) {
                                    AdConfig.adMode = 5;
                                }
                                String adDelay = model.get("adDelay");
                                if (!TextUtils.isEmpty(adDelay)) {
                                    try {
                                        // adDelay is given in minutes and converted to
                                        // milliseconds: "3" gives 3 × 60 × 1000 = 180000. A
                                        // non-numeric value is logged and the previous delay is
                                        // kept; values above 35791 overflow the int product.
                                        AdActivity.adDelayMillis = Integer.parseInt(adDelay) * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // The splash ad is skipped only when AdConfig.isAdAvailable()
                                // holds and either a non-empty zol entry is present or the mode is
                                // 3; in every other case it is set to load.
                                if ((!TextUtils.isEmpty(model.get("zol")) || AdConfig.adMode == 3) && AdConfig.isAdAvailable()) {
                                    AdConfig.shouldLoadSplashAd = false;
                                } else {
                                    AdConfig.shouldLoadSplashAd = true;
                                }

                            } else {
                                // With no map in the response, only closeAd decides the flag, and
                                // here it is set both ways.
                                if (rm.getCloseAd() == 1) {
                                    AdConfig.adDisabled = true;
                                } else {
                                    AdConfig.adDisabled = false;
                                }
                            }

                        } else {
                            if (rm.getCloseAd() == 1) {
                                AdConfig.adDisabled = true;
                            } else {
                                AdConfig.adDisabled = false;
                            }

                        }
                        // Reached for every successful response, whatever its code, so startup
                        // continues even when the configuration could not be applied.
                        showMain();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Trace from retryCount 1: the first error raises it to 2 and retries, the
                        // second raises it to 3 and retries, and the third sees 3 and calls
                        // showMain.
                        if (retryCount > 2) {
                            showMain();
                        } else {
                            retryCount++;
                            initAdConfig();
                        }

                    }
                });
    }

    /**
     * Sets up analytics with the app key and this build's channel string, switches page tracking
     * to automatic mode, then logs the start event.
     */
    private void initUmengAnalytics() {
        UMConfigure.init(this, AdConfig.umengAppKey, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        MobclickAgent.onEvent(this, "start_app");
    }

    private void initAdSdk() {
        // Analytics and the ad SDK are initialised only when ads are enabled; otherwise
        // MainActivity opens straight away.
        if (!AdConfig.adDisabled) {
            initUmengAnalytics();
            Log.i("广告TAG", "开始初始化");
            AdSdkManager.initSdk(new TTAdSdk.Callback() {
                @Override
                public void fail(int errorCode, String msg) {

                    Log.i("广告TAG", "初始化失败");
                    AdConfig.adDisabled = true;
                    // runOnUiThread runs the navigation at once when already on the UI thread and
                    // posts it there otherwise.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            goToMainActivity();
                        }
                    });

                }

                @Override
                public void success() {
                    Log.i("广告TAG", "初始化成功");
                    // shouldLoadSplashAd was set by the config response; false skips the ad
                    // entirely.
                    if (AdConfig.shouldLoadSplashAd) {
                        loadSplashAd2();

                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                goToMainActivity();
                            }
                        });
                    }
                }
            });
        } else {
            goToMainActivity();
        }

    }

    /**
     * 加载开屏广告，渲染成功后展示
     */
    private void loadSplashAd2() {
        // Loading needs an initialised SDK; without one the method does nothing.
        if (!AdSdkManager.isInitialized()) {
            return;
        }
        Log.i("广告TAG", "开始加载广告" + AdConfig.getSplashCodeId());

        //能够广告展示的实际区域
        DisplayMetrics realMetrics = new DisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        display.getRealMetrics(realMetrics);
        //设备的实际像素
        final int deviceWidth = ScreenUtils.getScreenWidth(this);
        final int deviceHeight = ScreenUtils.getScreenHeight(this);
        float expressWidth = ScreenUtils.getExpressWidthDp(this);
        float expressHeight = ScreenUtils.getExpressHeightDp(this, deviceHeight);

        Log.d("广告TAG","loadSplashAd--"+expressWidth+"--"+expressHeight+"--"+deviceWidth+"--"+deviceHeight);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getSplashCodeId()) //广告位id
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                .setImageAcceptedSize(deviceWidth, deviceHeight)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();

        MobclickAgent.onEvent(this, "start_load_splash", "广告位:" + AdConfig.getSplashCodeId() + "_模块渲染尺寸：" + expressWidth + "*" + expressHeight + "-Image尺寸" + deviceWidth + "*" + deviceHeight);

        // A load or render failure goes straight to MainActivity, a load success only reports
        // analytics, and a render success shows the ad. The trailing 5000 is the load timeout in
        // milliseconds given to the SDK.
        AdSdkManager.getAdManager().createAdNative(this).loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                MobclickAgent.onEvent(SplashActivity.this, "splash_load_fail", AdConfig.getSplashCodeId() + "-" + csjAdError.getMsg());
                Log.d("广告TAG","onSplashLoadFail--"+csjAdError.getCode()+"--"+csjAdError.getMsg());
                goToMainActivity();

            }

            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
                MobclickAgent.onEvent(SplashActivity.this, "splash_load_success", "交互类型：" + csjSplashAd.getInteractionType());
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                MobclickAgent.onEvent(SplashActivity.this, "render_fail", csjAdError.getCode() + ":" + csjAdError.getMsg());
                Log.d("广告TAG","csjAdError-:"+csjAdError.getCode()+"---"+csjAdError.getMsg());
                goToMainActivity();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {

                if (csjSplashAd == null) {
                    return;
                }
                mSplashContainer.setVisibility(View.VISIBLE);
                //把SplashView 添加到容器中
                csjSplashAd.showSplashView(mSplashContainer);
                // Once the ad is shown, only its close event leads to MainActivity; show and click
                // just report analytics.
                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        MobclickAgent.onEvent(SplashActivity.this, "render_success");
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                        MobclickAgent.onEvent(SplashActivity.this, "render_close", "关闭类型:" + closeType);
                        goToMainActivity();

                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {

                        MobclickAgent.onEvent(SplashActivity.this, "render_click");
                        Log.d("广告TAG", "onAdClicked");
                    }
                });
            }
        }, 5000);


    }

    /**
     * Queries the fixed key and stores the app name and per-store keys from the map. It then
     * applies the same closeAd, mode, delay and splash-ad rules as initAdConfig before showMain.
     */
    private void fetchAdConfig() {
        HttpRequest.create("api/queryConfigByKey")
                .add("key", "live.twodimens.wallpaper")
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new ApiObserver<AdConfigModel>() {
                    @Override
                    public void onSuccess(AdConfigModel rm) {

                        if (rm.getCode() == 200) {
                            Map<String, String> model = rm.getObj();
                            if (model != null) {
                                AdConfig.setAppName(model.get("appName"));
                                AdConfig.setHuaweiKey(model.get("huawei"));
                                AdConfig.setVivoKey(model.get("vivo"));
                                AdConfig.setXiaomiKey(model.get("xiaomi"));
                                AdConfig.setOppoKey(model.get("oppo"));
                                AdConfig.setThreeKey(model.get("three"));
                                // Unlike initAdConfig, this has no status/channel check; only
                                // closeAd == 1 turns ads off on this branch.
                                if (rm.getCloseAd() == 1) {
                                    AdConfig.adDisabled = true;
                                }
                                AdConfig.adMode = rm.getVacation();

                                String adMode = model.get("adMode");
                                if ("1".equals(adMode)) {
                                    AdConfig.adMode = 1;
                                } else if ("2".equals(adMode)) {
                                    AdConfig.adMode = 2;
                                } else if ("3".equals(adMode)) {
                                    AdConfig.adMode = 3;
                                } else if ("4".equals(adMode)) {
                                    AdConfig.adMode = 4;
                                } else if ("5".equals(adMode)) {
                                    AdConfig.adMode = 5;
                                }
                                String adDelay = model.get("adDelay");
                                if (!TextUtils.isEmpty(adDelay)) {
                                    try {
                                        AdActivity.adDelayMillis = Integer.parseInt(adDelay) * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                                if ((!TextUtils.isEmpty(model.get("zol")) || AdConfig.adMode == 3) && AdConfig.isAdAvailable()) {
                                    AdConfig.shouldLoadSplashAd = false;
                                } else {
                                    AdConfig.shouldLoadSplashAd = true;
                                }

                            } else {
                                if (rm.getCloseAd() == 1) {
                                    AdConfig.adDisabled = true;
                                } else {
                                    AdConfig.adDisabled = false;
                                }
                            }

                        } else {
                            if (rm.getCloseAd() == 1) {
                                AdConfig.adDisabled = true;
                            } else {
                                AdConfig.adDisabled = false;
                            }
                        }
                        showMain();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shares retryCount with initAdConfig and keeps the same limit of three
                        // requests.
                        if (retryCount > 2) {
                            showMain();
                        } else {
                            retryCount++;
                            fetchAdConfig();
                        }

                    }
                });
    }

    private void showMain() {
        Log.i("广告TAG", "showMain--" + AdConfig.adDisabled);
        // A missing splash code id turns ads off regardless of the server, so initAdSdk goes
        // straight to MainActivity.
        if (TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
            AdConfig.adDisabled = true;
        }
        // The 500 ms delay is posted on the current thread's looper, which is the main thread when
        // called from the RxLife.toMain callbacks.
        new Handler().postDelayed(this::initAdSdk, 500);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash2;
    }

    @Override
    protected void initViews() {
        // 开屏页是被从后台带到前台时，直接关闭
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {

            this.finish();

            return;
        } else {
            // A fresh launch resets the static launch and resume times used by AdActivity and
            // allows ads again.
            AdActivity.lastLaunchTime = 0;
            AdActivity.lastResumeTime = 0;
            AdActivity.canShowAd = true;
        }
        // A config key of "1" or an empty splash code id selects the fixed-key request, which also
        // stores the app name and per-store keys; any other key is queried directly.
        if ("1".equals(AdConfig.getConfigKey()) || TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
            fetchAdConfig();
        } else {
            Log.i("广告TAG", "开始InitAdConfig");
            initAdConfig();
        }


    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0); // 关闭退出动画
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // requestWindowFeature must run before any content view is set, so both window calls come
        // before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The MobclickAgent pause/resume pair lets analytics track the time this screen is in the
        // foreground.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
