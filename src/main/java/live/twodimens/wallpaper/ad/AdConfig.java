package live.twodimens.wallpaper.ad;

import android.text.TextUtils;

import live.twodimens.wallpaper.App;
import live.twodimens.wallpaper.R;

/**
 * Process-wide ad settings. The splash screen fills them from the config server: the app's keys
 * per market (fetched by package name) and the rules (adDisabled, adMode, shouldLoadSplashAd).
 */
public class AdConfig {

    /** Analytics app key; none is configured for this build. */
    public static String umengAppKey = "";
    public static boolean adDisabled = false;
    public static int adMode = 0;
    public static boolean shouldLoadSplashAd = true;

    private static String appName;
    private static String huaweiKey;
    private static String vivoKey;
    private static String xiaomiKey;
    private static String oppoKey;
    /**
     * Used for every market that marketKey does not match by name.
     */
    private static String threeKey;

    public static void setAppName(String appName) {
        AdConfig.appName = appName;
    }

    public static void setHuaweiKey(String huaweiKey) {
        AdConfig.huaweiKey = huaweiKey;
    }

    public static void setVivoKey(String vivoKey) {
        AdConfig.vivoKey = vivoKey;
    }

    public static void setXiaomiKey(String xiaomiKey) {
        AdConfig.xiaomiKey = xiaomiKey;
    }

    public static void setOppoKey(String oppoKey) {
        AdConfig.oppoKey = oppoKey;
    }

    public static void setThreeKey(String threeKey) {
        AdConfig.threeKey = threeKey;
    }

    /**
     * The key of this build's market (the app_market_ch string); markets without a key of their
     * own use the "three" key.
     */
    private static String marketKey() {
        // An app_market_ch value not listed below falls to the default case.
        String market = App.getInstance().getString(R.string.app_market_ch);
        switch (market) {
            case "huawei":
                return huaweiKey;
            case "vivo":
                return vivoKey;
            case "xiaomi":
                return xiaomiKey;
            case "oppo":
                return oppoKey;
            default:
                return threeKey;
        }
    }

    /**
     * The config key (also the ad app id) of this build's market; "1" while no key is known, which
     * makes the splash fetch the keys by package name first.
     */
    public static String getConfigKey() {
        String key = marketKey();
        // Null and empty both count as no key. Example: a xiaomi build with xiaomiKey unset gives
        // "1".
        return TextUtils.isEmpty(key) ? "1" : key;
    }

    /** The ad slot of this market's key; empty while no key is known. */
    public static String getSplashCodeId() {
        String key = marketKey();
        // Unlike getConfigKey, only null is mapped; an empty key stays empty, and isAdAvailable
        // treats both as no slot.
        return key == null ? "" : key;
    }

    /** Ads can be shown: they are not turned off and this market has an ad slot. */
    public static boolean isAdAvailable() {
        // adDisabled is checked first, so turning ads off wins even when a slot is known.
        return !adDisabled && !TextUtils.isEmpty(getSplashCodeId());
    }
}
