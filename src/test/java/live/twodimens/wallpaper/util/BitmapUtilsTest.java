/*
 * Checks BitmapUtils's composition, rasterising, blur and save helpers against solid-colour
 * bitmaps under native graphics. Results are judged by size and by sampled pixels. Null inputs
 * give either null or the other input back unchanged. Saved files are checked for their parent
 * folder, IMG_ name, leading bytes, decoded size and media-scanner record.
 */
package live.twodimens.wallpaper.util;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import live.twodimens.wallpaper.App;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaScannerConnection;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapUtilsTest {
    /**
     * JUnit creates a fresh folder for each test and deletes it afterwards.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private static Bitmap solid(int w, int h, int color) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    @Test
    public void overlayStretchesTheOverlayToTheBaseOnBothAxes() {
        Bitmap base = solid(40, 20, Color.RED);
        // A null base gives null. A null overlay returns the base object itself.
        assertNull(BitmapUtils.overlay(null, base));
        assertSame(base, BitmapUtils.overlay(base, null));

        // 2x2 overlay, only its bottom-right pixel opaque: stretched by 20 and 10 it covers the
        // bottom-right quarter of the base.
        Bitmap top = solid(2, 2, Color.TRANSPARENT);
        top.setPixel(1, 1, Color.BLUE);
        // Pixel (37,17) lies in the bottom-right quarter (x 20 or more, y 10 or more), so it is
        // blue. The other two samples stay red.
        Bitmap out = BitmapUtils.overlay(base, top);
        assertEquals(40, out.getWidth());
        assertEquals(20, out.getHeight());
        assertEquals(Color.BLUE, out.getPixel(37, 17));
        assertEquals(Color.RED, out.getPixel(37, 2));
        assertEquals(Color.RED, out.getPixel(2, 17));
        // The base is left unchanged, so overlay draws onto a new bitmap.
        assertEquals(Color.RED, base.getPixel(37, 17));
    }

    @Test
    public void fitWithBackgroundCentresTheSourceOnBandsUnderTheFrame() {
        // Frame: transparent 100x100 with an opaque red square in the middle.
        Bitmap frame = solid(100, 100, Color.TRANSPARENT);
        // Paints the 10x10 square spanning x and y from 45 to 54.
        for (int x = 45; x < 55; x++) for (int y = 45; y < 55; y++) frame.setPixel(x, y, Color.RED);
        Bitmap src = solid(200, 100, Color.GREEN);
        // A null source gives null. A null frame returns the source object unchanged.
        assertNull(BitmapUtils.fitWithBackground(null, frame, Color.YELLOW));
        assertSame(src, BitmapUtils.fitWithBackground(src, null, Color.YELLOW));

        // Wider source: 100x50 in the middle, bands above and below.
        Bitmap wide = BitmapUtils.fitWithBackground(src, frame, Color.YELLOW);
        // 200x100 scaled to the frame width becomes 100x50 at y 25 to 75. Rows 10 and 90 are
        // bands, rows 30 and 70 are source, and the red square is drawn on top at (50,50).
        assertEquals(100, wide.getWidth());
        assertEquals(100, wide.getHeight());
        assertEquals(Color.YELLOW, wide.getPixel(50, 10));
        assertEquals(Color.YELLOW, wide.getPixel(50, 90));
        assertEquals(Color.GREEN, wide.getPixel(50, 30));
        assertEquals(Color.GREEN, wide.getPixel(2, 70));
        assertEquals(Color.RED, wide.getPixel(50, 50));

        // Taller source: 50x100 in the middle, bands left and right.
        Bitmap tall = BitmapUtils.fitWithBackground(solid(100, 200, Color.GREEN), frame, Color.YELLOW);
        // 100x200 scaled to the frame height becomes 50x100 at x 25 to 75. Columns 10 and 90 are
        // bands.
        assertEquals(Color.YELLOW, tall.getPixel(10, 50));
        assertEquals(Color.YELLOW, tall.getPixel(90, 50));
        assertEquals(Color.GREEN, tall.getPixel(30, 2));
        assertEquals(Color.GREEN, tall.getPixel(70, 97));
        assertEquals(Color.RED, tall.getPixel(50, 50));
    }

    @Test
    public void drawableAndViewBecomeBitmaps() {
        Context ctx = RuntimeEnvironment.getApplication();
        assertNull(BitmapUtils.drawableToBitmap(null));
        Bitmap b = solid(3, 3, Color.RED);
        // A BitmapDrawable gives back its own bitmap instance.
        assertSame(b, BitmapUtils.drawableToBitmap(new BitmapDrawable(ctx.getResources(), b)));

        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.BLUE);
        shape.setSize(6, 4);
        Bitmap drawn = BitmapUtils.drawableToBitmap(shape);
        // Other drawables are drawn at their intrinsic size, here 6x4.
        assertEquals(6, drawn.getWidth());
        assertEquals(4, drawn.getHeight());
        assertEquals(Color.BLUE, drawn.getPixel(5, 3));

        View v = new View(ctx);
        v.setBackgroundColor(Color.GREEN);
        // The view is measured and laid out at 30x20 so that viewToBitmap has a size to capture.
        v.measure(View.MeasureSpec.makeMeasureSpec(30, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 30, 20);
        Bitmap shot = BitmapUtils.viewToBitmap(v);
        assertEquals(30, shot.getWidth());
        assertEquals(20, shot.getHeight());
        assertEquals(Color.GREEN, shot.getPixel(29, 19));
    }

    @Test
    public void blurReturnsTheScaledSize() {
        Bitmap src = solid(1000, 800, Color.BLUE);
        Bitmap out = BitmapUtils.blur(RuntimeEnvironment.getApplication(), src, 10, 0.25f);
        // The output is the input scaled by 0.25: 1000x800 becomes 250x200. Radius 10 does not
        // change the size.
        assertEquals(250, out.getWidth());
        assertEquals(200, out.getHeight());
    }

    @Test
    public void savesWriteJpgOrPngUnderTheFolderAndTellTheMediaStore() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        Bitmap bmp = solid(8, 6, Color.RED);
        String pictures = App.getInstance().getPicturesPath();
        String given = tmp.newFolder("out").getAbsolutePath();
        // Each row holds the returned path, its expected parent folder and its extension.
        String[][] cases = {
                {BitmapUtils.saveJpg(ctx, bmp), pictures, ".jpg"},
                {BitmapUtils.savePng(ctx, bmp), pictures, ".png"},
                {BitmapUtils.saveJpgTo(ctx, bmp, given), given, ".jpg"},
                {BitmapUtils.savePngTo(ctx, bmp, given), given, ".png"},
        };
        for (String[] c : cases) {
            File f = new File(c[0]);
            assertEquals(new File(c[1]).getAbsolutePath(), f.getParent());
            assertTrue(c[0], f.getName().matches("IMG_.+\\" + c[2]));
            byte[] bytes = Files.readAllBytes(f.toPath());
            // JPEG files start with 0xFF 0xD8, and PNG files with 0x89 followed by 'P'.
            byte[] magic = c[2].equals(".jpg") ? new byte[]{(byte) 0xFF, (byte) 0xD8} : new byte[]{(byte) 0x89, 'P'};
            assertArrayEquals(c[0], magic, Arrays.copyOf(bytes, 2));
            Bitmap back = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            assertEquals(8, back.getWidth());
            assertEquals(6, back.getHeight());
            // Only PNG is compared for exact red, since JPEG is lossy.
            if (c[2].equals(".png")) assertEquals(Color.RED, back.getPixel(7, 5));
            // Every saved path must have been passed to the media scanner.
            assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(c[0]));
        }
    }
}
