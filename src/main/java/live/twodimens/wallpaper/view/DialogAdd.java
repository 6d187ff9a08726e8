/*
 * Builds a small dialog in code, with a title, a single-line name field and two buttons. It
 * reports a trimmed, non-empty name to a listener set beforehand. The views are created in
 * onCreate, so the listener can be set any time before 确定 is pressed.
 */
package live.twodimens.wallpaper.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks for a new album name. 确定 hands the typed name to the OnConfirmListener and closes; on an
 * empty name it does nothing and the dialog stays open. 取消 only closes.
 */
public class DialogAdd extends Dialog {
    /**
     * This may stay null, in which case 确定 only closes the dialog.
     */
    private OnConfirmListener onConfirmListener;

    public DialogAdd(Context context) {
        super(context);
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // This is 16 dp in pixels, truncated to an int. At density 2.625 it comes to 42.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(context);
        title.setText("新建相册");
        title.setTextSize(18);
        root.addView(title);

        EditText etName = new EditText(context);
        etName.setHint("请输入相册名称");
        etName.setSingleLine();
        root.addView(etName);

        LinearLayout buttons = new LinearLayout(context);
        // Gravity.END places both buttons at the end of the row.
        buttons.setGravity(Gravity.END);
        Button btnCancel = new Button(context);
        btnCancel.setText("取消");
        btnCancel.setOnClickListener(v -> dismiss());
        buttons.addView(btnCancel);
        Button btnConfirm = new Button(context);
        btnConfirm.setText("确定");
        btnConfirm.setOnClickListener(v -> {
            // Trimming turns "  Trip " into "Trip", and a name made only of spaces counts as
            // empty.
            String folderName = etName.getText().toString().trim();
            if (TextUtils.isEmpty(folderName)) {
                return;
            }
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm(folderName);
            }
            // The dialog is dismissed only after the listener returns, so the listener runs while
            // it is still showing.
            dismiss();
        });
        buttons.addView(btnConfirm);
        root.addView(buttons);

        setContentView(root);
    }

    public interface OnConfirmListener {
        void onConfirm(String folderName);
    }
}
