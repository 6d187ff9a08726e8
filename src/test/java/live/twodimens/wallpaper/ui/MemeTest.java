/*
 * Robolectric tests cover the meme tab's two preview rows and buttons, MemeActivity's slice per
 * type, and SearchMemeActivity's keyword results, all drawn from the comic.db database. Helpers
 * from WallpaperTest's static import are used alongside frame() and assertRow() defined here.
 * Expected counts and first and last titles pin each query's slice by position. For example, the
 * tab shows 沙雕表情001 to 040, and type 1 of MemeActivity shows 沙雕表情041 to 100.
 */
package live.twodimens.wallpaper.ui;

import static org.junit.Assert.*;
import static live.twodimens.wallpaper.ui.WallpaperTest.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreviewActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import live.twodimens.wallpaper.MainActivity;
import live.twodimens.wallpaper.R;
import live.twodimens.wallpaper.ad.AdConfig;
import live.twodimens.wallpaper.model.DataModel;
import live.twodimens.wallpaper.ui.second.MemeActivity;
import live.twodimens.wallpaper.ui.second.SearchMemeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** MemeFrame (hosted by MainActivity, third tab 表情), MemeActivity/SearchMemeActivity. */
@RunWith(RobolectricTestRunner.class)
public class MemeTest {

    @Before
    public void setUp() {
        // Set before MainActivity is built in each test.
        AdConfig.adDisabled = true;
    }

    @Test
    public void memeTabShowsRowsAndButtonsOpenScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(2);
        // Tab index 2 is the meme tab, and frame() settles before looking the fragment up.
        MemeFrame frame = frame(main);
        // rv1 is the 沙雕 row and rv is the 恶搞 row, each holding the first 40 titles.
        assertRow(frame.rv1, "沙雕");
        assertRow(frame.rv, "恶搞");

        // The buttons must start MemeActivity with type n + 1 in array order: fresh 1, trend 2,
        // create 3, all_product 4.
        int[] ids = {R.id.fresh, R.id.trend, R.id.create, R.id.all_product};
        for (int n = 0; n < ids.length; n++) {
            main.findViewById(ids[n]).performClick();
            settle();
            Intent started = next();
            assertEquals(MemeActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(n + 1, started.getIntExtra("type", -1));
        }

        // With the search field empty, the toast appears and no activity starts.
        frame.qibSearch.performClick();
        settle();
        assertEquals("未输入关键词", ShadowToast.getTextOfLatestToast());
        assertNull(next());
        frame.search.setText("斗图");
        frame.qibSearch.performClick();
        settle();
        Intent search = next();
        assertEquals(SearchMemeActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("斗图", search.getStringExtra("title"));

        // Tapping meme 1 without storage permission shows a QMUIDialog instead of a preview.
        tap(frame.rv, 1);
        assertTrue(ShadowDialog.getLatestDialog() instanceof QMUIDialog && ShadowDialog.getLatestDialog().isShowing());
        assertNull(next());
        ShadowDialog.getLatestDialog().dismiss();
        // the declined meme is not previewed in place of the next button's screen
        main.findViewById(R.id.fresh).performClick();
        settle();
        assertEquals(MemeActivity.class.getName(), next().getComponent().getClassName());
        // Once WRITE_EXTERNAL_STORAGE is granted, the same tap must preview m2.png.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(frame.rv, 1);
        Intent preview = next();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("file:///android_asset/pic/m2.png", preview.getStringExtra("image"));
    }

    /** With fewer than 40 沙雕 memes: the tab's row shows them all, 更多 shows none. */
    @Test
    public void fewMemesAreShownWhole() {
        // Flag 0 opens the database read-write. Titles compare as strings, so deleting every 沙雕
        // title above 沙雕表情010 leaves exactly 001 to 010.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath("comic.db").getPath(), null, 0);
        db.execSQL("delete from mememodel where title like ? and title > ?", new Object[]{"沙雕%", "沙雕表情010"});
        db.close();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(2);
        BaseQuickAdapter<DataModel, ?> row = (BaseQuickAdapter<DataModel, ?>) frame(main).rv1.getAdapter();
        // The row takes all 10 remaining items, and the last one is 沙雕表情010.
        assertEquals(10, row.getData().size());
        assertEquals("沙雕表情010", row.getItem(9).getTitle());
        // Type 1 starts at the 41st title, so with 10 rows it shows none.
        assertEquals(0, adapter(open(MemeActivity.class, new Intent().putExtra("type", 1))).getData().size());
    }

    @Test
    public void memeActivityShowsSlicePerTypeAndUnknownTypeStaysEmpty() {
        // Each case lists the top bar title, then the first and last expected titles. Types 3 and
        // 4 run 001 to 050 (50 items); the others run 041 to 100 (60 items).
        String[][] cases = {{"更多", "沙雕表情041", "沙雕表情100"}, {"更多", "恶搞表情041", "恶搞表情100"},
                {"聊天", "微信表情001", "微信表情050"}, {"斗图", "斗图表情001", "斗图表情050"},
                {"人气", "美女表情041", "美女表情100"}, {"精选", "风景壁纸041", "风景壁纸100"}};
        for (int type = 1; type <= 6; type++) {
            Activity a = open(MemeActivity.class, new Intent().putExtra("type", type));
            assertEquals(cases[type - 1][0], title(a));
            BaseQuickAdapter<DataModel, ?> adapter = adapter(a);
            assertEquals(type == 3 || type == 4 ? 50 : 60, adapter.getData().size());
            assertEquals(cases[type - 1][1], adapter.getItem(0).getTitle());
            assertEquals(cases[type - 1][2], adapter.getItem(adapter.getData().size() - 1).getTitle());
        }
        // Without a type extra, the list is empty and the top bar has no title view.
        Activity unknown = open(MemeActivity.class, new Intent());
        assertEquals(0, adapter(unknown).getData().size());
        assertNull(((QMUITopBarLayout) unknown.findViewById(R.id.top_bar)).getTitleView());
    }

    @Test
    public void searchMemeShowsAllMatchesPreviewsShownImageOrFailLayout() {
        // Searching 恶搞 must return all 100 matches, with the title 恶搞表情搜索结果.
        Activity found = open(SearchMemeActivity.class, new Intent().putExtra("title", "恶搞").putExtra("type", 1));
        assertEquals("恶搞表情搜索结果", title(found));
        assertEquals(100, adapter(found).getData().size());
        tap(found.findViewById(R.id.rv_1), 2);
        assertTrue(ShadowDialog.getLatestDialog() instanceof QMUIDialog && ShadowDialog.getLatestDialog().isShowing());
        assertNull(next());
        // This screen previews only after MANAGE_EXTERNAL_STORAGE is granted, and position 2 then
        // opens m3.png.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        tap(found.findViewById(R.id.rv_1), 2);
        Intent preview = next();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("file:///android_asset/pic/m3.png", preview.getStringExtra("image"));

        // With no match, position 0 is the adapter's empty view. The text sits in the first child
        // of the empty layout's first child.
        Activity none = open(SearchMemeActivity.class, new Intent().putExtra("title", "海贼").putExtra("type", 1));
        BaseQuickAdapter<DataModel, ?> adapter = adapter(none);
        assertEquals(0, adapter.getData().size());
        assertEquals(BaseQuickAdapter.EMPTY_VIEW, adapter.getItemViewType(0));
        TextView fail = (TextView) ((ViewGroup) adapter.getEmptyLayout().getChildAt(0)).getChildAt(0);
        assertEquals("没有找到相关结果", fail.getText().toString());
    }

    private static MemeFrame frame(MainActivity main) {
        // The tab switch is settled twice before the fragment list is scanned; throws
        // AssertionError if no MemeFrame is attached.
        settle();
        settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MemeFrame) {
                return (MemeFrame) f;
            }
        }
        throw new AssertionError("no MemeFrame");
    }

    /**
     * Checks a 40-item row running from word表情001 to word表情040, for example 恶搞表情001 to 恶搞表情040.
     */
    private static void assertRow(RecyclerView rv, String word) {
        BaseQuickAdapter<DataModel, ?> adapter = (BaseQuickAdapter<DataModel, ?>) rv.getAdapter();
        assertEquals(40, adapter.getData().size());
        assertEquals(word + "表情001", adapter.getItem(0).getTitle());
        assertEquals(word + "表情040", adapter.getItem(39).getTitle());
    }
}
