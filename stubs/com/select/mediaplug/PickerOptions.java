// Stands in for the media picker's launch options (com.select.mediaplug.PickerOptions): what
// PickerMediaContract asks the system picker for.
package com.select.mediaplug;

public class PickerOptions {
    String mimeType = "image/*";
    int maxCount = 1;
    int h;

    /** Images only (the system picker is asked for image/*). */
    public PickerOptions onlyImages() {
        mimeType = "image/*";
        return this;
    }

    /** At most this many files are returned; more than one lets the system picker select several. */
    public PickerOptions setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    /**
     * Called as h(1) by AlbumPhotoActivity; an option of the real picker's own screen whose meaning
     * the callers don't show. Kept, no effect on the system picker.
     */
    public PickerOptions h(int value) {
        h = value;
        return this;
    }
}
