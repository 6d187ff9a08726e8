/*
 * Exercises the GIF editor, its frame-list screen, the draw screen and the works list under
 * Robolectric with native graphics, checking the pixels of shown bitmaps, view visibilities,
 * started Intents and returned results. Frames are written as 100x100 solid-colour PNGs in the
 * cache directory and passed under K. Images load off the main thread, so shows() polls with real
 * sleeps while idling the main looper. Panel slides, long presses and animations are covered by
 * advancing fake time with idleFor. Touch helpers dispatch a MotionEvent and then draw the view
 * once into an offscreen canvas.
 */
package live.twodimens.wallpaper.ui.second;

import static android.graphics.Color.*;
import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static live.twodimens.wallpaper.R.id.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.*;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.zero.magicshow.common.filter.helper.MagicFilterType;
import com.zero.magicshow.core.widget.MagicImageView;

import java.io.*;
import java.time.Duration;
import java.util.*;

import live.twodimens.wallpaper.ad.AdConfig;
import live.twodimens.wallpaper.adapter.GifFrameAdapter;
import live.twodimens.wallpaper.adapter.WorkAdapter;
import live.twodimens.wallpaper.model.GifPicModel;
import live.twodimens.wallpaper.model.MyModel;
import live.twodimens.wallpaper.util.AdapterDataUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    /**
     * The extra key that carries the frame list into a screen and back out in results.
     */
    private static final String K = "paramsImageList";

    /** Checked frame shown; preview plays, stops on 关闭; panels; frames result replaces. */
    @Test
    public void gifEditor() throws Exception {
        ArrayList<GifPicModel> list = frames(RED, BLUE, GREEN);
        GifEditorActivity a = open(GifEditorActivity.class, list);
        MagicImageView miv = a.findViewById(magic_image_view);
        shows(miv, RED);
        ((RecyclerView) a.findViewById(rv_gif)).getChildAt(1).performClick();
        // Tapping the second thumbnail shows that frame, BLUE, in the editor.
        shows(miv, BLUE);

        click(a, tv_preview);
        Dialog d = ShadowDialog.getLatestDialog();
        // The preview dialog cycles red, blue, green and then red again, so playback wraps after
        // the last frame.
        for (int c : new int[]{RED, BLUE, GREEN, RED}) shows(d.findViewById(iv_gif), c);
        find(d.getWindow().getDecorView(), "关闭").performClick();
        // Closing the dialog stops the playback thread. The loop polls up to 100 times, 20 ms
        // apart, until no thread's stack contains a GifPreviewLoop frame.
        for (int n = 0; n < 100 && previewRunning(); n++, Thread.sleep(20)) idleFor(0);
        assertFalse(previewRunning());

        click(a, tv_editor_adjust);
        // "448" means cl_editor and tv_preview are invisible and graffiti_view is gone while the
        // adjust panel is open. The IMAGE_ADJUST filter is applied.
        assertEquals("448", vis(a, cl_editor, tv_preview, graffiti_view));
        assertEquals(MagicFilterType.IMAGE_ADJUST, miv.getFilter());
        click(a, tv_editor_graffiti);
        // The graffiti tool shows graffiti_view (0); the third tool hides it again (8).
        assertEquals("0", vis(a, graffiti_view));
        click(a, tv_editor_third_tool);
        assertEquals("8", vis(a, graffiti_view));

        click(a, tv_editor_frames);
        // Opening the frames screen starts GifFrameActivity for a result, carrying the same list
        // under K.
        Intent sent = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(GifFrameActivity.class.getName(), sent.getComponent().getClassName());
        assertEquals(list, sent.getParcelableArrayListExtra(K));
        // The result puts the third frame before the first. -1 is RESULT_OK, so the adapter list
        // is replaced and the shown frame becomes GREEN, the new first item.
        ArrayList<GifPicModel> back = new ArrayList<>(Arrays.asList(list.get(2), list.get(0)));
        shadowOf(a).receiveResult(sent, -1, new Intent().putExtra(K, back));
        assertEquals(back, GifEditorActivity.Companion.adapterOf(a).getPicList());
        shows(miv, GREEN);
    }

    /** Panels: 滤镜 sets the tapped filter, back slides a panel out, 画布 fits the frame into the ratio on the colour. */
    @Test
    public void gifEditorPanels() throws Exception {
        GifEditorActivity a = open(GifEditorActivity.class, frames(RED, BLUE));
        MagicImageView miv = a.findViewById(magic_image_view);
        shows(miv, RED);
        click(a, tv_editor_second_tool);
        ((RecyclerView) a.findViewById(rv_filter)).getChildAt(1).performClick();
        // Tapping filter item 1 applies IMAGE_ADJUST.
        assertEquals(MagicFilterType.IMAGE_ADJUST, miv.getFilter());
        // Back with a panel open slides the panel out and does not finish the activity. After 500
        // ms "008" means the editor and preview are visible again and cl_second_tool is gone.
        a.onBackPressed();
        idleFor(500);
        assertEquals("008", vis(a, cl_editor, tv_preview, cl_second_tool));
        assertFalse(a.isFinishing());

        click(a, tv_editor_third_tool);
        ((RecyclerView) a.findViewById(rv_canvas_bg)).getChildAt(1).performClick();
        ((RecyclerView) a.findViewById(rv_canvas_crop)).getChildAt(3).performClick();
        // After background item 1 and crop item 3 are picked, the 100x100 frame sits on a 100x177
        // canvas. Row 5 is a black band, and row 88, near the middle of 177, is the red frame.
        Bitmap b = ((BitmapDrawable) miv.getDrawable()).getBitmap();
        assertEquals("100x177", b.getWidth() + "x" + b.getHeight());
        assertEquals(BLACK, b.getPixel(50, 5));
        assertEquals(RED, b.getPixel(50, 88));
    }

    /** Save: the shown frame with its strokes becomes a PNG, listed first in my works. */
    @Test
    public void gifEditorSaveListsInMyWorks() throws Exception {
        GifEditorActivity a = open(GifEditorActivity.class, frames(RED));
        shows(a.findViewById(magic_image_view), RED);
        // Opens the graffiti panel so that the stroke lands on graffiti_view.
        click(a, tv_editor_graffiti);
        View gv = a.findViewById(graffiti_view);
        int w = gv.getWidth(), h = gv.getHeight();
        // Draws a horizontal line across the middle of the graffiti view.
        stroke(gv, 0, h / 2f, w, h / 2f);
        click(a, topbar_right);
        assertEquals("已保存到我的作品", ShadowToast.getTextOfLatestToast());
        List<MyModel> rows = LitePal.findAll(MyModel.class);
        assertEquals(1, rows.size());
        Bitmap saved = BitmapFactory.decodeFile(rows.get(0).getImg());
        // The saved PNG has the graffiti view's size, not the 100x100 frame's size.
        assertEquals(w + "x" + h, saved.getWidth() + "x" + saved.getHeight());
        // The stroke at mid-height uses the first graffiti colour. 20 px below it the red frame
        // shows through.
        assertEquals(AdapterDataUtils.getGraffitiColors().get(0).intValue(), saved.getPixel(w / 2, h / 2));
        assertEquals(RED, saved.getPixel(w / 2, h / 2 + 20));
        // A freshly built WorkActivity lists the saved file as its first item.
        WorkActivity works = Robolectric.buildActivity(WorkActivity.class).setup().get();
        RecyclerView rv = works.findViewById(rv1);
        assertEquals(rows.get(0).getImg(), ((WorkAdapter) rv.getAdapter()).getItem(0).getImg());
    }

    /** The frames screen with its frame-count rule: no list closes, one frame is not returned, two are. */
    @Test
    public void gifFrames() throws Exception {
        // An empty list and a null list each finish the screen and show a toast, which gives two
        // toasts in all.
        for (ArrayList<GifPicModel> bad : Arrays.asList(new ArrayList<GifPicModel>(), null))
            assertTrue(open(GifFrameActivity.class, bad).isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("图片错误！", ShadowToast.getTextOfLatestToast());
        GifFrameActivity a = open(GifFrameActivity.class, frames(RED));
        // With one frame, confirming shows a dialog instead of returning, and the screen stays
        // open.
        click(a, topbar_right);
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "至少两张图片！"));
        assertFalse(a.isFinishing());
        RecyclerView rv = a.findViewById(recycler_gif_frame);
        // The adapter's live list, so later asserts see each reorder and deletion.
        List<GifPicModel> list = ((GifFrameAdapter) rv.getAdapter()).getItems();
        click(a, fl_gif_frame_add);
        // The pick result carries three URIs: a black PNG, a path with no file behind it, and a
        // blue PNG.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent, data = new Intent();
        String added = png(BLACK);
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(new File(added)));
        clip.addItem(new ClipData.Item(Uri.fromFile(new File(added + "x"))));
        clip.addItem(new ClipData.Item(Uri.fromFile(new File(png(BLUE)))));
        data.setClipData(clip);
        shadowOf(a).receiveResult(pick, -1, data);
        idleFor(0);
        // The missing file is dropped. The list becomes red, the added black and blue, numbered
        // "123".
        assertEquals(added, list.get(1).getPath());
        assertEquals("123", numbers(rv));

        // Snapshot of the order before dragging, used to express the expected permutations.
        List<GifPicModel> p = new ArrayList<>(list);
        TextView hint = a.findViewById(tv_gif_frame_delete);
        View v = rv.getChildAt(0);
        // x and y are the centre of the first item. b is 5 px above the list's bottom edge, where
        // drops delete.
        float x = v.getLeft() + v.getWidth() / 2f, y = v.getTop() + v.getHeight() / 2f, b = rv.getHeight() - 5;
        // Dragging the first item 1.5 widths right moves it past the second. The delete strip
        // shows while the drag is active.
        drag(rv, x, y, x + v.getWidth() * 1.5f, y);
        assertEquals("0", vis(a, fl_gif_frame_delete));
        // After release and 1 s for the animation, the first two items have swapped, numbers still
        // read "123", and the delete strip is gone (8).
        touch(rv, ACTION_UP, 0, 0);
        idleFor(1000);
        assertEquals(Arrays.asList(p.get(1), p.get(0), p.get(2)), list);
        assertEquals("1238", numbers(rv) + vis(a, fl_gif_frame_delete));

        // Moves to the third item's centre and drags it down to b. The hint switches while the
        // item is over the strip.
        x += 2 * v.getWidth();
        drag(rv, x, y, x, b);
        assertEquals("松手即可删除", hint.getText());
        // Releasing over the strip removes that item and resets both the strip and its hint.
        touch(rv, ACTION_UP, x, b);
        assertEquals(Arrays.asList(p.get(1), p.get(0)), list);
        assertEquals("8", vis(a, fl_gif_frame_delete));
        assertEquals("拖动到此处删除", hint.getText());
        click(a, topbar_right);
        // With two frames, confirming returns RESULT_OK (-1) and the current list under K.
        assertEquals(-1, shadowOf(a).getResultCode());
        assertEquals(list, shadowOf(a).getResultIntent().getParcelableArrayListExtra(K));
    }

    /** Drawing and the undo/redo edges. */
    @Test
    public void drawUndoRedo() throws Exception {
        // The draw screen loads the image from the "path" extra, here a white 100x100 PNG.
        Activity a = Robolectric.buildActivity(DrawImageActivity.class, new Intent().putExtra("path", png(WHITE))).setup().get();
        View gv = a.findViewById(graffiti_view);
        int w = gv.getWidth(), h = gv.getHeight();
        // At the start undo and redo are both invisible ("44"). An undo click leaves the same
        // bitmap instance shown.
        Bitmap orig = shown(a, null, "44");
        click(a, undoButton);
        shown(a, orig, "44");
        // Each stroke shows a new bitmap and makes undo visible ("04"). Redo stays invisible.
        stroke(gv, 0, h / 2f, w, h / 2f);
        Bitmap s1 = shown(a, null, "04");
        stroke(gv, w / 2f, 0, w / 2f, h);
        Bitmap s2 = shown(a, null, "04");
        // s1 has only the horizontal line, so (50,5) stays white. s2 adds the vertical line
        // through x 50, so (50,5) is no longer white.
        assertEquals(WHITE, s1.getPixel(50, 5));
        assertNotEquals(WHITE, s1.getPixel(50, 50));
        assertNotEquals(WHITE, s2.getPixel(50, 5));
        // With nothing to redo, redo keeps s2.
        click(a, redoButton);
        shown(a, s2, "04");
        // One undo returns the identical s1 with both buttons visible. A second undo reaches the
        // original, where undo hides again ("40").
        click(a, undoButton);
        shown(a, s1, "00");
        click(a, undoButton);
        shown(a, orig, "40");
        click(a, redoButton);
        shown(a, s1, "00");
        // A new stroke after an undo clears the redo history ("04"), so undo goes back to s1.
        stroke(gv, 0, h / 4f, w, h / 4f);
        shown(a, null, "04");
        click(a, undoButton);
        shown(a, s1, "00");
    }

    private void idleFor(long ms) {
        // Advances fake time on the main looper and runs the tasks that fall due. With 0 it runs
        // only the tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private <T extends Activity> T open(Class<T> c, ArrayList<GifPicModel> list) {
        // Set here because this class has no @Before. The list may be null, which gifFrames uses.
        AdConfig.adDisabled = true;
        return Robolectric.buildActivity(c, new Intent().putParcelableArrayListExtra(K, list)).setup().get();
    }

    private String png(int color) throws Exception {
        // Each call writes a new temp file. The 100x100 size matches the pixel (50,50) that
        // shows() samples.
        Bitmap b = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        File f = File.createTempFile("frame", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (OutputStream out = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
        return f.getPath();
    }

    private ArrayList<GifPicModel> frames(int... colors) throws Exception {
        ArrayList<GifPicModel> list = new ArrayList<>();
        // Frames keep the order of the colours, each built from its file path and its colour.
        for (int c : colors) list.add(new GifPicModel(png(c), c));
        return list;
    }

    /** Visibilities as digits: 0 visible, 4 invisible, 8 gone. */
    private String vis(Activity a, int... ids) {
        String s = "";
        // The int visibility constants are appended as decimal text: VISIBLE 0, INVISIBLE 4, GONE
        // 8.
        for (int id : ids) s += a.findViewById(id).getVisibility();
        return s;
    }

    private void shows(ImageView v, int color) throws Exception {
        // Polls up to 250 times, 20 ms apart in real time (about 5 s), idling the looper each
        // time. It returns once the centre pixel has the colour and fails the test otherwise.
        for (int n = 0; n < 250; n++, Thread.sleep(20)) {
            idleFor(0);
            if (v.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) v.getDrawable()).getBitmap().getPixel(50, 50) == color) return;
        }
        fail();
    }

    private boolean previewRunning() {
        // The preview counts as running while any live thread's stack has a class ending in
        // GifPreviewLoop.
        return Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream).anyMatch(e -> e.getClassName().endsWith("GifPreviewLoop"));
    }

    private View find(View root, String text) {
        ArrayList<View> out = new ArrayList<>();
        root.findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
        // Throws when no view has the text, so a null return never happens.
        return out.get(0);
    }

    /** Click, then 0.5 s (panels slide in). */
    private void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idleFor(500);
    }

    private String numbers(RecyclerView rv) {
        String s = "";
        // Needs a bound holder at every position. It concatenates each item's tv_number text in
        // adapter order.
        for (int n = 0; n < rv.getAdapter().getItemCount(); n++) s += ((TextView) rv.findViewHolderForAdapterPosition(n).itemView.findViewById(tv_number)).getText();
        return s;
    }

    /** A touch event, then a frame drawn. */
    private void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Uses the same down and event time, with no meta state.
        v.dispatchTouchEvent(obtain(t, t, action, x, y, 0));
        // Draws the view once after each event into a fresh bitmap of its size.
        v.draw(new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    // Long press; ItemTouchHelper acts on the second move.
    private void drag(View v, float x, float y, float tx, float ty) {
        touch(v, ACTION_DOWN, x, y);
        // Holding for 1 s of fake time turns the press into a long press before the moves are
        // sent.
        idleFor(1000);
        touch(v, ACTION_MOVE, tx, ty);
        touch(v, ACTION_MOVE, tx, ty);
    }

    private void stroke(View v, float x0, float y0, float x1, float y1) {
        // A down at the start and an up at the end, with no move events in between.
        touch(v, ACTION_DOWN, x0, y0);
        touch(v, ACTION_UP, x1, y1);
    }

    /** Shown bitmap; checks it (if given) and undo/redo states. */
    private Bitmap shown(Activity a, Bitmap expected, String buttons) {
        Bitmap b = ((BitmapDrawable) ((ImageView) a.findViewById(iv_draw_image)).getDrawable()).getBitmap();
        // Compares instances, so undo and redo must show the exact Bitmap object seen earlier.
        assertTrue(expected == null || expected == b);
        assertEquals(buttons, vis(a, undoButton, redoButton));
        return b;
    }
}
