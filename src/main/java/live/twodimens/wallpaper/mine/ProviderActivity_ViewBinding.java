/*
 * Fills ProviderActivity's four view fields by required, typed lookups in its layout. No click
 * listeners are set here, because the activity attaches its own in initViews.
 */
package live.twodimens.wallpaper.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import live.twodimens.wallpaper.R;

public class ProviderActivity_ViewBinding implements Unbinder {
  /**
   * A missing id, or a view of another type, throws during binding.
   */
  @UiThread
  public ProviderActivity_ViewBinding(ProviderActivity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
    target.result = Utils.findRequiredViewAsType(source, R.id.result, "field 'result'", TextView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.qibSearch = Utils.findRequiredViewAsType(source, R.id.qib_search, "field 'qibSearch'", QMUIAlphaImageButton.class);
  }

  /**
   * Nothing is cleared, so all four fields stay set after unbind.
   */
  @Override
  public void unbind() {
  }
}
