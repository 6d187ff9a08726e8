package live.twodimens.wallpaper.model;

/**
 * Response holder for the policy page request: code 200 carries the page path in obj.pageUrl.
 */
public class PolicyInfoModel {
    private int code;
    private Obj obj;

    public int getCode() {
        return code;
    }

    public Obj getObj() {
        return obj;
    }

    /**
     * Static nested, so it can be created without an enclosing PolicyInfoModel instance.
     */
    public static class Obj {
        private String pageUrl;

        public String getPageUrl() {
            return pageUrl;
        }
    }
}
