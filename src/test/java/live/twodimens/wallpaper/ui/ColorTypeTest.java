/*
 * Robolectric tests cover the colour tab and its ColorActivity palettes, the type tab with its
 * picture grid and create flow, and WorkActivity's list of saved works. Static ad fields outlive a
 * single test, so setUp puts AdConfig and AdActivity back to fixed values each time, and tearDown
 * clears the Huawei key. Screens are reached through tab(), which selects a QMUITabSegment index
 * on a fresh MainActivity and returns the attached fragment of the wanted type. Copy actions are
 * checked on the system clipboard through clip(), and navigation through the intents Robolectric
 * records.
 */
package live.twodimens.wallpaper.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import live.twodimens.wallpaper.MainActivity;
import live.twodimens.wallpaper.R;
import live.twodimens.wallpaper.ad.AdActivity;
import live.twodimens.wallpaper.ad.AdConfig;
import live.twodimens.wallpaper.ad.AdSdkManager;
import live.twodimens.wallpaper.model.ColorListModel;
import live.twodimens.wallpaper.model.ColorModel;
import live.twodimens.wallpaper.model.GifPicModel;
import live.twodimens.wallpaper.model.KeyboardModel;
import live.twodimens.wallpaper.model.MyModel;
import live.twodimens.wallpaper.ui.second.ColorActivity;
import live.twodimens.wallpaper.ui.second.GifEditorActivity;
import live.twodimens.wallpaper.ui.second.WorkActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ColorTypeTest {
    /**
     * The application context, used for the clipboard, for explicit intents and for the cache dir.
     */
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        AdConfig.adDisabled = true;
        // The ad timing fields start from the same values in every test, whatever an earlier test
        // left in them.
        AdActivity.canShowAd = true;
        AdActivity.lastLaunchTime = 0;
        AdActivity.adDelayMillis = 0;
    }

    @After
    public void tearDown() {
        // Clears the key that the ad test sets; this runs even when that test fails.
        AdConfig.setHuaweiKey(null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Opens MainActivity's tab at index and returns the page it shows. */
    private static <T extends Fragment> T tab(MainActivity main, int index, Class<T> type) {
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(index);
        // Idling after selectTab lets the pager attach the page before the fragment list is
        // scanned. The first fragment of the requested type is returned.
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void tap(RecyclerView rv, int position) {
        // The position must already be laid out, because findViewHolderForAdapterPosition returns
        // null otherwise.
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private String clip() {
        ClipboardManager cm = context.getSystemService(ClipboardManager.class);
        // Returns null while nothing has been copied yet, which is how the ad test proves the copy
        // waits for the ad.
        return cm.hasPrimaryClip() ? cm.getPrimaryClip().getItemAt(0).getText().toString() : null;
    }

    /**
     * Reduces palette entries to their titles, so two lists can be compared by content with
     * assertEquals.
     */
    private static List<String> titles(List<ColorListModel> colors) {
        List<String> list = new ArrayList<>();
        for (ColorListModel c : colors) {
            list.add(c.title);
        }
        return list;
    }

    /** A colour is copied only once the interstitial closes; the buttons open palettes 1..4. */
    @Test
    public void colorCardsCopyAfterAdAndButtonsOpenPalettes() {
        // This is the only test with ads enabled. It sets a Huawei key and initialises the SDK,
        // and the fail() callback throws so an init failure surfaces as an AssertionError.
        AdConfig.adDisabled = false;
        AdConfig.setHuaweiKey("5001");
        AdSdkManager.initSdk(new TTAdSdk.Callback() {
            public void success() {
            }

            public void fail(int code, String msg) {
                throw new AssertionError(msg);
            }
        });
        idle();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab index 3 is expected to host ColorFragment, with one card per ColorModel.getColors()
        // entry.
        ColorFragment f = tab(a, 3, ColorFragment.class);
        assertEquals(ColorModel.getColors().size(), f.rv.getAdapter().getItemCount());

        // Card 1's title2 text must start with "#", and that exact text is what the clipboard
        // should hold later.
        View card = f.rv.findViewHolderForAdapterPosition(1).itemView;
        String title = ((TextView) card.findViewById(R.id.title2)).getText().toString();
        assertTrue(title.startsWith("#"));
        // Tapping the image must not copy anything yet.
        card.findViewById(R.id.img2).performClick();
        idle();
        assertNull(clip());
        // The last child added to the activity's content frame is taken as the interstitial.
        // Clicking it stands in for closing the ad, after which the card title must be on the
        // clipboard.
        ViewGroup content = a.findViewById(android.R.id.content);
        content.getChildAt(content.getChildCount() - 1).performClick();
        idle();
        assertEquals(title, clip());

        // With ads off again, button i must start ColorActivity with type i + 1: v_red 1, v_orange
        // 2, v_yellow 3, v_purple 4.
        AdConfig.adDisabled = true;
        int[] buttons = {R.id.v_red, R.id.v_orange, R.id.v_yellow, R.id.v_purple};
        for (int i = 0; i < buttons.length; i++) {
            f.getView().findViewById(buttons[i]).performClick();
            idle();
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(ColorActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(i + 1, next.getIntExtra("type", -1));
        }
    }

    /** ColorActivity lists the type's palette and copies a tapped title; unknown types stay empty. */
    @Test
    public void paletteCopiesTitleAndUnknownTypeStaysEmpty() {
        // Type 1 must list exactly ColorModel.colors2(), compared title by title.
        Intent intent = new Intent(context, ColorActivity.class).putExtra("type", 1);
        ColorActivity a = Robolectric.buildActivity(ColorActivity.class, intent).setup().get();
        ImageView back = a.findViewById(com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back);
        // Robolectric records the resource a drawable was created from, which shows the top bar's
        // back arrow uses ic_back.
        assertEquals(R.drawable.ic_back, shadowOf(back.getDrawable()).getCreatedFromResId());
        RecyclerView rv = a.findViewById(R.id.rv);
        List<String> red = titles(ColorModel.colors2());
        assertEquals(red, titles(((BaseQuickAdapter<ColorListModel, ?>) rv.getAdapter()).getData()));
        // Idling first lets the RecyclerView lay out row 3 so its holder exists.
        idle();
        View row = rv.findViewHolderForAdapterPosition(3).itemView;
        assertEquals(red.get(3), ((TextView) row.findViewById(R.id.title)).getText().toString());
        tap(rv, 3);
        assertEquals(red.get(3), clip());

        // Both an out-of-range type and a missing extra must leave the palette list empty.
        for (Intent unknown : new Intent[]{new Intent(context, ColorActivity.class).putExtra("type", 10),
                new Intent(context, ColorActivity.class)}) {
            ColorActivity empty = Robolectric.buildActivity(ColorActivity.class, unknown).setup().get();
            assertEquals(0, ((RecyclerView) empty.findViewById(R.id.rv)).getAdapter().getItemCount());
        }
    }

    /** Strip of 8, tabs switch the grid, a picture asks for permission then previews. */
    @Test
    public void typeTabsSwitchGridAndPicturePreviews() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab index 4 is expected to host TypeFragment.
        TypeFragment f = tab(a, 4, TypeFragment.class);
        // rv1 holds 8 items and checkList holds 5 tabs. Tab 0's grid is getData() without its
        // first 8 entries (for a 30-entry list, entries 8 to 29), and tabs 1 to 4 show getData2()
        // to getData5().
        assertEquals(8, f.rv1.getAdapter().getItemCount());
        assertEquals(5, f.checkList.getAdapter().getItemCount());
        List<String> all = KeyboardModel.getData();
        List<List<String>> grids = Arrays.asList(all.subList(8, all.size()), KeyboardModel.getData2(),
                KeyboardModel.getData3(), KeyboardModel.getData4(), KeyboardModel.getData5());
        BaseQuickAdapter<String, ?> grid = (BaseQuickAdapter<String, ?>) f.rv.getAdapter();
        assertEquals(grids.get(0), grid.getData());
        // The sequence visits every tab, goes back to 0 and revisits 2, so the grid data must
        // follow whichever tab is tapped, not merely step forward.
        for (int tab : new int[]{1, 2, 3, 4, 0, 2}) {
            tap(f.checkList, tab);
            assertEquals(grids.get(tab), grid.getData());
        }

        // Without storage permission, tapping a picture shows a QMUIDialog and starts nothing.
        tap(f.rv, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof QMUIDialog && dialog.isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
        dialog.dismiss();

        // After WRITE_EXTERNAL_STORAGE is granted, the same tap previews. The loop's last tap left
        // tab 2 selected, so the expected image is getData3().get(1).
        shadowOf((Application) context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(f.rv, 1);
        Intent preview = shadowOf(a).getNextStartedActivity();
        assertEquals("cc.shinichi.library.ImagePreviewActivity", preview.getComponent().getClassName());
        assertEquals(grids.get(2).get(1), preview.getStringExtra("image"));
    }

    /** Create -> picker -> GifEditorActivity with the picked file; all_product -> WorkActivity. */
    @Test
    public void createPicksIntoEditorAndAllProductOpensWorks() throws IOException {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        TypeFragment f = tab(a, 4, TypeFragment.class);
        f.getView().findViewById(R.id.create).performClick();
        idle();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        // Clearing the recorded starts means the next getNextStartedActivity can only come from
        // handling the result below.
        shadowOf(a).clearNextStartedActivities();

        File png = new File(context.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The 4×4 PNG comes back as a single data Uri rather than as ClipData.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        idle();
        Intent editor = shadowOf(a).getNextStartedActivity();
        assertEquals(GifEditorActivity.class.getName(), editor.getComponent().getClassName());
        // The editor receives a one-element GifPicModel list under "paramsImageList", holding the
        // picked file's plain path.
        ArrayList<GifPicModel> list = editor.getParcelableArrayListExtra("paramsImageList");
        assertEquals(1, list.size());
        assertEquals(png.getPath(), list.get(0).getPath());

        f.getView().findViewById(R.id.all_product).performClick();
        idle();
        assertEquals(WorkActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** WorkActivity shows the empty layout with no rows, else rows newest first; tap previews. */
    @Test
    public void worksNewestFirstOrEmpty() {
        // No MyModel rows have been saved at this point, so the adapter must show its empty view.
        WorkActivity none = Robolectric.buildActivity(WorkActivity.class).setup().get();
        RecyclerView noneRv = none.findViewById(R.id.rv1);
        assertTrue(((BaseQuickAdapter<?, ?>) noneRv.getAdapter()).hasEmptyView());

        // k1 is saved before k2, and the rebuilt list must put k2 first as the newest work.
        for (String img : new String[]{"file:///android_asset/keyboard/k1.png", "file:///android_asset/keyboard/k2.png"}) {
            MyModel model = new MyModel();
            model.setImg(img);
            assertTrue(model.save());
        }
        WorkActivity a = Robolectric.buildActivity(WorkActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv1);
        BaseQuickAdapter<MyModel, ?> adapter = (BaseQuickAdapter<MyModel, ?>) rv.getAdapter();
        assertFalse(adapter.hasEmptyView());
        assertEquals(2, adapter.getData().size());
        assertEquals("file:///android_asset/keyboard/k2.png", adapter.getData().get(0).getImg());
        assertEquals("file:///android_asset/keyboard/k1.png", adapter.getData().get(1).getImg());
        // Idle so row 0 is laid out. Tapping it must preview k2, the newest item.
        idle();
        tap(rv, 0);
        Intent preview = shadowOf(a).getNextStartedActivity();
        assertEquals("cc.shinichi.library.ImagePreviewActivity", preview.getComponent().getClassName());
        assertEquals("file:///android_asset/keyboard/k2.png", preview.getStringExtra("image"));
    }
}
