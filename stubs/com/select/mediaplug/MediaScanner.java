// Stands in for the media picker's media-store helper (com.select.mediaplug.l): l tells the media
// store about a new file.
package com.select.mediaplug;

import android.content.Context;
import android.media.MediaScannerConnection;

public class l {
    public static void l(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
