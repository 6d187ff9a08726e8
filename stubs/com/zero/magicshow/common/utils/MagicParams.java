// Stands in for the context holder of com.zero.magicshow (not served by Maven Central): App puts
// its context here at start.
package com.zero.magicshow.common.utils;

import android.content.Context;

public class MagicParams {
    public static Context context;
}
