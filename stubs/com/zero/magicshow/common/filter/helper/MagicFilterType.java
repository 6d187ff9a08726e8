// Stands in for the filter types of com.zero.magicshow (not served by Maven Central): no filter,
// and the type the app uses.
package com.zero.magicshow.common.filter.helper;

public enum MagicFilterType {
    NONE,
    IMAGE_ADJUST
}
