/*
 * Holds the server base URL and its endpoint paths; the base ends in a slash and the paths do not
 * start with one, so plain concatenation joins them.
 */
package live.twodimens.wallpaper.model;

public class ApiConfig {

    ///服务器域名
    public final static String baseUrl = "http://api.example/m/";
    /**获取隐私策略*/
    public final static String getPolicyInfo = "api/getPolicyInfo";
    /**获取api配置*/
    public final static String queryConfigByKey = "api/queryConfigByKey";
}
