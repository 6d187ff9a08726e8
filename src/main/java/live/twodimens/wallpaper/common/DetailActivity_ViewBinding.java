/*
 * Connects DetailActivity's three view fields to the views with matching ids in the given source
 * view, casting each to its field's type. A missing id or a wrong type makes the lookup throw.
 * unbind leaves the fields set.
 */
package live.twodimens.wallpaper.common;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import live.twodimens.wallpaper.R;
import live.twodimens.wallpaper.view.ProgressWebView;

public class DetailActivity_ViewBinding implements Unbinder {
  @UiThread
  public DetailActivity_ViewBinding(DetailActivity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", ProgressWebView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerViewId, "field 'bannerView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
  }
}
