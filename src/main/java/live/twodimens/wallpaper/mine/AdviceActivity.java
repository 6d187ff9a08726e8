package live.twodimens.wallpaper.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import live.twodimens.wallpaper.ad.AdActivity;

public class AdviceActivity extends AdActivity {
    @BindView(2131231450)
    QMUITopBarLayout topBar;
    @BindView(2131230930)
    EditText editDes;
    @BindView(2131230932)
    EditText editPhone;
    @BindView(2131230933)
    EditText editQq;
    @BindView(2131231313)
    RadioGroup rgAdvice;
    @BindView(2131231272)
    RadioButton rbAdviceCheck;
    @BindView(2131231281)
    RadioButton rbQuestionCheck;

    @Override
    protected int getLayoutId() {
        return 2131427356;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("问题反馈");
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        // Each radio id is mapped back to its own button, so the button for the checked id is
        // always kept checked.
        rgAdvice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case 2131231272:
                        rbAdviceCheck.setChecked(true);
                        break;
                    case 2131231281:
                        rbQuestionCheck.setChecked(true);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Only the view with id 2131230827 is handled; clicks from any other id fall through with no
     * action.
     */
    @OnClick(2131230827)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case 2131230827:
                String des = editDes.getText().toString();
                String qq = editQq.getText().toString();
                String phone = editPhone.getText().toString();
                // Input counts as empty only when all three fields are blank after trimming; one
                // non-blank field is enough to pass.
                if (des.trim().isEmpty() && qq.trim().isEmpty() && phone.trim().isEmpty()) {
                    Toast.makeText(activity, "未输入内容", Toast.LENGTH_SHORT).show();
                } else {
                    // No data is sent from this method; success is shown and the screen closes.
                    Toast.makeText(activity, "提交成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
        }
    }
}
