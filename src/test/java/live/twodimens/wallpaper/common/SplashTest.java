/*
 * Runs SplashActivity against a StubServer that serves CONFIG from a temporary folder, and reads
 * the decisions the splash leaves in static state: AdConfig.adDisabled, adMode and
 * shouldLoadSplashAd, and AdActivity.adDelayMillis. setUp writes the config, points
 * wallpaper.http.host at the server, clears the market keys and resets that state. Each test then
 * sets keys to pick a config entry, runs the splash and checks the state and whether MainActivity
 * was started. Because all of this is static, every loop iteration resets what it asserts on
 * before calling run.
 */
package live.twodimens.wallpaper.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import java.nio.file.Files;
import java.time.Duration;

import live.twodimens.wallpaper.MainActivity;
import live.twodimens.wallpaper.R;
import live.twodimens.wallpaper.ad.AdActivity;
import live.twodimens.wallpaper.ad.AdConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import stubserver.StubServer;

/** SplashActivity against the stand-in config server: its rules, retries, the ad SDK and the splash ad. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /** Config entries by key; this build's market and channel are both "huawei". */
    private static final String CONFIG = """
            {
              "live.twodimens.wallpaper": {"closeAd": 0, "vacation": 2, "obj": {"appName": "壁纸", "huawei": "5001",
                "vivo": "5002", "xiaomi": "5003", "oppo": "5004", "three": "5005", "adMode": "4", "adDelay": "2"}},
              "5001": {"closeAd": 0, "vacation": 2, "obj": {"status": "1", "adDelay": "3"}},
              "abc": {"closeAd": 0, "vacation": 2, "obj": {"status": "1"}},
              "11": {"closeAd": 1, "obj": {"status": "1"}},
              "12": {"closeAd": 0, "obj": {"status": "0", "huawei": "1.6"}},
              "13": {"closeAd": 0, "obj": {"status": "0", "huawei": "1.5"}},
              "14": {"closeAd": 0, "obj": {"status": "1", "huawei": "1.6"}},
              "15": {"closeAd": 0},
              "16": {"closeAd": 1},
              "21": {"vacation": 4, "obj": {"status": "1"}},
              "22": {"vacation": 4, "obj": {"adMode": "5", "adDelay": "3"}},
              "23": {"vacation": 4, "obj": {"adMode": "7", "adDelay": "x"}},
              "24": {"vacation": 1, "obj": {"zol": "1"}},
              "25": {"obj": {"adMode": "3"}},
              "26": {"closeAd": 1, "obj": {"zol": "1"}}
            }""";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The server is built over this folder, so the file must be written before the server
        // starts.
        Files.writeString(tmp.getRoot().toPath().resolve("config.json"), CONFIG);
        server = new StubServer(tmp.getRoot().toPath()).start();
        System.setProperty("wallpaper.http.host", server.url());
        // With no market key set, the splash first has to fetch the keys by package name.
        keys(null);
        AdConfig.adDisabled = false;
        AdConfig.adMode = 0;
        AdConfig.shouldLoadSplashAd = true;
        // Assertions compare against these values, so a value left over from a previous test would
        // hide a change.
        AdActivity.adDelayMillis = 0;
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("wallpaper.http.host");
        keys(null);
    }

    @Test
    public void adsOnShowsSplashAdUntilClosedThenMain() throws Exception {
        // Key 5001 has status 1 and adDelay 3, so the splash ad shows and adDelayMillis becomes 3
        // × 60000 = 180000.
        keys("5001");
        SplashActivity splash = run(new Intent());
        FrameLayout box = splash.findViewById(R.id.splash_container);
        assertEquals(1, box.getChildCount());
        assertTrue(box.getChildAt(0).isShown());
        // While the ad is on screen, nothing has been started yet.
        assertFalse(toMain());
        assertEquals(180000, AdActivity.adDelayMillis);
        // Clicking the ad view closes it; idling runs the close handling, which empties the
        // container and starts MainActivity.
        box.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(toMain());
        assertTrue(splash.isFinishing());
        assertEquals(0, box.getChildCount());
        assertFalse(AdConfig.adDisabled);

        // ad SDK init fails (the stand-in refuses a non-numeric app id): ads off, straight to main
        keys("abc");
        splash = run(new Intent());
        assertTrue(AdConfig.adDisabled);
        assertTrue(toMain());
        assertEquals(0, ((FrameLayout) splash.findViewById(R.id.splash_container)).getChildCount());

        // brought back to the front: closes at once
        splash = run(new Intent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT));
        assertTrue(splash.isFinishing());
        // The splash finishes without starting anything, not even MainActivity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void closeAdAndStatusChannelRulesDecideAdsOff() throws Exception {
        // Columns are cases: config key, adDisabled before the run, and whether ads end up off. 11
        // and 16 (closeAd 1) turn ads off. 12 (status 0, huawei 1.6) is off, while 13 (status 0,
        // huawei 1.5) and 14 (status 1) stay on. 15 (closeAd 0, no obj) and 99 (no entry) both end
        // with ads on although they started off.
        String[] key = {"11", "12", "13", "14", "15", "16", "99"};
        boolean[] before = {false, false, false, false, true, false, true};
        boolean[] off = {true, true, false, false, false, true, false};
        for (int i = 0; i < key.length; i++) {
            keys(key[i]);
            AdConfig.adDisabled = before[i];
            SplashActivity splash = run(new Intent());
            // The key is the assertion message, so a failure names its case.
            assertEquals(key[i], off[i], AdConfig.adDisabled);
            // ads off: main at once; ads on: the splash ad shows first
            assertEquals(key[i], off[i], toMain());
            assertEquals(key[i], off[i] ? 0 : 1, ((FrameLayout) splash.findViewById(R.id.splash_container)).getChildCount());
        }
    }

    @Test
    public void modeDelayAndSplashSkipRules() throws Exception {
        // Per key, the expected adMode, adDelayMillis and shouldLoadSplashAd. 21 gives 4, 7, true.
        // 22 (adMode 5, adDelay 3) gives 5, 180000, true. 23 (adMode 7, adDelay x) gives 4, 7,
        // true. 24 gives 1, 7, false. 25 gives 3, 7, false. 26 gives 0, 7 and turns loading from
        // false to true. 15 keeps 0, 7, false.
        String[] key = {"21", "22", "23", "24", "25", "26", "15"};
        int[] mode = {4, 5, 4, 1, 3, 0, 0};
        int[] delay = {7, 180000, 7, 7, 7, 7, 7};
        boolean[] loadBefore = {true, true, true, true, true, false, false};
        boolean[] load = {true, true, true, false, false, true, false};
        for (int i = 0; i < key.length; i++) {
            keys(key[i]);
            AdConfig.adDisabled = false;
            AdConfig.adMode = 0;
            AdActivity.adDelayMillis = 7;
            AdConfig.shouldLoadSplashAd = loadBefore[i];
            SplashActivity splash = run(new Intent());
            assertEquals(key[i], mode[i], AdConfig.adMode);
            assertEquals(key[i], delay[i], AdActivity.adDelayMillis);
            assertEquals(key[i], load[i], AdConfig.shouldLoadSplashAd);
            // no splash ad to load (and ads on, but for 26): main at once
            assertEquals(key[i], !load[i] || AdConfig.adDisabled, toMain());
        }
    }

    @Test
    public void serverDownThreeCallsThenMainAnyway() throws Exception {
        // With the server gone the config request fails, yet the splash still reaches
        // MainActivity, and since a key is set, ads stay on.
        server.stop();
        keys("5001");
        AdConfig.shouldLoadSplashAd = false;
        run(new Intent());
        assertTrue(toMain());
        assertFalse(AdConfig.adDisabled);
        // Each attempt logs a MobclickAgent event starting with "event hou_tai", so a count of 3
        // means three tries before going on.
        long calls = ShadowLog.getLogsForTag("MobclickAgent").stream().filter(l -> l.msg.startsWith("event hou_tai")).count();
        assertEquals(3, calls);

        // no keys yet: the key fetch fails too, and with no splash id ads go off
        keys(null);
        run(new Intent());
        assertTrue(toMain());
        assertTrue(AdConfig.adDisabled);
    }

    @Test
    public void noKeyOrKeyOneFetchesKeysByPackageFirst() throws Exception {
        // Both no key and key "1" must fetch the package entry. Its huawei value 5001 becomes the
        // config and splash id, its adMode gives 4, and its adDelay of 2 gives 2 × 60000 = 120000
        // ms.
        for (String before : new String[]{null, "1"}) {
            keys(before);
            AdConfig.adMode = 0;
            AdActivity.adDelayMillis = 0;
            run(new Intent());
            assertEquals("5001", AdConfig.getConfigKey());
            assertEquals("5001", AdConfig.getSplashCodeId());
            assertEquals(4, AdConfig.adMode);
            assertEquals(120000, AdActivity.adDelayMillis);
            assertTrue(AdConfig.shouldLoadSplashAd);
        }
    }

    /** Sets every market key (this build reads the huawei one). */
    private static void keys(String key) {
        AdConfig.setHuaweiKey(key);
        AdConfig.setVivoKey(key);
        AdConfig.setXiaomiKey(key);
        AdConfig.setOppoKey(key);
        AdConfig.setThreeKey(key);
    }

    /** Starts the splash and waits (up to 5 s) until it closes or shows the splash ad. */
    private SplashActivity run(Intent intent) throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        FrameLayout box = splash.findViewById(R.id.splash_container);
        // Stops once the splash is finishing or the container has a child, for at most 250 passes.
        // Each pass moves the looper clock 100 ms so delayed posts fire.
        for (int i = 0; i < 250 && !splash.isFinishing() && box.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return splash;
    }

    /** Whether the next started activity is MainActivity (taking it off the list). */
    private static boolean toMain() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A null intent means nothing was started; any other activity counts as false.
        return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
    }
}
