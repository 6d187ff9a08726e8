/*
 * Checks which page PrivacyActivity shows for each intent type. It points the app at a local
 * StubServer through the wallpaper.http.host system property, then reads the URL its WebView
 * loads. start records the server for tearDown and sets the property. tearDown clears the property
 * and stops any server that was started. open builds the activity, checks the top-bar title, then
 * polls the main looper for up to 5 s until a URL is loaded, returning null if none ever is.
 */
package live.twodimens.wallpaper.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import live.twodimens.wallpaper.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {
    private StubServer server;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void tearDown() {
        // Cleared so a later test does not reach this test's server through a leftover property.
        System.clearProperty("wallpaper.http.host");
        // Null when a test failed before start ran.
        if (server != null) {
            server.stop();
        }
    }

    /** Type 0 asks for the policy, any other type for the agreement; code 200 loads the page. */
    @Test
    public void loadsServerPages() throws Exception {
        start(new StubServer());
        assertEquals("https://pages.example/m/policy/privacy.html", open(0, "隐私政策"));
        // Type 5 shows that any non-zero type maps to the agreement, not only type 1.
        assertEquals("https://pages.example/m/policy/agreement.html", open(5, "用户协议"));
    }

    /** Fallbacks: a stopped server, and a code other than 200, load the bundled pages. */
    @Test
    public void fallsBackToBundledPages() throws Exception {
        start(new StubServer());
        // Stopped at once, so the request cannot be answered and the bundled asset pages load
        // instead.
        server.stop();
        assertEquals("file:///android_asset/privacy_policy.html", open(0, "隐私政策"));
        assertEquals("file:///android_asset/user_agreement.html", open(1, "用户协议"));

        // A policy.json of just {} is served from the temporary folder, giving a reply that
        // carries no code 200.
        Files.write(tmp.getRoot().toPath().resolve("policy.json"), "{}".getBytes(StandardCharsets.UTF_8));
        start(new StubServer(tmp.getRoot().toPath()));
        assertEquals("file:///android_asset/privacy_policy.html", open(0, "隐私政策"));
        assertEquals("file:///android_asset/user_agreement.html", open(1, "用户协议"));

        // the bundled pages exist and define the two functions called after load
        for (String page : new String[]{"privacy_policy.html", "user_agreement.html"}) {
            try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(page)) {
                String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                assertTrue(html.contains("function setCompany") && html.contains("function textModify"));
            }
        }
    }

    private void start(StubServer s) throws Exception {
        server = s.start();
        // server.url() is read only after start, and the property it sets is what the activity
        // uses as its host.
        System.setProperty("wallpaper.http.host", server.url());
    }

    /** Opens the screen with this type, checks its title and returns the URL the WebView loads. */
    private static String open(int type, String title) throws Exception {
        PrivacyActivity a = Robolectric.buildActivity(PrivacyActivity.class,
                new Intent().putExtra("type", type)).setup().get();
        assertEquals(title, ((QMUITopBarLayout) a.findViewById(R.id.top_bar)).getTopBar().getTitle().toString());
        WebView web = a.findViewById(R.id.web_view);
        // The deadline is wall-clock. Each pass idles the main looper so posted callbacks run,
        // then sleeps so background work can progress.
        long end = System.currentTimeMillis() + 5000;
        while (shadowOf(web).getLastLoadedUrl() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return shadowOf(web).getLastLoadedUrl();
    }
}
