// Stands in for the filter name and icon lookup of com.zero.magicshow (not served by Maven
// Central); the renderer is not here, so each filter type gets a plain name and a framework icon.
package com.zero.magicshow.common.utils;

import com.zero.magicshow.common.filter.helper.MagicFilterType;

public class FilterTypeHelper {

    /** The filter's display name. */
    public static String FilterType2Name(MagicFilterType type) {
        switch (type) {
            case NONE:
                return "原图";
            case IMAGE_ADJUST:
                return "调节";
            default:
                return type.name();
        }
    }

    /** The filter's icon (a drawable resource). */
    public static int FilterType2Thumb(MagicFilterType type) {
        return android.R.drawable.ic_menu_edit;
    }
}
