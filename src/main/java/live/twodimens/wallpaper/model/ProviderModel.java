package live.twodimens.wallpaper.model;

import java.util.Map;

/**
 * Response holder for the filing lookup; data.list holds the matching records as JSON text.
 */
public class ProviderModel {
    private int code;
    /**
     * Every value is a string, so data.list must be parsed once more as JSON.
     */
    private Map<String, String> data;

    public int getCode() {
        return code;
    }

    public Map<String, String> getData() {
        return data;
    }
}
