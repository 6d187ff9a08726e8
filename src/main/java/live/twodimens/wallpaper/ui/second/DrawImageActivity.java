package live.twodimens.wallpaper.ui.second;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zero.magicshow.widget.GraffitiView;

import live.twodimens.wallpaper.R;
import live.twodimens.wallpaper.ad.AdActivity;
import live.twodimens.wallpaper.adapter.GraffitiColorAdapter;
import live.twodimens.wallpaper.util.DrawToolbar;

/**
 * Draws finger strokes on the image at the "path" extra; each stroke becomes a new bitmap in the
 * undo history of DrawToolbar.
 */
public class DrawImageActivity extends AdActivity {

    private ImageView imageView;
    private GraffitiView graffitiView;
    private GraffitiColorAdapter colorAdapter;
    private DrawToolbar drawToolbar;
    private Bitmap mainBitmap;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_draw_image;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle("涂鸦");
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClicked);
        imageView = findViewById(R.id.iv_draw_image);
        graffitiView = findViewById(R.id.graffiti_view);
        drawToolbar = new DrawToolbar(this, findViewById(R.id.ll_draw_toolbar));

        // decodeFile returns null when the path is missing or the file is not a decodable image.
        Bitmap bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("path"));
        // The opened image is the first entry of the history, so undo can go back to it.
        changeMainBitmap(bitmap, true);

        colorAdapter = new GraffitiColorAdapter();
        RecyclerView colorList = findViewById(R.id.rv_graffiti_color);
        colorList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        colorList.setAdapter(colorAdapter);
        colorAdapter.setOnItemClickListener(this::onColorClicked);
        // The pen starts with the list's first colour before any colour is tapped.
        graffitiView.setPaintColor(colorAdapter.getItem(0));
        graffitiView.setOnStrokeListener(this::onStroke);
    }

    /**
     * Shows the bitmap; needPushUndoStack also records it in the history (false for undo and redo,
     * which move through the history itself).
     */
    public void changeMainBitmap(Bitmap bitmap, boolean needPushUndoStack) {
        mainBitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        if (needPushUndoStack) {
            drawToolbar.setBitmap(bitmap);
        }
    }

    /**
     * Draws the finished stroke into a copy of the shown bitmap, mapping the view's coordinates to
     * the bitmap's pixels through the image view's matrix.
     */
    private void onStroke(Path path, Paint paint) {
        Drawable drawable = imageView.getDrawable();
        Matrix matrix = new Matrix();
        // The image matrix maps drawable points to the view; its inverse takes the stroke's view
        // points back to drawable points.
        imageView.getImageMatrix().invert(matrix);
        // The drawable's size can differ from the bitmap's pixels: a 1000 px wide bitmap with
        // intrinsic width 500 gives a factor of 2.
        matrix.postScale((float) mainBitmap.getWidth() / drawable.getIntrinsicWidth(),
                (float) mainBitmap.getHeight() / drawable.getIntrinsicHeight());
        // A new mutable copy, since Canvas draws only into mutable bitmaps and the previous bitmap
        // must stay unchanged in the history.
        Bitmap bitmap = mainBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);
        canvas.concat(matrix);
        canvas.drawPath(path, paint);
        // The stroke is now part of the bitmap, so the live overlay is cleared to keep it from
        // showing twice.
        graffitiView.clear();
        changeMainBitmap(bitmap, true);
    }

    private void onColorClicked(BaseQuickAdapter adapter, View view, int position) {
        colorAdapter.setCheckedPosition(position);
        graffitiView.setPaintColor(colorAdapter.getItem(position));
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        drawToolbar.release();
        super.onDestroy();
    }
}
