// Stands in for the image preview library's screen: the image given to ImagePreview full screen
// (shown through Glide), a close button and a download button (copies the image into
// App.getInstance().getPicturesPath() and tells the media store) as the flags ask.
package cc.shinichi.library;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.select.mediaplug.FileUtils;
import com.select.mediaplug.MediaScanner;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import live.twodimens.wallpaper.App;

public class ImagePreviewActivity extends Activity {
    static final String EXTRA_IMAGE = "image";
    static final String EXTRA_SHOW_CLOSE = "showClose";
    static final String EXTRA_SHOW_DOWNLOAD = "showDownload";

    private static final String ASSET_PREFIX = "file:///android_asset/";

    private String image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        image = getIntent().getStringExtra(EXTRA_IMAGE);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        if (getIntent().getBooleanExtra(EXTRA_SHOW_CLOSE, false)) {
            TextView close = button("关闭", Gravity.TOP | Gravity.END, root);
            close.setOnClickListener(v -> finish());
        }
        if (getIntent().getBooleanExtra(EXTRA_SHOW_DOWNLOAD, false)) {
            TextView download = button("下载", Gravity.BOTTOM | Gravity.END, root);
            download.setOnClickListener(v -> download());
        }
        setContentView(root);
        Glide.with(this).load(image).into(imageView);
    }

    private TextView button(String text, int gravity, FrameLayout root) {
        TextView button = new TextView(this);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        root.addView(button, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, gravity));
        return button;
    }

    /** Copies the image (path, file://, content:// or asset) to the pictures folder on a worker thread. */
    private void download() {
        final String source = image;
        new Thread(() -> {
            String saved = null;
            try {
                String name = source.substring(source.lastIndexOf('/') + 1);
                String extension = name.lastIndexOf('.') > 0 ? name.substring(name.lastIndexOf('.')) : ".jpg";
                File target = new File(App.getInstance().getPicturesPath(), "IMG_" + FileUtils.getTimeStamp() + extension);
                try (InputStream in = open(source); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
                MediaScanner.scanFile(getApplicationContext(), target.getAbsolutePath());
                saved = target.getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
            }
            final String path = saved;
            runOnUiThread(() -> Toast.makeText(this, path != null ? "已保存到" + path : "保存失败", Toast.LENGTH_SHORT).show());
        }).start();
    }

    private InputStream open(String source) throws IOException {
        if (source.startsWith(ASSET_PREFIX)) {
            return getAssets().open(source.substring(ASSET_PREFIX.length()));
        }
        if (source.contains("://")) {
            return getContentResolver().openInputStream(Uri.parse(source));
        }
        return new FileInputStream(source);
    }
}
