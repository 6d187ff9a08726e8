/*
 * Connects SplashActivity's ad container field to the FrameLayout with id splash_container in the
 * source view, throwing if it is missing or of another type.
 */
package live.twodimens.wallpaper.common;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.twodimens.wallpaper.R;

public class SplashActivity_ViewBinding implements Unbinder {
  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
  }
}
