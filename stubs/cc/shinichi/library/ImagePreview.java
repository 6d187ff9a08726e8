// Stands in for the image preview library's entry (cc.shinichi.library.ImagePreview): set the
// context, the image path or URL, whether the close and the download buttons show, then start
// opens ImagePreviewActivity, a full-screen view of the image.
package cc.shinichi.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ImagePreview {
    private static final ImagePreview instance = new ImagePreview();

    private Context context;
    private String image;
    private boolean showClose;
    private boolean showDownload;

    public static ImagePreview getInstance() {
        return instance;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setImage(String image) {
        this.image = image;
        return this;
    }

    public ImagePreview setShowCloseButton(boolean showClose) {
        this.showClose = showClose;
        return this;
    }

    public ImagePreview setShowDownButton(boolean showDownload) {
        this.showDownload = showDownload;
        return this;
    }

    public void start() {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra(ImagePreviewActivity.EXTRA_IMAGE, image);
        intent.putExtra(ImagePreviewActivity.EXTRA_SHOW_CLOSE, showClose);
        intent.putExtra(ImagePreviewActivity.EXTRA_SHOW_DOWNLOAD, showDownload);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
