package live.twodimens.wallpaper.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Base of every screen: sets the layout from getLayoutId(), binds its views through the screen's
 * *_ViewBinding class, then calls initViews(). Also the loading/timed tips, toasts and the back
 * action.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context context;
    protected AppCompatActivity activity;
    private QMUITipDialog loadingTip;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both refer to this screen, for use in place of this inside lambdas and listeners.
        context = this;
        activity = this;
        setContentView(getLayoutId());
        // Bound after setContentView because the views must exist to be found; initViews comes
        // after, so bound fields are set.
        ButterKnife.bind(this);
        initViews();
    }

    protected abstract int getLayoutId();

    /** Set-up hook, run once the layout is set and bound. */
    protected abstract void initViews();

    /** Shows a loading tip until dismissTipDialog(); callable from any thread. */
    protected void showLoadingTip(String msg) {
        runOnUiThread(() -> {
            // A second call replaces the tip rather than stacking two.
            if (loadingTip != null) {
                loadingTip.dismiss();
            }
            loadingTip = new QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord(msg)
                    .create();
            loadingTip.show();
        });
    }

    /** Dismisses the loading tip, if shown; callable from any thread. */
    protected void dismissTipDialog() {
        runOnUiThread(() -> {
            if (loadingTip != null) {
                loadingTip.dismiss();
                // Cleared so that a repeated dismiss does nothing.
                loadingTip = null;
            }
        });
    }

    /** Shows a text tip that the given view dismisses after 1.5 s; callable from any thread. */
    protected void showTimedTip(View view, String msg) {
        runOnUiThread(() -> {
            QMUITipDialog tip = new QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_NOTHING)
                    .setTipWord(msg)
                    .create();
            tip.show();
            view.postDelayed(tip::dismiss, 1500);
        });
    }

    protected void showToast(String msg) {
        // Unlike the tip methods, this must be called on the main thread.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /** The back action; subclasses may consume it first. */
    protected void handleBack() {
        // Calls the framework's back handling directly; calling onBackPressed here would loop back
        // into handleBack.
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }
}
