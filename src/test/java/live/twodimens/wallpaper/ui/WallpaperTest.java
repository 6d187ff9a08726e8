/*
 * Drives the home tab, the category and search screens, and the image preview under Robolectric,
 * checking what each screen shows and which Intent it starts. Each test builds activities with
 * Robolectric and then calls settle(), which advances the main looper so posted and delayed work
 * runs before views or the started-activity queue are read. next() pops that queue, so assertions
 * consume started Intents in order, and a null return shows nothing more was launched. The static
 * helpers open, title, adapter, tap, next and settle are package-visible. AdConfig.adDisabled is
 * set before every test.
 */
package live.twodimens.wallpaper.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreviewActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.time.Duration;

import live.twodimens.wallpaper.MainActivity;
import live.twodimens.wallpaper.R;
import live.twodimens.wallpaper.ad.AdConfig;
import live.twodimens.wallpaper.model.DataModel;
import live.twodimens.wallpaper.ui.second.ImageActivity;
import live.twodimens.wallpaper.ui.second.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** WallpaperFrame (hosted by MainActivity, first tab), ImageActivity/SearchActivity, the preview. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    /**
     * Granted to the application shadow before a tap that should open the preview; without it the
     * tap shows a QMUIDialog instead.
     */
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    @Before
    public void setUp() {
        // The field is static, so it stays set for later tests in the same process.
        AdConfig.adDisabled = true;
    }

    @Test
    public void homeShowsBannerAndRowsAndButtonsOpenCategories() {
        // setup() runs create, start and resume and makes the activity visible, so the first tab's
        // fragment is attached. frame() still settles the looper before it searches the fragments.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WallpaperFrame frame = frame(main);
        // Ten banner entries, titled 006 through 015: a run of ten consecutive numbers.
        assertEquals(10, frame.banner.getRealCount());
        assertEquals("美女壁纸006", ((DataModel) frame.banner.getAdapter().getData(0)).getTitle());
        assertEquals("美女壁纸015", ((DataModel) frame.banner.getAdapter().getData(9)).getTitle());
        // assertRow checks that each row holds items 121 to 150 of its tag, 30 in all.
        assertRow(frame.rv1, "动漫");
        assertRow(frame.rv, "游戏");

        int[] ids = {R.id.qib_anime1, R.id.qib_anime2, R.id.qib_anime3, R.id.qib_anime4, R.id.qib_game1, R.id.qib_game2};
        // Paired by index with ids: the button ids[n] must start ImageActivity with the "type"
        // extra types[n].
        int[] types = {3, 4, 5, 6, 1, 2};
        for (int n = 0; n < ids.length; n++) {
            main.findViewById(ids[n]).performClick();
            // Settling runs the click's posted work, so the started Intent is already queued when
            // next() reads it.
            settle();
            // Each click must start one activity. next() consumes it, so the next loop pass sees
            // only its own Intent.
            Intent started = next();
            assertEquals(ImageActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(types[n], started.getIntExtra("type", -1));
        }
    }

    @Test
    public void searchNeedsKeyword() {
        WallpaperFrame frame = frame(Robolectric.buildActivity(MainActivity.class).setup().get());
        // The search field is still empty, so the tap only shows a toast and starts nothing.
        frame.qibSearch.performClick();
        settle();
        assertEquals("未输入关键词", ShadowToast.getTextOfLatestToast());
        assertNull(next());

        frame.search.setText("游戏");
        // Enter is sent as a down and an up event. The final assertNull shows that the pair starts
        // only one SearchActivity.
        frame.search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        frame.search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        settle();
        Intent started = next();
        assertEquals(SearchActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("游戏", started.getStringExtra("title"));
        assertNull(next());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tapAsksPermissionThenPreviewShowsTappedPicture() throws Exception {
        WallpaperFrame frame = frame(Robolectric.buildActivity(MainActivity.class).setup().get());
        // WRITE is not granted yet, so the tap opens the permission dialog and no activity is
        // queued.
        tap(frame.rv, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof QMUIDialog && dialog.isShowing());
        assertNull(next());
        dialog.dismiss();
        // the declined picture is not previewed in place of the next button's screen
        frame.getView().findViewById(R.id.qib_game1).performClick();
        settle();
        // After the dialog is dismissed, the game button's ImageActivity comes next in the queue,
        // not a preview of the declined picture.
        assertEquals(ImageActivity.class.getName(), next().getComponent().getClassName());

        // With the permission granted, tapping the banner's current page starts the preview at
        // once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        // Child 0 of ViewPager2 is its internal RecyclerView. The view holder at the current item
        // is the visible page.
        RecyclerView bannerPages = (RecyclerView) frame.banner.getViewPager2().getChildAt(0);
        bannerPages.findViewHolderForAdapterPosition(frame.banner.getCurrentItem()).itemView.performClick();
        settle();
        assertEquals("file:///android_asset/pic/b2.png", next().getStringExtra("image"));

        // anime row item 2 is row 123 of 动漫, colour 3
        tap(frame.rv1, 2);
        Intent preview = next();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("file:///android_asset/pic/b3.png", preview.getStringExtra("image"));
        // Robolectric only records started activities, so the preview is built by hand from the
        // captured Intent.
        Activity shown = Robolectric.buildActivity(ImagePreviewActivity.class, preview).setup().get();
        // The picture view is reached through the content root's first child and then that child's
        // first child.
        ImageView image = (ImageView) ((ViewGroup) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // The image loads asynchronously. The loop idles the main looper and sleeps 20 ms, up to
        // 250 times (about 5 s), until a drawable is set.
        for (int i = 0; i < 250 && image.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // Samples the centre pixel, so the assertion depends only on the decoded image and not on
        // its size.
        assertEquals(Color.rgb(0x81, 0xC7, 0x84), bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
    }

    @Test
    public void imageActivityShowsSlicePerTypeAndUnknownTypeStaysEmpty() {
        // cases[type - 1] holds the expected top-bar title and the first and last item titles for
        // types 1 to 6.
        String[][] cases = {{"更多", "动漫壁纸151", "动漫壁纸250"}, {"更多", "游戏壁纸151", "游戏壁纸250"},
                {"动漫", "动漫壁纸151", "动漫壁纸250"}, {"爱豆", "女明星壁纸041", "女明星壁纸100"},
                {"人气", "美女壁纸041", "美女壁纸100"}, {"精选", "风景壁纸041", "风景壁纸100"}};
        for (int type = 1; type <= 6; type++) {
            Activity a = open(ImageActivity.class, new Intent().putExtra("type", type));
            assertEquals(cases[type - 1][0], title(a));
            BaseQuickAdapter<DataModel, ?> adapter = adapter(a);
            // Types 1 to 3 list 100 items (151 to 250). Types 4 to 6 list 60 (041 to 100),
            // matching the titles in cases.
            assertEquals(type <= 3 ? 100 : 60, adapter.getData().size());
            assertEquals(cases[type - 1][1], adapter.getItem(0).getTitle());
            assertEquals(cases[type - 1][2], adapter.getItem(adapter.getData().size() - 1).getTitle());
        }
        // Type 7 is outside 1 to 6, so the list stays empty and the top bar has no title view.
        // title() would therefore throw, and the test checks getTitleView directly.
        Activity unknown = open(ImageActivity.class, new Intent().putExtra("type", 7));
        assertEquals(0, adapter(unknown).getData().size());
        assertNull(((QMUITopBarLayout) unknown.findViewById(R.id.top_bar)).getTitleView());
    }

    @Test
    public void searchActivityShowsAllMatchesOrFailLayout() {
        // Granted so that tapping a result opens the preview and not the permission dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        Activity found = open(SearchActivity.class, new Intent().putExtra("title", "游戏").putExtra("type", 1));
        assertEquals("游戏壁纸搜索结果", title(found));
        // Every match is listed: 250 items for the keyword.
        assertEquals(250, adapter(found).getData().size());
        tap(found.findViewById(R.id.rv_1), 5);
        Intent preview = next();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("file:///android_asset/pic/b2.png", preview.getStringExtra("image"));

        // A keyword with no matches still builds the title from the keyword.
        Activity none = open(SearchActivity.class, new Intent().putExtra("title", "海贼").putExtra("type", 1));
        assertEquals("海贼壁纸搜索结果", title(none));
        BaseQuickAdapter<DataModel, ?> adapter = adapter(none);
        assertEquals(0, adapter.getData().size());
        // With no data, position 0 reports the empty-view type, so the fail layout is what gets
        // shown.
        assertEquals(BaseQuickAdapter.EMPTY_VIEW, adapter.getItemViewType(0));
        // The message text sits in the first child of the empty layout's first child.
        TextView fail = (TextView) ((ViewGroup) adapter.getEmptyLayout().getChildAt(0)).getChildAt(0);
        assertEquals("没有找到相关结果", fail.getText().toString());
    }

    /**
     * Settles first so that pending fragment transactions are committed. Returns the first
     * WallpaperFrame found, or fails the test with an AssertionError.
     */
    private static WallpaperFrame frame(MainActivity main) {
        settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WallpaperFrame) {
                return (WallpaperFrame) f;
            }
        }
        throw new AssertionError("no WallpaperFrame");
    }

    private static void assertRow(RecyclerView rv, String tag) {
        BaseQuickAdapter<DataModel, ?> adapter = (BaseQuickAdapter<DataModel, ?>) rv.getAdapter();
        assertEquals(30, adapter.getData().size());
        assertEquals(tag + "壁纸121", adapter.getItem(0).getTitle());
        assertEquals(tag + "壁纸150", adapter.getItem(29).getTitle());
    }

    static Activity open(Class<? extends Activity> screen, Intent extras) {
        // setClass puts the component on the caller's Intent, so the extras and the target screen
        // travel together. The screen is settled after setup.
        Activity a = Robolectric.buildActivity(screen, extras.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        settle();
        return a;
    }

    static String title(Activity a) {
        // Throws a NullPointerException when the top bar has no title view, as happens for an
        // unknown type.
        return ((QMUITopBarLayout) a.findViewById(R.id.top_bar)).getTitleView().getText().toString();
    }

    static BaseQuickAdapter<DataModel, ?> adapter(Activity a) {
        // ImageActivity and SearchActivity both show their results in a RecyclerView with id rv_1.
        return (BaseQuickAdapter<DataModel, ?>) ((RecyclerView) a.findViewById(R.id.rv_1)).getAdapter();
    }

    static void tap(RecyclerView rv, int position) {
        // Scrolls first and settles, because findViewHolderForAdapterPosition returns null for
        // positions that are not laid out.
        rv.scrollToPosition(position);
        settle();
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    static Intent next() {
        // Removes and returns the oldest recorded Intent, or null when none remain.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void settle() {
        // Moves the looper clock ahead 600 ms and runs every task due in that window, not only the
        // tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }
}
