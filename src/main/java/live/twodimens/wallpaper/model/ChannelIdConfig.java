/*
 * Maps the market channel name held in the app_market_ch string resource to an integer id, using a
 * static table built once when the class loads.
 */
package live.twodimens.wallpaper.model;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.HashMap;

import live.twodimens.wallpaper.App;
import live.twodimens.wallpaper.R;

public final class ChannelIdConfig {

    public static final ChannelIdConfig INSTANCE = new ChannelIdConfig();

    private static final HashMap<String, Integer> values;

    private ChannelIdConfig() {
    }

    /**
     * For example "huawei" gives 8. Keys are case-sensitive, and any unlisted name gives null, so
     * callers that unbox the result must check for null first.
     */
    public final static Integer getValue() {
        return values.get(App.getInstance().getString(R.string.app_market_ch));
    }

    static {

        values = MapsKt.hashMapOf(TuplesKt.to("huawei", 8), TuplesKt.to("vivo", 9), TuplesKt.to("xiaomi", 11),
                TuplesKt.to("oppo", 12), TuplesKt.to("tecent", 13), TuplesKt.to("wandoujia", 14),
                TuplesKt.to("three", 15), TuplesKt.to("baidu", 16), TuplesKt.to("meizu", 17));

    }
}
