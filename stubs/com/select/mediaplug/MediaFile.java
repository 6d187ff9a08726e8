// Stands in for the media picker's picked file (com.select.mediaplug.MediaFile): a file path.
package com.select.mediaplug;

public class MediaFile {
    private final String path;

    public MediaFile(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
