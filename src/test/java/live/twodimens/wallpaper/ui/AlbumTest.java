/*
 * Robolectric tests drive MainActivity's album tab against the LitePal tables. Each test first
 * seeds FolderModel and PictureModel rows with folder() and picture(). openAlbumTab() then builds
 * the activity, pages the ViewPager to index 1 and returns the AlbumFragment's RecyclerView. Rows
 * are read through row() and text(), which need the holder at that adapter position to be laid
 * out. Dialog buttons are located by label with the recursive find(). Each click or lifecycle step
 * is followed by idle(), so posted work and dialog callbacks have run before the assertions read
 * the screen or the database.
 */
package live.twodimens.wallpaper.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import cc.shinichi.library.ImagePreviewActivity;
import live.twodimens.wallpaper.MainActivity;
import live.twodimens.wallpaper.R;
import live.twodimens.wallpaper.ad.AdConfig;
import live.twodimens.wallpaper.model.FolderModel;
import live.twodimens.wallpaper.model.PictureModel;
import live.twodimens.wallpaper.ui.second.AlbumPhotoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumTest {
    /**
     * Null until openAlbumTab() assigns it. The delete and open-folder tests then pause, stop and
     * resume it, because the album list is only checked again after such a cycle.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        // A static flag, so it outlives one test; it is set here before any test builds
        // MainActivity.
        AdConfig.adDisabled = true;
    }

    /** Folders newest first with counts and covers (a picture's, or the default one). */
    @Test
    public void albumTabListsFoldersNewestFirstWithCountsAndCovers() throws Exception {
        // "old" is inserted before "new", and the assertions expect the later insert at row 0.
        folder("old");
        folder("new");
        // The only picture goes into "new", so row 0 counts 1, and row 1 counts 0 and must fall
        // back to ic_album_default.
        picture("new", image("red.png", Color.RED));
        RecyclerView rv = openAlbumTab();
        assertEquals("new", text(rv, 0, R.id.title));
        assertEquals("1", text(rv, 0, R.id.num));
        assertEquals("old", text(rv, 1, R.id.title));
        assertEquals("0", text(rv, 1, R.id.num));
        ImageView empty = row(rv, 1).findViewById(R.id.img);
        // Comparing constant states checks that the drawable was inflated from ic_album_default
        // without relying on object identity.
        assertSame(main.get().getDrawable(R.mipmap.ic_album_default).getConstantState(), empty.getDrawable().getConstantState());
        ImageView cover = row(rv, 0).findViewById(R.id.img);
        // The cover can appear after the row is bound. The loop idles the looper and sleeps 20 ms
        // up to 250 times, about 5 s of real time, until a red BitmapDrawable shows; the assertion
        // below fails if it never does.
        for (int n = 0; n < 250 && !(cover.getDrawable() instanceof BitmapDrawable && isRed(cover)); n++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue("cover shows the folder's first picture", isRed(cover));
    }

    /** Add: DialogAdd refuses an empty name, a typed name is saved and listed first. */
    @Test
    public void addAsksForANameAndListsTheNewFolder() {
        folder("old");
        RecyclerView rv = openAlbumTab();
        // qib_add is expected to open the name dialog, which becomes ShadowDialog's latest dialog.
        main.get().findViewById(R.id.qib_add).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Pressing 确定 while the EditText is still empty must leave the dialog open and add no row,
        // so the table still holds only "old".
        click(dialog.getWindow().getDecorView(), "确定");
        idle();
        assertTrue("an empty name is not confirmed", dialog.isShowing());
        assertEquals(1, LitePal.findAll(FolderModel.class).size());
        // find() returns the first EditText met in depth-first order under the dialog's decor
        // view.
        EditText name = find(dialog.getWindow().getDecorView(), EditText.class);
        name.setText("trip");
        click(dialog.getWindow().getDecorView(), "确定");
        idle();
        assertFalse(dialog.isShowing());
        // After a valid name there are two rows, and "trip" is first because it was saved last.
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("trip", text(rv, 0, R.id.title));
        assertEquals("0", text(rv, 0, R.id.num));
    }

    /**
     * Delete: a press held past the long-press timeout asks and opens nothing; 取消 keeps the
     * folder, 删除 removes it and its pictures, so a new album of that name starts empty.
     */
    @Test
    public void longPressAsksThenDeletesTheFolderAndItsPictures() throws Exception {
        folder("old");
        folder("new");
        picture("new", image("a.png", Color.BLUE));
        RecyclerView rv = openAlbumTab();
        // The down and up events share one downTime. Between them the looper advances past the
        // long-press timeout plus 200 ms (for example 700 ms for a 500 ms timeout), so the pending
        // long-press fires before the release.
        long down = SystemClock.uptimeMillis();
        row(rv, 0).dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        row(rv, 0).dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
        // The held press must not also count as a tap that opens the folder.
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        Dialog ask = ShadowDialog.getLatestDialog();
        click(ask.getWindow().getDecorView(), "取消");
        idle();
        assertFalse(ask.isShowing());
        assertEquals(2, LitePal.findAll(FolderModel.class).size());
        // The second attempt triggers the long click directly instead of timing touch events.
        row(rv, 0).performLongClick();
        idle();
        ask = ShadowDialog.getLatestDialog();
        click(ask.getWindow().getDecorView(), "删除");
        idle();
        // Deleting removes the folder row and also every PictureModel whose folderName matches it.
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        List<FolderModel> left = LitePal.findAll(FolderModel.class);
        assertEquals(1, left.size());
        assertEquals("old", left.get(0).getFolderName());
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("old", text(rv, 0, R.id.title));

        // Re-adding "new" must show a count of 0 rather than 1, which proves its earlier picture
        // was deleted along with the folder.
        folder("new");
        // A pause/resume cycle is what this test relies on for the list to pick up the re-added
        // row.
        main.pause().resume();
        idle();
        assertEquals("new", text(rv, 0, R.id.title));
        assertEquals("0", text(rv, 0, R.id.num));
    }

    /**
     * Opening a folder: picked files are saved under the title, shown in the grid, counted on the
     * album list, and open the preview.
     */
    @Test
    public void openFolderPickPicturesAndPreview() throws Exception {
        folder("trip");
        RecyclerView rv = openAlbumTab();
        row(rv, 0).performClick();
        idle();
        // Tapping a row must start AlbumPhotoActivity with the folder name in the "title" extra.
        Intent open = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(AlbumPhotoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("trip", open.getStringExtra("title"));

        // MainActivity is paused and stopped as if covered by the new screen. It is restarted at
        // the end of the test to check the refreshed count.
        main.pause().stop();
        // Robolectric only records started intents, so the photo screen is built by hand from the
        // captured one.
        AlbumPhotoActivity photos = Robolectric.buildActivity(AlbumPhotoActivity.class, open).setup().get();
        idle();
        photos.findViewById(R.id.qib_choice).performClick();
        // The picker is only recorded here; its result is delivered below through receiveResult.
        Intent pick = shadowOf(photos).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        File a = image("a.png", Color.BLUE);
        File b = image("b.png", Color.GREEN);
        // Two files arrive as ClipData with no data Uri set, which is the shape a multi-select
        // picker returns.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(a));
        clip.addItem(new ClipData.Item(Uri.fromFile(b)));
        Intent data = new Intent();
        data.setClipData(clip);
        shadowOf(photos).receiveResult(pick, Activity.RESULT_OK, data);
        idle();
        // The saved rows must keep the pick order: a first, then b.
        List<PictureModel> saved = LitePal.where("folderName=?", "trip").find(PictureModel.class);
        assertEquals(2, saved.size());
        assertEquals(a.getPath(), saved.get(0).getPicPath());
        assertEquals(b.getPath(), saved.get(1).getPicPath());
        RecyclerView grid = photos.findViewById(R.id.rv);
        assertEquals(2, grid.getAdapter().getItemCount());

        // Tapping the second grid cell must preview b, passing its plain path in the "image"
        // extra.
        row(grid, 1).performClick();
        Intent preview = shadowOf(photos).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(b.getPath(), preview.getStringExtra("image"));

        // restart, start and resume bring MainActivity back to the foreground, after which the
        // folder's count must read 2.
        main.restart().start().resume();
        idle();
        assertEquals("2", text(rv, 0, R.id.num));
    }

    /**
     * Each call builds and sets up a new MainActivity, replacing main. It pages to index 1, idles
     * so the fragment attaches, and returns the AlbumFragment's list. It throws AssertionError if
     * no AlbumFragment is attached.
     */
    private RecyclerView openAlbumTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ((androidx.viewpager.widget.ViewPager) main.get().findViewById(R.id.pager)).setCurrentItem(1);
        idle();
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof AlbumFragment) {
                return f.getView().findViewById(R.id.rv);
            }
        }
        throw new AssertionError("no AlbumFragment");
    }

    /**
     * Writes the row straight to the database without going through the UI.
     */
    private static void folder(String name) {
        FolderModel folder = new FolderModel();
        folder.setFolderName(name);
        folder.save();
    }

    /**
     * A picture is tied to its folder by name only, which is why deleting a folder can remove its
     * pictures by folderName.
     */
    private static void picture(String folder, File file) {
        PictureModel picture = new PictureModel();
        picture.setFolderName(folder);
        picture.setPicPath(file.getPath());
        picture.save();
    }

    /**
     * Writes a 40×30 PNG filled with a single colour into the cache dir and returns the file. An
     * existing file with the same name is overwritten.
     */
    private File image(String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Samples the centre pixel, for example (20, 15) for a 40×30 bitmap. Since the image is one
     * flat colour, a scaled copy is still red there. Any drawable that is not a BitmapDrawable,
     * such as the default cover, returns false.
     */
    private static boolean isRed(ImageView view) {
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) == Color.RED;
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, so
     * callers get a NullPointerException there.
     */
    private static View row(RecyclerView rv, int position) {
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(RecyclerView rv, int position, int id) {
        return ((TextView) row(rv, position).findViewById(id)).getText().toString();
    }

    /**
     * Button extends TextView, so dialog buttons match by their text. The assertion names the
     * missing label when nothing matches.
     */
    private static void click(View root, String label) {
        View found = find(root, TextView.class, label);
        assertNotNull("no view " + label, found);
        found.performClick();
    }

    private static <T extends View> T find(View root, Class<T> type) {
        return find(root, type, null);
    }

    /**
     * Depth-first search that checks root before its children and returns null when nothing
     * matches. When a label is given, root is cast to TextView, so type must be TextView or one of
     * its subclasses.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, Class<T> type, String label) {
        if (type.isInstance(root) && (label == null || label.contentEquals(((TextView) root).getText()))) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int n = 0; n < ((ViewGroup) root).getChildCount(); n++) {
                T found = find(((ViewGroup) root).getChildAt(n), type, label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Moves the main looper's clock forward 50 ms and runs every task due within that span.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
