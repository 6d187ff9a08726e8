package live.twodimens.wallpaper.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Binds the form fields and radio buttons, then sends clicks on view 2131230827 to onViewClick.
 */
public class AdviceActivity_ViewBinding implements Unbinder {
  @UiThread
  public AdviceActivity_ViewBinding(AdviceActivity target, View source) {
    target.topBar = c.c(source, 2131231450, "field 'topBar'", QMUITopBarLayout.class);
    target.editDes = c.c(source, 2131230930, "field 'editDes'", EditText.class);
    target.editPhone = c.c(source, 2131230932, "field 'editPhone'", EditText.class);
    target.editQq = c.c(source, 2131230933, "field 'editQq'", EditText.class);
    target.rgAdvice = c.c(source, 2131231313, "field 'rgAdvice'", RadioGroup.class);
    // These radio ids are the same ones the check listener in AdviceActivity switches on, so both
    // places must change together.
    target.rbAdviceCheck = c.c(source, 2131231272, "field 'rbAdviceCheck'", RadioButton.class);
    target.rbQuestionCheck = c.c(source, 2131231281, "field 'rbQuestionCheck'", RadioButton.class);
    View view;
    view = c.b(source, 2131230827, "method 'onViewClick'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View v) {
        target.onViewClick(v);
      }
    });
  }
}
