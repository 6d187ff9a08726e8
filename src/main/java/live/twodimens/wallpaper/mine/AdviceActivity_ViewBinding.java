package live.twodimens.wallpaper.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Binds the form fields and radio buttons, then sends clicks on view 2131230827 to onViewClick.
 */
public class AdviceActivity_ViewBinding implements Unbinder {
  @UiThread
  public AdviceActivity_ViewBinding(AdviceActivity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, 2131231450, "field 'topBar'", QMUITopBarLayout.class);
    target.editDes = Utils.findRequiredViewAsType(source, 2131230930, "field 'editDes'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, 2131230932, "field 'editPhone'", EditText.class);
    target.editQq = Utils.findRequiredViewAsType(source, 2131230933, "field 'editQq'", EditText.class);
    target.rgAdvice = Utils.findRequiredViewAsType(source, 2131231313, "field 'rgAdvice'", RadioGroup.class);
    // These radio ids are the same ones the check listener in AdviceActivity switches on, so both
    // places must change together.
    target.rbAdviceCheck = Utils.findRequiredViewAsType(source, 2131231272, "field 'rbAdviceCheck'", RadioButton.class);
    target.rbQuestionCheck = Utils.findRequiredViewAsType(source, 2131231281, "field 'rbQuestionCheck'", RadioButton.class);
    View view;
    view = Utils.findRequiredView(source, 2131230827, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
