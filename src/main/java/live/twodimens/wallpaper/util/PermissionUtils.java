/*
 * Requests runtime permissions through XXPermissions and runs a callback only when all of them are
 * granted. Otherwise it offers a dialog that leads to the system permission page.
 */
package live.twodimens.wallpaper.util;

import android.app.Activity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.List;

public class PermissionUtils {
    public interface AllGrantedCallback {
        void onAllGranted();
    }

    /**
     * callback may be null, in which case a full grant does nothing further.
     */
    public static void requestPermissions(final Activity activity, final AllGrantedCallback callback, String... permissions) {
        XXPermissions request = XXPermissions.with(activity);
        request.permission(permissions);
        request.request(new OnPermissionCallback() {
            // Shared by both callbacks of one request, so a request shows the dialog at most once
            // even if both onGranted and onDenied fire.
            boolean dialogShown= false;
            @Override
            public void onGranted(List<String> list, boolean allGranted) {
                if (allGranted) {
                    if (null != callback) {
                        callback.onAllGranted();
                    }
                } else {
                    if (!dialogShown) {
                        showPermissionDialog(activity, list);
                        dialogShown = true;
                    }
                }
            }

            @Override
            public void onDenied(List<String> list, boolean never) {
                if (!dialogShown) {
                    showPermissionDialog(activity, list);
                    dialogShown = true;
                }
            }
        });
    }

    private static void showPermissionDialog(Activity activity, List<String> list) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(activity);
        builder.setMessage("未授予相关权限，功能无法正常使用，是否去授权？");
        builder.addAction("否", (dialog, i) -> dialog.dismiss());
        // The positive action closes the dialog and opens the settings page for the permissions in
        // list, while the other action only closes it.
        builder.addAction("是", (dialog, i) -> {
            dialog.dismiss();
            XXPermissions.startPermissionActivity(activity, list);
        });
        builder.show();
    }
}
