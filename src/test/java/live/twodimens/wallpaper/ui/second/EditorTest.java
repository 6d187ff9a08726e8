package live.twodimens.wallpaper.ui.second;

import static android.graphics.Color.*;
import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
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

import live.twodimens.wallpaper.R;
import live.twodimens.wallpaper.ad.AdConfig;
import live.twodimens.wallpaper.adapter.GifFrameAdapter;
import live.twodimens.wallpaper.model.GifPicModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    /** J19: checked frame shown; preview plays, stops on 关闭; tool panels; frames result replaces. */
    @Test
    public void gifEditor() throws Exception {
        ArrayList<GifPicModel> list = frames(RED, BLUE, GREEN);
        GifEditorActivity a = open(GifEditorActivity.class, list);
        MagicImageView miv = a.findViewById(R.id.magic_image_view);
        assertTrue(shows(miv, RED));
        ((RecyclerView) a.findViewById(R.id.rv_gif)).getChildAt(1).performClick();
        assertTrue(shows(miv, BLUE));

        ((SeekBar) a.findViewById(R.id.sb_editor)).setProgress(0);
        a.findViewById(R.id.tv_preview).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        for (int c : new int[]{RED, BLUE, GREEN, RED}) assertTrue(shows(d.findViewById(R.id.iv_gif), c));
        find(d.getWindow().getDecorView(), "关闭").performClick();
        for (int n = 0; n < 100 && previewRunning(); n++) Thread.sleep(20);
        assertFalse(previewRunning());

        slide(a, R.id.tv_editor_adjust, R.id.cl_adjust);
        assertEquals("448", vis(a, R.id.cl_editor, R.id.tv_preview, R.id.graffiti_view));
        assertEquals(MagicFilterType.IMAGE_ADJUST, miv.getFilter());
        a.onBackPressed();
        assertEquals("80", vis(a, R.id.cl_adjust, R.id.cl_editor));
        slide(a, R.id.tv_editor_graffiti, R.id.cl_graffiti);
        assertEquals("0", vis(a, R.id.graffiti_view));
        a.onBackPressed();
        slide(a, R.id.tv_editor_third_tool, R.id.cl_third_tool);
        assertEquals("8", vis(a, R.id.graffiti_view));

        a.findViewById(R.id.tv_editor_frames).performClick();
        Intent sent = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(GifFrameActivity.class.getName(), sent.getComponent().getClassName());
        assertEquals(list, sent.getParcelableArrayListExtra("paramsImageList"));
        ArrayList<GifPicModel> back = new ArrayList<>(Arrays.asList(list.get(2), list.get(0)));
        shadowOf(a).receiveResult(sent, -1, new Intent().putExtra("paramsImageList", back));
        assertEquals(back, GifEditorActivity.Companion.adapterOf(a).getPicList());
        assertTrue(shows(miv, GREEN));
    }

    /** J20: numbered from 1; long-press drag reorders; a bottom drop deletes; add keeps existing files. */
    @Test
    public void gifFrames() throws Exception {
        GifFrameActivity a = open(GifFrameActivity.class, frames(RED, BLUE, GREEN));
        RecyclerView rv = a.findViewById(R.id.recycler_gif_frame);
        List<GifPicModel> list = ((GifFrameAdapter) rv.getAdapter()).getItems();
        List<GifPicModel> p = new ArrayList<>(list);
        TextView hint = a.findViewById(R.id.tv_gif_frame_delete);
        assertEquals("123", numbers(rv));
        View v = rv.getChildAt(0);
        float x = v.getLeft() + v.getWidth() / 2f, y = v.getTop() + v.getHeight() / 2f, b = rv.getHeight() - 5;
        drag(rv, x, y, x + v.getWidth() * 1.5f, y);
        assertEquals("0", vis(a, R.id.fl_gif_frame_delete));
        touch(rv, ACTION_UP, 0, 0);
        idleFor(1000);
        assertEquals(Arrays.asList(p.get(1), p.get(0), p.get(2)), list);
        assertEquals("1238", numbers(rv) + vis(a, R.id.fl_gif_frame_delete));

        x += 2 * v.getWidth();
        drag(rv, x, y, x, b);
        assertEquals("拖动到此处删除", hint.getText());
        draw(rv);
        assertEquals("松手即可删除", hint.getText());
        touch(rv, ACTION_UP, x, b);
        draw(rv);
        assertEquals(Arrays.asList(p.get(1), p.get(0)), list);
        assertEquals("8", vis(a, R.id.fl_gif_frame_delete));
        assertEquals("拖动到此处删除", hint.getText());
        idleFor(1000);

        a.findViewById(R.id.fl_gif_frame_add).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent, data = new Intent();
        String added = png("d.png", BLACK);
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(new File(added)));
        clip.addItem(new ClipData.Item(Uri.fromFile(new File(added + "x"))));
        data.setClipData(clip);
        shadowOf(a).receiveResult(pick, -1, data);
        idleFor(0);
        assertEquals(3, list.size());
        assertEquals(added, list.get(2).getPath());
        assertEquals("123", numbers(rv));
        a.findViewById(R.id.topbar_right).performClick();
        assertEquals(list, shadowOf(a).getResultIntent().getParcelableArrayListExtra("paramsImageList"));
    }

    /** J20 frame-count rule: one frame -> tip, stays; two -> returned; empty or missing -> 图片错误！. */
    @Test
    public void gifFrameCount() throws Exception {
        GifFrameActivity a = open(GifFrameActivity.class, frames(RED));
        a.findViewById(R.id.topbar_right).performClick();
        idleFor(0);
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "至少两张图片！"));
        assertFalse(a.isFinishing());
        a = open(GifFrameActivity.class, frames(RED, BLUE));
        a.findViewById(R.id.topbar_right).performClick();
        assertEquals(-1, shadowOf(a).getResultCode());
        assertEquals(2, shadowOf(a).getResultIntent().getParcelableArrayListExtra("paramsImageList").size());
        for (ArrayList<GifPicModel> bad : Arrays.asList(new ArrayList<GifPicModel>(), null)) {
            ShadowToast.reset();
            assertTrue(open(GifFrameActivity.class, bad).isFinishing());
            assertEquals("图片错误！", ShadowToast.getTextOfLatestToast());
        }
    }

    /** J21 and the undo/redo edges: strokes land on the image; history steps back and forth. */
    @Test
    public void drawUndoRedo() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DrawImageActivity.class).putExtra("path", png("w.png", WHITE));
        Activity a = Robolectric.buildActivity(DrawImageActivity.class, i).setup().get();
        View gv = a.findViewById(R.id.graffiti_view), undo = a.findViewById(R.id.undoButton), redo = a.findViewById(R.id.redoButton);
        int w = gv.getWidth(), h = gv.getHeight();
        Bitmap orig = shown(a, null, "44");
        undo.performClick();
        shown(a, orig, "44");
        stroke(gv, 0, h / 2f, w, h / 2f);
        Bitmap s1 = shown(a, null, "04");
        stroke(gv, w / 2f, 0, w / 2f, h);
        Bitmap s2 = shown(a, null, "04");
        assertEquals(WHITE, s1.getPixel(50, 5));
        assertNotEquals(WHITE, s1.getPixel(50, 50));
        assertNotEquals(WHITE, s2.getPixel(50, 5));
        assertEquals(WHITE, s2.getPixel(5, 5));
        redo.performClick();
        shown(a, s2, "04");
        undo.performClick();
        shown(a, s1, "00");
        undo.performClick();
        shown(a, orig, "40");
        redo.performClick();
        shown(a, s1, "00");
        stroke(gv, 0, h / 4f, w, h / 4f);
        shown(a, null, "04");
    }

    private void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private <T extends Activity> T open(Class<T> c, ArrayList<GifPicModel> list) {
        AdConfig.adDisabled = true;
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c).putParcelableArrayListExtra("paramsImageList", list);
        return Robolectric.buildActivity(c, i).setup().get();
    }

    private String png(String name, int color) throws Exception {
        Bitmap b = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (OutputStream out = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
        return f.getPath();
    }

    private ArrayList<GifPicModel> frames(int... colors) throws Exception {
        ArrayList<GifPicModel> list = new ArrayList<>();
        for (int c : colors) list.add(new GifPicModel(png(c + ".png", c), c));
        return list;
    }

    /** The views' visibilities as digits: 0 visible, 4 invisible, 8 gone. */
    private String vis(Activity a, int... ids) {
        String s = "";
        for (int id : ids) s += a.findViewById(id).getVisibility();
        return s;
    }

    private boolean shows(ImageView v, int color) throws Exception {
        for (int n = 0; n < 250; n++, Thread.sleep(20)) {
            idleFor(0);
            Bitmap b = v.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) v.getDrawable()).getBitmap() : null;
            if (b != null && b.getPixel(50, 50) == color) return true;
        }
        return false;
    }

    private boolean previewRunning() {
        for (StackTraceElement[] s : Thread.getAllStackTraces().values())
            for (StackTraceElement e : s) if (e.getClassName().endsWith("GifPreviewLoop")) return true;
        return false;
    }

    private View find(View root, String text) {
        ArrayList<View> out = new ArrayList<>();
        root.findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
        return out.get(0);
    }

    private void slide(Activity a, int button, int panel) {
        a.findViewById(button).performClick();
        a.findViewById(panel).getAnimation().start();
        idleFor(500);
    }

    private String numbers(RecyclerView rv) {
        String s = "";
        for (int n = 0; n < rv.getChildCount(); n++) s += ((TextView) rv.getChildAt(n).findViewById(R.id.tv_number)).getText();
        return s;
    }

    private void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(obtain(t, t, action, x, y, 0));
    }

    // ItemTouchHelper takes the first move after the long press and acts on the second.
    private void drag(View v, float x, float y, float tx, float ty) {
        touch(v, ACTION_DOWN, x, y);
        idleFor(1000);
        touch(v, ACTION_MOVE, tx, ty);
        touch(v, ACTION_MOVE, tx, ty);
    }

    private void draw(View v) {
        v.draw(new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private void stroke(View v, float x0, float y0, float x1, float y1) {
        touch(v, ACTION_DOWN, x0, y0);
        touch(v, ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2);
        touch(v, ACTION_UP, x1, y1);
    }

    /** The shown bitmap, checked against the expected one (if given) and the undo/redo visibilities. */
    private Bitmap shown(Activity a, Bitmap expected, String buttons) {
        Bitmap b = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.iv_draw_image)).getDrawable()).getBitmap();
        assertTrue(expected == null || expected == b);
        assertEquals(buttons, vis(a, R.id.undoButton, R.id.redoButton));
        return b;
    }
}
