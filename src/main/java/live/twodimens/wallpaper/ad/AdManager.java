package live.twodimens.wallpaper.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;

/**
 * Loads ads through the ad SDK for one activity, and the one place the app's ads (interstitial,
 * banner, feed) are requested and put on screen.
 */
public class AdManager {

    private static final AdManager instance = new AdManager();

    /**
     * Only load() reads this; call setActivity before load().
     */
    private Activity activity;

    public static AdManager getInstance() {
        return instance;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Loads an ad for the activity; shows it over the activity's content at once when show is
     * true.
     */
    public void load(boolean show) {
        // Read once, so the ad shows in the activity set at request time even if setActivity
        // changes it meanwhile.
        Activity target = activity;
        request(target, ad -> {
            // A failed load (null) or show=false drops the ad.
            if (ad != null && show) {
                showIn(ad, target.findViewById(android.R.id.content), null);
            }
        });
    }

    interface AdCallback {
        /** ad is null when the load or render failed. */
        void onAd(CSJSplashAd ad);
    }

    /** Requests one ad for this market's slot. */
    static void request(Context context, AdCallback callback) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getSplashCodeId())
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        // The 5000 is the load timeout in milliseconds, 5 s.
        AdSdkManager.getAdManager().createAdNative(context).loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                callback.onAd(null);
            }

            // A finished load alone is ignored. The callback runs on a load failure, a render
            // failure or a render success, so callers only get a rendered ad.
            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                callback.onAd(null);
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                callback.onAd(csjSplashAd);
            }
        }, 5000);
    }

    /** Shows the ad in the container; onClose (if any) runs when the ad is closed. */
    static void showIn(CSJSplashAd ad, ViewGroup container, Runnable onClose) {
        ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
            }

            @Override
            public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                if (onClose != null) {
                    onClose.run();
                }
            }

            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
            }
        });
        // Made visible first, because the ad view goes inside it and a hidden container would hide
        // the ad.
        container.setVisibility(View.VISIBLE);
        ad.showSplashView(container);
    }

    /** Requests an ad and shows it in the container; onDone runs when it closes or fails to load. */
    static void loadInto(Context context, ViewGroup container, Runnable onDone) {
        request(context, ad -> {
            // onDone runs on failure too, so follow-up work such as onLazyLoad or the canShowAd
            // reset does not wait on an ad that never loaded.
            if (ad == null) {
                onDone.run();
            } else {
                showIn(ad, container, onDone);
            }
        });
    }
}
