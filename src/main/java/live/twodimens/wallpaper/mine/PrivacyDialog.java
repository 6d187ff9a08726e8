/*
 * Shows a consent dialog before first use. showIfFirstLaunch opens it while the "first" flag in
 * the "LuckyPrivacy" preferences is absent or true, and agreeing writes false so later calls skip
 * it. Back and outside taps cannot close the dialog, so it closes only through agree or refuse,
 * each reporting to PrivacyListener. Its message holds two clickable titles, placed by character
 * offsets into fixed text, that open PrivacyActivity in agreement mode 1 or privacy mode 0.
 */
package live.twodimens.wallpaper.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import live.twodimens.wallpaper.R;

import live.twodimens.wallpaper.common.PrivacyActivity;

public class PrivacyDialog extends Dialog {
    /**
     * Must be non-null, because both button handlers call it before dismissing.
     */
    public PrivacyListener listener;
    private TextView messageView;
    private ImageView refuseButton, agreeButton;

    public PrivacyDialog(Context context, PrivacyListener listener) {
        super(context, R.style.PrivacyDialogStyle);
        this.listener = listener;
    }

    private void bindListeners() {
        agreeButton.setOnClickListener(this::onAgreeClick);
        refuseButton.setOnClickListener(this::onRefuseClick);
    }

    /**
     * Finds the views and builds a short message, and onCreate then calls setDetailText, which
     * replaces that text.
     */
    private void initViews() {
        refuseButton = findViewById(R.id.refuse_button);
        agreeButton = findViewById(R.id.agree_button);
        messageView = findViewById(R.id.message);
        SpannableStringBuilder tips = new SpannableStringBuilder();
        tips.append("请您先阅读并了解《用户协议》和《隐私政策》我们将严格按照上述协议为您提供服务，保护您的信息安全，点击“同意”即表示您已阅读并同意全部条款，" +
                "可以继续使用我们的产品和服务。");
        ClickableSpan cs1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.start(getContext(), 1);
            }
        };
        ClickableSpan cs2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.start(getContext(), 0);
            }
        };
        // Offsets count characters. 《 sits at 8, so 9 to 13 covers the four characters of 用户协议 and
        // 16 to 20 those of 隐私政策, with the brackets excluded.
        tips.setSpan(cs1, 9, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tips.setSpan(cs2, 16, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageView.setText(tips);
        ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#7A46FF"));
        ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#7A46FF"));
        tips.setSpan(span1, 9, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tips.setSpan(span2, 16, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        // The text is set again after the color spans are added, so the shown text carries them.
        messageView.setText(tips);
    }

    private void onAgreeClick(View v) {
        // This writes the same file and key that showIfFirstLaunch reads, so agreeing stops the
        // dialog from appearing again.
        getContext().getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("first", false)
                .apply();
        listener.onAgree();
        dismiss();
    }

    private void onRefuseClick(View v) {
        // Refusing writes nothing, so the next showIfFirstLaunch call opens the dialog again.
        listener.onRefuse();
        dismiss();
    }

    /**
     * Needs messageView from initViews. The newline is at 83 and 《 at 93, so 94 to 98 marks 用户协议
     * and 101 to 105 marks 隐私政策. Any edit to the text before them shifts both ranges.
     */
    private void setDetailText() {
        SpannableStringBuilder tips = new SpannableStringBuilder();
        tips.append("  请你务必审慎阅读、充分理解”服务协议“和”隐私政策“各条款，包括但不限于：为了更好的想你提供服务，我们需要收集你的设备标识、操作日志等信息用于分析、优化应用性能。" +
                "\n" + "  你可阅读完整的《用户协议》和《隐私政策》理解详细信息。如果你同意，请点击下面的按钮开始接受我们的服务");
        ClickableSpan cs1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.start(getContext(), 1);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#FD7B7F"));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };
        ClickableSpan cs2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.start(getContext(), 0);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#FD7B7F"));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };
        tips.setSpan(cs1, 94, 98, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tips.setSpan(cs2, 101, 105, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setText(tips);
    }

    /**
     * Returns whether the dialog was shown, so a false result means no listener call follows from
     * here.
     */
    public static boolean showIfFirstLaunch(Context context, PrivacyListener listener) {
        SharedPreferences sp = context.getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE);
        boolean isFirstLaunch = sp.getBoolean("first", true);
        if (isFirstLaunch) {
            new PrivacyDialog(context, listener).show();
        }
        return isFirstLaunch;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        // Together these two calls keep back presses and outside taps from closing the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // Order matters, because setDetailText and bindListeners use the views that initViews
        // finds.
        initViews();
        setDetailText();
        bindListeners();
    }

    @Override
    public void show() {
        super.show();
        // On the first show, super.show runs onCreate, so messageView exists when this rewrites
        // the text.
        setDetailText();
    }

    public interface PrivacyListener {
        void onRefuse();

        void onAgree();
    }
}
