/*
 * Drives DetailActivity and VideoPlayer under Robolectric, with ads switched off and a local
 * StubServer started before each test and stopped after it. The article tests open DetailActivity
 * on a URL served by that server. They poll the main looper with waitFor until HTML reaches the
 * WebView or a dialog appears, then inspect the delivered fragment with Jsoup. The video test
 * registers media info for a cache file and captures the MediaPlayer the activity creates, so the
 * player's state can be followed through full screen, back presses and the pause and stop
 * lifecycle.
 */
package live.twodimens.wallpaper.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;


import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import live.twodimens.wallpaper.ad.AdConfig;
import live.twodimens.wallpaper.model.ArticleModel;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class DetailVideoTest {
    private Context context;
    private stubserver.StubServer server;

    @Before
    public void setUp() throws IOException {
        context = RuntimeEnvironment.getApplication();
        // The flag is static, so it keeps this value for whatever runs next in the same process.
        AdConfig.adDisabled = true;
        // start() returns the server, which is why the result is assigned; the error test stops it
        // early and tearDown stops it again.
        server = new stubserver.StubServer().start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Passes an ArticleModel extra holding a title, an empty second field and the page URL.
     * Results that arrive after setup() returns are awaited with waitFor.
     */
    private DetailActivity openArticle(String url) {
        Intent intent = new Intent(context, DetailActivity.class)
                .putExtra("model", new ArticleModel("壁纸小贴士", "", url));
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    /**
     * Makes at most 250 passes: it idles the main looper, checks, then sleeps 20 ms. It gives up
     * after about 5 s of sleeping and returns false rather than throwing, so callers assert on the
     * result.
     */
    private boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /**
     * True only when the latest dialog is still showing and some view in its window contains the
     * text; an absent or dismissed dialog gives false.
     */
    private static boolean latestDialogSays(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return false;
        }
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /** Only the .single-content block reaches the WebView, images full width, links dead. */
    @Test
    public void articleShowsOnlyItsContentBlock() throws Exception {
        DetailActivity a = openArticle(server.url() + "/article/1.html");
        ShadowWebView web = shadowOf(a.webView);
        // Until the HTML is handed over, getLastLoadDataWithBaseURL is null, so every check on the
        // data comes after this wait.
        assertTrue(waitFor(() -> web.getLastLoadDataWithBaseURL() != null));
        assertEquals("详情", a.topBar.getTopBar().getTitle().toString());
        ShadowWebView.LoadDataWithBaseURL load = web.getLastLoadDataWithBaseURL();
        assertEquals("text/html", load.mimeType);
        // Parsed as a body fragment so the selectors run over exactly the markup that was passed
        // to the WebView.
        Document body = Jsoup.parseBodyFragment(load.data);
        assertEquals("如何挑选一张好看的手机壁纸", body.select("h2").text());
        // Header, footer and comment-form text must be absent, which shows that everything outside
        // the content block was cut.
        assertFalse(load.data.contains("首页"));
        assertFalse(load.data.contains("版权所有"));
        assertFalse(load.data.contains("发表评论"));
        assertEquals(2, body.select("img").size());
        // Each image is forced to full width with automatic height, and its inline style is
        // removed so it cannot override those sizes.
        for (Element img : body.select("img")) {
            assertEquals("100%", img.attr("width"));
            assertEquals("auto", img.attr("height"));
            assertFalse(img.hasAttr("style"));
        }
        // The link text stays but no anchor keeps an href, so tapping it goes nowhere.
        assertEquals("下一篇", body.select("a").text());
        assertTrue(body.select("a[href]").isEmpty());
        assertFalse(latestDialogSays("加载失败，请重试！"));
    }

    /** Error path: a page that can't be read (server gone) shows the failure tip. */
    @Test
    public void unreadablePageShowsFailureTip() throws Exception {
        String url = server.url() + "/article/1.html";
        // Stopping the server before the activity opens makes the page fetch fail; the WebView
        // must then receive no data at all.
        server.stop();
        DetailActivity gone = openArticle(url);
        assertTrue(waitFor(() -> latestDialogSays("加载失败，请重试！")));
        assertNull(shadowOf(gone.webView).getLastLoadDataWithBaseURL());
    }

    /** Title, player started on the file, back leaves full screen first, stop releases. */
    @Test
    public void videoPlaysAndBackLeavesFullScreenFirst() throws IOException {
        // A 64-byte file in the cache directory gives the activity a real path to hand to the
        // player.
        File video = new File(context.getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[64]);
        }
        DataSource source = DataSource.toDataSource(context, Uri.parse(video.getPath()), null);
        // Registers a 5000 ms duration and no preparation delay for this data source, so
        // ShadowMediaPlayer accepts it when setDataSource is called.
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(5000, 0));
        MediaPlayer[] created = new MediaPlayer[1];
        // A one-element array lets the lambda hand back the player that the activity creates.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created[0] = player);

        Intent intent = new Intent(context, VideoPlayer.class)
                .putExtra("title", "海边日落").putExtra("url", video.getPath());
        ActivityController<VideoPlayer> controller = Robolectric.buildActivity(VideoPlayer.class, intent).setup();
        VideoPlayer a = controller.get();
        // Runs queued main-thread work so the player is prepared and started before its state is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("海边日落", a.topBar.getTopBar().getTitle().toString());
        ShadowMediaPlayer player = shadowOf(created[0]);
        assertEquals(source, player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());

        ArrayList<View> buttons = new ArrayList<>();
        // The full-screen control is found by its text, and the first match is clicked.
        a.videoPlayer.findViewsWithText(buttons, "全屏", View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        assertTrue(a.videoPlayer.isFullScreen());
        // The first back press only leaves full screen: the activity keeps running and playback
        // stays STARTED.
        a.onBackPressed();
        assertFalse(a.videoPlayer.isFullScreen());
        assertFalse(a.isFinishing());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());

        // Pausing and stopping the activity releases the player, which the shadow reports as END;
        // only after that does back finish the activity.
        controller.pause().stop();
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
