package live.twodimens.wallpaper;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import live.twodimens.wallpaper.common.StartActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() {
        StartActivity a = Robolectric.buildActivity(StartActivity.class).setup().get();
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
    }
}
