/*
 * Exercises the mine tab and the screens it opens under Robolectric, with ads off and
 * wallpaper.http.host pointing at a StubServer started before and stopped after each test.
 * mineView selects the tab and returns MineFragment's view. click performs a click and idles the
 * main looper so the resulting activity start or toast is recorded. waitFor polls for up to 5 s
 * and throws on timeout. The ProviderActivity tests count outgoing GET requests in the RxHttp log
 * to check retries.
 */
package live.twodimens.wallpaper.mine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.util.function.BooleanSupplier;

import live.twodimens.wallpaper.MainActivity;
import live.twodimens.wallpaper.R;
import live.twodimens.wallpaper.ad.AdConfig;
import live.twodimens.wallpaper.ad.AdSdkManager;
import live.twodimens.wallpaper.common.PrivacyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * Expected text of the provider row, which is also the extra handed to ProviderActivity.
     */
    private static final String ICP = "粤ICP备2023106523号-49A";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        AdConfig.adDisabled = true;
        server = new StubServer().start();
        System.setProperty("wallpaper.http.host", server.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("wallpaper.http.host");
        server.stop();
    }

    /** The fourth tab of MainActivity, its rows and the switch that lasts across launches. */
    @Test
    public void mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mine = mineView(main);
        TextView provider = mine.findViewById(R.id.tv_provider);
        assertEquals(View.VISIBLE, provider.getVisibility());
        assertEquals(ICP, provider.getText().toString());

        click(mine, R.id.qib_privacy);
        // Each click records a started intent, and getNextStartedActivity takes them off one at a
        // time in order.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), next.getComponent().getClassName());
        // The default of -1 tells a missing extra apart from type 0.
        assertEquals(0, next.getIntExtra("type", -1));
        click(mine, R.id.qib_user_agreement);
        assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra("type", -1));
        click(mine, R.id.qib_feedback);
        assertEquals(AdviceActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(mine, R.id.tv_provider);
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(ProviderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ICP, next.getStringExtra("provider"));

        ImageView notice = mine.findViewById(R.id.qib_user_notice);
        // Personal recommendation starts enabled, and the switch image tracks it through its
        // resource id.
        assertTrue(AdSdkManager.isPersonalRecommendEnabled());
        assertEquals(R.mipmap.ic_switch_on, shadowOf(notice.getDrawable()).getCreatedFromResId());
        click(mine, R.id.qib_user_notice);
        assertFalse(AdSdkManager.isPersonalRecommendEnabled());
        assertEquals(R.mipmap.ic_switch_off, shadowOf(notice.getDrawable()).getCreatedFromResId());
        assertEquals("个性化推荐已关闭", ShadowToast.getTextOfLatestToast());

        // a new launch reads the stored setting
        View again = mineView(Robolectric.buildActivity(MainActivity.class).setup().get());
        notice = again.findViewById(R.id.qib_user_notice);
        assertEquals(R.mipmap.ic_switch_off, shadowOf(notice.getDrawable()).getCreatedFromResId());
        // A second toggle flips the stored value back to on and swaps the image back.
        click(again, R.id.qib_user_notice);
        assertTrue(AdSdkManager.isPersonalRecommendEnabled());
        assertEquals(R.mipmap.ic_switch_on, shadowOf(notice.getDrawable()).getCreatedFromResId());
        assertEquals("个性化推荐已开启", ShadowToast.getTextOfLatestToast());
    }

    /** Blank form stays with 未输入内容; one field filled submits and closes; radios exclusive. */
    @Test
    public void advice() {
        AdviceActivity a = Robolectric.buildActivity(AdviceActivity.class).setup().get();
        RadioButton advice = a.findViewById(R.id.rb_advice_check);
        RadioButton question = a.findViewById(R.id.rb_question_check);
        question.performClick();
        assertTrue(question.isChecked());
        assertFalse(advice.isChecked());
        advice.performClick();
        assertTrue(advice.isChecked());
        assertFalse(question.isChecked());

        ((EditText) a.findViewById(R.id.edit_des)).setText("   ");
        click(a.getWindow().getDecorView(), R.id.btn_submit);
        assertEquals("未输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        ((EditText) a.findViewById(R.id.edit_qq)).setText("12345");
        click(a.getWindow().getDecorView(), R.id.btn_submit);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    /** The passed number is looked up at once; a typed one on search; an unknown one is not filed. */
    @Test
    public void providerLookup() {
        ProviderActivity a = Robolectric.buildActivity(ProviderActivity.class,
                new Intent().putExtra("provider", ICP)).setup().get();
        TextView result = a.findViewById(R.id.result);
        // The lookup for the passed number runs without any click once the screen opens.
        waitFor(() -> result.getText().toString().contains("二次元壁纸"));
        assertTrue(result.getText().toString().contains("网站备案/许可证号:" + ICP));
        assertTrue(result.getText().toString().contains("主办单位性质:企业"));

        ((EditText) a.findViewById(R.id.search)).setText(" 粤ICP备2023106523号-12A ");
        a.findViewById(R.id.qib_search).performClick();
        waitFor(() -> result.getText().toString().contains("颜色卡片"));
        assertTrue(result.getText().toString().contains("审核日期:2023-08-02 16:40:05"));

        ((EditText) a.findViewById(R.id.search)).setText("粤ICP备0000000号-1");
        a.findViewById(R.id.qib_search).performClick();
        waitFor(() -> result.getText().toString().equals("App未备案/备案号填写错误"));
        // The not-filed message is drawn in this color, and a failure toast is shown as well.
        assertEquals(0xFFFF0606, result.getCurrentTextColor());
        assertEquals("查询失败，请稍候再试", ShadowToast.getTextOfLatestToast());
    }

    /** Error path: with the server down each search is tried three times, then a toast. */
    @Test
    public void providerServerDown() {
        server.stop();
        // Cleared so requests() counts only the GET lines of this test.
        ShadowLog.clear();
        ProviderActivity a = Robolectric.buildActivity(ProviderActivity.class,
                new Intent().putExtra("provider", ICP)).setup().get();
        waitFor(() -> "查询失败，请稍候再试".equals(ShadowToast.getTextOfLatestToast()));
        // Three GET attempts for the automatic lookup, after which the result text stays empty.
        assertEquals(3, requests());
        assertEquals("", ((TextView) a.findViewById(R.id.result)).getText().toString());

        // Reset so the next wait sees a fresh toast rather than the one already shown.
        ShadowToast.reset();
        a.findViewById(R.id.qib_search).performClick();
        waitFor(() -> "查询失败，请稍候再试".equals(ShadowToast.getTextOfLatestToast()));
        // Three more attempts for the search, making six in total.
        assertEquals(6, requests());
    }

    /**
     * Counts log lines under the RxHttp tag that start with "GET ", one per request sent.
     */
    private static long requests() {
        return ShadowLog.getLogsForTag("RxHttp").stream().filter(l -> l.msg.startsWith("GET ")).count();
    }

    private static View mineView(MainActivity main) {
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(5);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return f.getView();
            }
        }
        // Fails the test when no MineFragment is attached after the switch.
        throw new AssertionError("MineFragment not shown");
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles and checks before testing the deadline, so a condition that is already true returns at
     * once. After 5 s it throws, so a test cannot go on without its condition.
     * InterruptedException is wrapped so callers need no throws clause.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
