/*
 * Connects AdviceActivity to its inflated layout. The constructor fills seven view fields by
 * required, typed lookups and installs the single click listener. unbind leaves all of it in
 * place.
 */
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

import live.twodimens.wallpaper.R;

/**
 * Binds the form fields and radio buttons, then sends clicks on view R.id.btn_submit to onViewClick.
 */
public class AdviceActivity_ViewBinding implements Unbinder {
  /**
   * Every id must be present in source. Utils.findRequiredView and findRequiredViewAsType throw
   * when a view is missing or of another type, so a layout that drops an id fails here rather than
   * later in the activity.
   */
  @UiThread
  public AdviceActivity_ViewBinding(AdviceActivity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
    target.editDes = Utils.findRequiredViewAsType(source, R.id.edit_des, "field 'editDes'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editQq = Utils.findRequiredViewAsType(source, R.id.edit_qq, "field 'editQq'", EditText.class);
    target.rgAdvice = Utils.findRequiredViewAsType(source, R.id.rg_advice, "field 'rgAdvice'", RadioGroup.class);
    target.rbAdviceCheck = Utils.findRequiredViewAsType(source, R.id.rb_advice_check, "field 'rbAdviceCheck'", RadioButton.class);
    target.rbQuestionCheck = Utils.findRequiredViewAsType(source, R.id.rb_question_check, "field 'rbQuestionCheck'", RadioButton.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClick'");
    // DebouncingOnClickListener forwards to doClick and ignores further clicks until its reset
    // runs on the main thread, so a rapid double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * Nothing is cleared, so the activity keeps its view references and the submit listener after
   * unbind.
   */
  @Override
  public void unbind() {
  }
}
