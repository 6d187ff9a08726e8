package live.twodimens.wallpaper.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilsTest {
    private static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private AppCompatActivity activity;
    private int granted;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private void request() {
        PermissionUtils.requestPermissions(activity, () -> granted++, READ, WRITE);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void answer(int read, int write) {
        ShadowActivity.PermissionsRequest r = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{READ, WRITE}, r.requestedPermissions);
        activity.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[]{read, write});
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TextView find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    @Test
    public void allGrantedCallsBackWithoutDialog() {
        shadowOf(activity.getApplication()).grantPermissions(READ, WRITE);
        request();
        assertEquals(1, granted);
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void refusalShowsTheDialogOnceAndYesOpensTheSettings() {
        // One granted, one refused: both callbacks report the refusal, yet one dialog shows.
        request();
        answer(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED);
        assertEquals(0, granted);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        Dialog dialog = ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), "是").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:live.twodimens.wallpaper", settings.getDataString());

        // All refused: one dialog; "否" only closes it.
        request();
        answer(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED);
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        dialog = ShadowDialog.getLatestDialog();
        while (shadowOf(activity).getNextStartedActivity() != null) { } // the permission requests
        find(dialog.getWindow().getDecorView(), "否").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, granted);
    }
}
