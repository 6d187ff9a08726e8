// Stands in for the media picker's result (com.select.mediaplug.PickerResult): success and the
// picked files, as PickerMediaContract makes it.
package com.select.mediaplug;

import java.util.List;

public class PickerResult {
    private final boolean success;
    private final List<MediaFile> files;

    public PickerResult(boolean success, List<MediaFile> files) {
        this.success = success;
        this.files = files;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<MediaFile> getFiles() {
        return files;
    }
}
