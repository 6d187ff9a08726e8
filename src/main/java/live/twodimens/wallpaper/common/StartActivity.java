/*
 * Decides the first screen. PrivacyDialog.showIfFirstLaunch gets a listener in which refusing just
 * finishes this activity and agreeing starts SplashActivity. When the call returns false,
 * SplashActivity starts at once, and each path finishes this activity.
 */
package live.twodimens.wallpaper.common;

import android.content.Intent;

import live.twodimens.wallpaper.R;
import live.twodimens.wallpaper.base.BaseActivity;
import live.twodimens.wallpaper.mine.PrivacyDialog;

public class StartActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initViews() {
        if (!PrivacyDialog.showIfFirstLaunch(this, new PrivacyDialog.PrivacyListener() {
            @Override
            public void onRefuse() {
                finish();
            }

            @Override
            public void onAgree() {
                startActivity(new Intent(context, SplashActivity.class));
                finish();
            }
        })) {
            startActivity(new Intent(this, SplashActivity.class));
            finish();
        }
    }


}
