// Stands in for the media picker's file helper (com.select.mediaplug.i): b makes a folder, e gives
// the time-stamp part of new file names.
package com.select.mediaplug;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class i {
    /** Makes the folder (and its parents) when missing; true when it exists afterwards. */
    public static boolean b(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    public static String e() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
    }
}
