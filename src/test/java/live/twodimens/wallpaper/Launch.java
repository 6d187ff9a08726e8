/*
 * Runs the app's launch under Robolectric, written as a JUnit test so Robolectric supplies the
 * Android runtime. StubServer's URL reaches the app through a system property. The launcher
 * activity is resolved from the manifest and built through its full setup. Whatever ends up on top
 * is walked for texts and drawn to a PNG. The property is removed and the server stopped in
 * finally, even if the launch throws.
 */
package live.twodimens.wallpaper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

/**
 * The README's start command (not a test of its own): starts the stand-in server, runs the
 * manifest's launcher activity under Robolectric, prints the visible texts of the first screen
 * (the dialog on top, if one shows) and writes a screenshot to target/first-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        StubServer server = new StubServer();
        server.start();
        // The property is set before any activity is built and cleared in finally, so later tests
        // in the same JVM do not inherit it.
        System.setProperty("wallpaper.http.host", server.url());
        try {
            App app = (App) RuntimeEnvironment.getApplication();
            // The launcher is resolved through the package manager rather than by naming a class,
            // so the run follows whatever the manifest declares.
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app.getPackageName());
            ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
            // This makes the intent explicit, so the activity receives the component a real launch
            // would carry.
            launcher.setClassName(app, info.activityInfo.name);
            // asSubclass throws ClassCastException if the resolved name is not an Activity.
            Class<? extends Activity> start = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(start, launcher).setup().get();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // getLatestDialog can return a dialog that is already closed, so only a showing one
            // takes the place of the activity's window.
            View screen = (dialog != null && dialog.isShowing() ? dialog.getWindow() : activity.getWindow()).getDecorView();
            System.out.println("== " + info.activityInfo.name + (dialog != null && dialog.isShowing() ? " (dialog on top)" : ""));
            printTexts(screen);
            File png = new File("target/first-screen.png");
            // A window not yet laid out has width 0 and cannot size a bitmap. It is measured at
            // exactly 1080 wide and at most 1920 tall, so content 2400 tall is cut to 1920.
            if (screen.getWidth() == 0) {
                screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
                screen.layout(0, 0, screen.getMeasuredWidth(), screen.getMeasuredHeight());
            }
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            // The target folder must already exist, because FileOutputStream does not create it.
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value of 100 is ignored.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== screenshot: " + png.getAbsolutePath());
        } finally {
            System.clearProperty("wallpaper.http.host");
            server.stop();
        }
    }

    private static void printTexts(View view) {
        // isShown is also false for a view inside a hidden parent, so a whole hidden subtree is
        // skipped.
        if (!view.isShown()) {
            return;
        }
        // Texts are printed depth-first in child order, and empty ones are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
