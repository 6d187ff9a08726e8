// Stands in for the media picker's media-store helper: scanFile tells the media store about a new
// file.
package com.select.mediaplug;

import android.content.Context;
import android.media.MediaScannerConnection;

public class MediaScanner {
    public static void scanFile(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
