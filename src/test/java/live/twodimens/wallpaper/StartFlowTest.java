/*
 * Drives the first-run consent flow through the real launcher intent, and checks MainActivity's
 * tab bar and banner under Robolectric. Consent is stored in the "LuckyPrivacy" preferences under
 * "first". The dialog appears while that key is missing, refusing leaves it missing, and agreeing
 * writes false and moves on to SplashActivity. setUp turns ads off for every test, and only the
 * banner test turns them back on.
 */
package live.twodimens.wallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.time.Duration;

import live.twodimens.wallpaper.ad.AdConfig;
import live.twodimens.wallpaper.common.PrivacyActivity;
import live.twodimens.wallpaper.common.SplashActivity;
import live.twodimens.wallpaper.common.StartActivity;
import live.twodimens.wallpaper.mine.MineFragment;
import live.twodimens.wallpaper.ui.AlbumFragment;
import live.twodimens.wallpaper.ui.ColorFragment;
import live.twodimens.wallpaper.ui.MemeFrame;
import live.twodimens.wallpaper.ui.TypeFragment;
import live.twodimens.wallpaper.ui.WallpaperFrame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Consent (StartActivity + PrivacyDialog from the launcher intent) and MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AdConfig.adDisabled = true;
        AdConfig.adMode = 0;
    }

    @After
    public void tearDown() {
        // AdConfig's fields are static, so without this the key set by the banner test would still
        // be set in later tests.
        AdConfig.setHuaweiKey(null);
    }

    @Test
    public void firstLaunchAsksConsentRefuseClosesAgreeOpensSplashThenSkips() {
        // This is read after each step. The key is missing after refusing and false after
        // agreeing; getBoolean's default of true would show if it were not written.
        SharedPreferences sp = app.getSharedPreferences("LuckyPrivacy", 0);
        StartActivity start = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Refusing finishes StartActivity and closes the dialog, without starting any activity or
        // writing consent.
        dialog.findViewById(R.id.refuse_button).performClick();
        assertTrue(start.isFinishing());
        assertFalse(dialog.isShowing());
        // getNextStartedActivity removes what it returns, so each later call sees only activities
        // started after it.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(sp.contains("first"));

        // refused: asked again; the two links open the agreement (1) and the policy (0)
        start = launch();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(R.id.message);
        Spanned text = (Spanned) message.getText();
        // The spans are taken in text order: the agreement link first, then the policy link.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        String[] titles = {"用户协议", "隐私政策"};
        int[] types = {1, 0};
        for (int i = 0; i < 2; i++) {
            assertEquals(titles[i], text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
            // Clicking a link starts PrivacyActivity with type 1 for the agreement and 0 for the
            // policy.
            links[i].onClick(message);
            Intent page = shadowOf(app).getNextStartedActivity();
            assertEquals(PrivacyActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(types[i], page.getIntExtra("type", -1));
        }
        // Agreeing stores first=false, starts SplashActivity, finishes StartActivity and closes
        // the dialog.
        dialog.findViewById(R.id.agree_button).performClick();
        assertFalse(sp.getBoolean("first", true));
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());
        assertFalse(dialog.isShowing());

        // agreed: the next launch goes straight to the splash
        start = launch();
        // No new dialog was created, because the latest is still the one agreed to.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void mainHasSixFixedTabsEachShowingItsFragmentAndNoBannerWithAdsOff() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        QMUITabSegment tabs = main.findViewById(R.id.tabs);
        QMUIViewPager pager = main.findViewById(R.id.pager);
        String[] titles = {"首页", "相册", "表情", "取色", "键盘", "我的"};
        int[] icons = {R.mipmap.tab_home_normal, R.mipmap.tab_album_normal, R.mipmap.tab_meme_normal, R.mipmap.tab_color_normal, R.mipmap.tab_keyboard_normal, R.mipmap.tab_mine_normal};
        int[] selectedIcons = {R.mipmap.tab_home_selected, R.mipmap.tab_album_selected, R.mipmap.tab_meme_selected, R.mipmap.tab_color_selected,
                R.mipmap.tab_keyboard_selected, R.mipmap.tab_mine_selected};
        Class<?>[] pages = {WallpaperFrame.class, AlbumFragment.class, MemeFrame.class, ColorFragment.class, TypeFragment.class, MineFragment.class};
        assertEquals(6, tabs.getTabCount());
        for (int i = 0; i < 6; i++) {
            QMUITab tab = tabs.getTab(i);
            assertEquals(titles[i], tab.getText().toString());
            // The tab's icons are read by reflection from QMUITab and its icon holder. Each is
            // matched by the resource its drawable was created from.
            Object icon = ReflectionHelpers.getField(tab, "tabIcon");
            assertEquals(icons[i], shadowOf((android.graphics.drawable.Drawable) ReflectionHelpers.getField(icon, "mNormalIconDrawable")).getCreatedFromResId());
            assertEquals(selectedIcons[i], shadowOf((android.graphics.drawable.Drawable) ReflectionHelpers.getField(icon, "mSelectedIconDrawable")).getCreatedFromResId());
            tabs.selectTab(i);
            // The page switch and its fragment transactions run on the main looper, so the looper
            // is advanced 500 ms before checking.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertEquals(i, pager.getCurrentItem());
            // The page fragment is found by the tag format FragmentPagerAdapter uses,
            // "android:switcher:<pager id>:<position>".
            Fragment shown = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + i);
            assertTrue(pages[i].isInstance(shown));
            // The page must be resumed and marked visible to the user, not merely created.
            assertTrue(shown.isResumed() && shown.getUserVisibleHint());
            // The page's view sits directly inside the pager.
            assertSame(pager, shown.getView().getParent());
        }
        // not swipeable: the pager takes no touch
        long now = SystemClock.uptimeMillis();
        // A DOWN at (10, 10) is neither intercepted nor handled, so no swipe can start.
        assertFalse(pager.onInterceptTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0)));
        assertFalse(pager.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0)));
        // With ads off, the banner container stays empty.
        assertEquals(0, ((FrameLayout) main.findViewById(R.id.banner_view)).getChildCount());
    }

    @Test
    public void mainShowsBannerWhenAdsOn() {
        // Ads are turned on in mode 2 with a key set, and the ad SDK is initialised with empty
        // callbacks before MainActivity is built.
        AdConfig.adDisabled = false;
        AdConfig.adMode = 2;
        AdConfig.setHuaweiKey("5001");
        TTAdSdk.init(app, AdConfig.getConfigKey(), new TTAdSdk.Callback() {
            @Override
            public void success() {
            }

            @Override
            public void fail(int code, String msg) {
            }
        });
        // This lets work posted by the SDK init run before the activity is created.
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This runs what the activity posted during setup, so the banner is in place by the time
        // it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout banner = main.findViewById(R.id.banner_view);
        // Exactly one visible banner is expected, whose first child is a TextView reading 广告 ·
        // 点击关闭.
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0).isShown());
        assertEquals("广告 · 点击关闭", ((TextView) ((FrameLayout) banner.getChildAt(0)).getChildAt(0)).getText().toString());
    }

    /** Starts what the manifest names for the launcher intent. */
    private StartActivity launch() {
        // Asserting the class of the manifest's launcher intent shows StartActivity is the entry
        // point.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(StartActivity.class.getName(), launcher.getComponent().getClassName());
        // The activity is built with that intent, so StartActivity sees the intent of a real
        // launch.
        return Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
    }
}
