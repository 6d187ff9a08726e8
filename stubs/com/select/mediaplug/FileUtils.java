// Stands in for the media picker's file helper: createOrExistsDir makes a folder, getTimeStamp
// gives the time-stamp part of new file names.
package com.select.mediaplug;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils {
    /** Makes the folder (and its parents) when missing; true when it exists afterwards. */
    public static boolean createOrExistsDir(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    public static String getTimeStamp() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
    }
}
