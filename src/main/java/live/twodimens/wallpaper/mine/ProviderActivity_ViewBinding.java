package live.twodimens.wallpaper.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Binds the result text, the search field and the search button; the search click is set up in the
 * activity itself.
 */
public class ProviderActivity_ViewBinding implements Unbinder {
  @UiThread
  public ProviderActivity_ViewBinding(ProviderActivity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, 2131231450, "field 'topBar'", QMUITopBarLayout.class);
    target.result = Utils.findRequiredViewAsType(source, 2131231309, "field 'result'", TextView.class);
    target.search = Utils.findRequiredViewAsType(source, 2131231340, "field 'search'", EditText.class);
    target.qibSearch = Utils.findRequiredViewAsType(source, 2131231229, "field 'qibSearch'", QMUIAlphaImageButton.class);
  }

  @Override
  public void unbind() {
  }
}
