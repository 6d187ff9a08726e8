/*
 * Bitmap helpers for compositing, conversion, blurring and saving. overlay and fitWithBackground
 * each build a new ARGB_8888 bitmap and draw layers onto it. blur shrinks the image before a
 * RenderScript blur. The save methods pick a timestamped file name and a format, then pass
 * everything to saveBitmap2, which writes the file and asks the media scanner to index it.
 */
package live.twodimens.wallpaper.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;

import live.twodimens.wallpaper.App;

public class BitmapUtils {
    /**
     * Stretches bitmap2 to exactly bitmap's size, ignoring its aspect ratio, and draws it over
     * bitmap. For example, a 1080x1920 base with a 540x960 layer scales the layer by 2 on each
     * axis. A null base gives null, and a null layer returns the base object itself, not a copy.
     */
    public static Bitmap overlay(Bitmap bitmap, Bitmap bitmap2) {
        if (bitmap == null) {
            return null;
        }
        if (bitmap2 == null) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int width2 = bitmap2.getWidth();
        int height2 = bitmap2.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale((float) width / width2, (float) height / height2);
        Bitmap createBitmap = Bitmap.createBitmap(bitmap2, 0, 0, bitmap2.getWidth(), bitmap2.getHeight(), matrix, true);
        Bitmap createBitmap2 = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap2);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, (Paint) null);
        canvas.drawBitmap(createBitmap, 0.0f, 0.0f, (Paint) null);
        canvas.save();
        canvas.restore();
        return createBitmap2;
    }

    /**
     * Scales bitmap to fit inside bitmap2's frame while keeping its aspect ratio, centers it on a
     * fill of colour i, then draws bitmap2 on top. For example, a 1000x500 image (ratio 2) in an
     * 800x800 frame takes the first branch with scale 0.8 both ways, giving 800x400 placed at y =
     * 200.
     */
    public static Bitmap fitWithBackground(Bitmap bitmap, Bitmap bitmap2, int i) {
        if (bitmap == null) {
            return null;
        }
        if (bitmap2 == null) {
            return bitmap;
        }
        float width = (float) bitmap.getWidth() / bitmap.getHeight();
        float scaleX;
        float scaleY;
        if (width > (float) bitmap2.getWidth() / bitmap2.getHeight()) {
            scaleX = (float) bitmap2.getWidth() / bitmap.getWidth();
            scaleY = bitmap2.getWidth() / width / bitmap.getHeight();
        } else {
            scaleX = width * bitmap2.getHeight() / bitmap.getWidth();
            scaleY = (float) bitmap2.getHeight() / bitmap.getHeight();
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        Bitmap createBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        Bitmap createBitmap2 = Bitmap.createBitmap(bitmap2.getWidth(), bitmap2.getHeight(), Bitmap.Config.ARGB_8888);
        // The same paint also draws both bitmaps, so the alpha of i applies to them too.
        Paint paint = new Paint();
        paint.setColor(i);
        Canvas canvas = new Canvas(createBitmap2);
        canvas.drawRect(0.0f, 0.0f, bitmap2.getWidth(), bitmap2.getHeight(), paint);
        canvas.drawBitmap(createBitmap, ((float) bitmap2.getWidth() - createBitmap.getWidth()) / 2.0f, ((float) bitmap2.getHeight() - createBitmap.getHeight()) / 2.0f, paint);
        canvas.drawBitmap(bitmap2, 0.0f, 0.0f, paint);
        canvas.save();
        canvas.restore();
        return createBitmap2;
    }

    @Nullable
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // The drawable's own bitmap is returned, so recycling the result affects the drawable.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        // Drawables without an intrinsic size report -1, which makes createBitmap throw.
        Bitmap createBitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
        drawable.draw(canvas);
        return createBitmap;
    }

    public static String createJpgFileName() {
        return "IMG_" + com.select.mediaplug.FileUtils.getTimeStamp() + ".jpg";
    }

    public static String createPngFileName() {
        return "IMG_" + com.select.mediaplug.FileUtils.getTimeStamp() + ".png";
    }

    public static Bitmap viewToBitmap(View view) {
        // The view must already be laid out, because a zero width or height makes createBitmap
        // throw.
        Bitmap createBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        view.draw(canvas);
        return createBitmap;
    }

    public static Bitmap blur(Context context, Bitmap sentBitmap, int i, float f) {
        // Scaling by f first cuts the cost of the blur. For example, 1000x800 at f = 0.25 becomes
        // 250x200, and the result keeps that smaller size.
        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(sentBitmap, Math.round(sentBitmap.getWidth() * f), Math.round(sentBitmap.getHeight() * f), false);
        RenderScript create = RenderScript.create(context);
        Allocation createFromBitmap = Allocation.createFromBitmap(create, createScaledBitmap);
        Allocation createTyped = Allocation.createTyped(create, createFromBitmap.getType());
        ScriptIntrinsicBlur create2 = ScriptIntrinsicBlur.create(create, Element.U8_4(create));
        create2.setInput(createFromBitmap);
        // ScriptIntrinsicBlur accepts only radii greater than 0 and at most 25.
        create2.setRadius(i);
        create2.forEach(createTyped);
        // The blurred pixels are copied back over the scaled bitmap, which is then returned.
        createTyped.copyTo(createScaledBitmap);
        create.destroy();
        return createScaledBitmap;
    }

    public static String saveBitmap2(Context context, Bitmap bitmap, Bitmap.CompressFormat format, String dirPath, String fileName, int i) {
        File file = new File(dirPath, fileName);
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(file);
            // Quality i matters for JPEG, while PNG is lossless and ignores it.
            bitmap.compress(format, i, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String filePath = file.getAbsolutePath();
        // Scanning the written path lets gallery apps see the new file.
        com.select.mediaplug.MediaScanner.scanFile(context, filePath);
        System.out.println("saveBitmap(context, bitmap, format, fileName, quality): " + filePath);
        return filePath;
    }

    public static String saveJpg(Context context, Bitmap bitmap) {
        // Saves under App's pictures path with a timestamped .jpg name at quality 100.
        return saveJpgTo(context, bitmap, App.getInstance().getPicturesPath());
    }

    public static String saveJpgTo(Context context, Bitmap bitmap, String dirPath) {
        return saveBitmap2(context, bitmap, Bitmap.CompressFormat.JPEG, dirPath, createJpgFileName(), 100);
    }

    public static String savePng(Context context, Bitmap bitmap) {
        return savePngTo(context, bitmap, App.getInstance().getPicturesPath());
    }

    public static String savePngTo(Context context, Bitmap bitmap, String dirPath) {
        return saveBitmap2(context, bitmap, Bitmap.CompressFormat.PNG, dirPath, createPngFileName(), 100);
    }
}
