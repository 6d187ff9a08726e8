/*
 * Wraps the ad SDK's start-up and manager lookup, and stores one user switch in private
 * SharedPreferences. The app id given at start-up is read from AdConfig at that moment, so it
 * reflects whatever market keys have been set by then.
 */
package live.twodimens.wallpaper.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import live.twodimens.wallpaper.App;

/**
 * Starts the ad SDK with this market's app id and keeps the personal recommendation switch across
 * launches.
 */
public class AdSdkManager {

    private static final String PREFS = "ad_settings";
    private static final String KEY_PERSONAL = "personal_recommend";

    /**
     * Set the market keys in AdConfig before calling this, or the SDK starts with the "1" fallback
     * id instead of the market's own.
     */
    public static void initSdk(TTAdSdk.Callback callback) {
        TTAdSdk.init(App.getInstance(), AdConfig.getConfigKey(), callback);
    }

    public static boolean isInitialized() {
        return TTAdSdk.isInitSuccess();
    }

    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }

    /**
     * Returns true when the switch has never been stored.
     */
    public static boolean isPersonalRecommendEnabled() {
        return prefs().getBoolean(KEY_PERSONAL, true);
    }

    public static void setPersonalRecommendEnabled(boolean enabled) {
        // apply() writes the file in the background, but later reads in this process see the new
        // value at once.
        prefs().edit().putBoolean(KEY_PERSONAL, enabled).apply();
    }

    private static SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
