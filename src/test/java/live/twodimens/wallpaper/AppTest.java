/*
 * Checks App's clipboard helper and its folder getters under Robolectric. Each folder getter is
 * expected to create the folder it names.
 */
package live.twodimens.wallpaper;

import static org.junit.Assert.*;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void copyTextFillsTheClipboardAndToasts() {
        App app = App.getInstance();
        app.copyText("#FF8800");
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("#FF8800", cm.getPrimaryClip().getItemAt(0).getText().toString());
        // ShadowToast reports the text of the most recent toast, so this shows copyText also
        // toasts.
        assertEquals("复制成功~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pathsPointAtTheirFoldersAndMakeThem() {
        App app = App.getInstance();
        assertEquals(app.getExternalCacheDir().getAbsolutePath(), app.getCachePath());
        File temp = new File(app.getTempPath());
        assertEquals(new File(app.getCachePath(), "temp"), temp);
        // The folder exists after the getter is called, so the getter itself creates it.
        assertTrue(temp.isDirectory());

        File pictures = new File(app.getPicturesPath());
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "二次元壁纸"), pictures);
        assertTrue(pictures.isDirectory());
        File movies = new File(app.getMoviesPath());
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "二次元壁纸"), movies);
        assertTrue(movies.isDirectory());

        // The wallpaper path is a string ending in a slash, so it is compared as text rather than
        // as a File.
        assertEquals(app.getExternalFilesDir("wallpager").getPath() + "/", app.getWallpaperPath());
    }
}
