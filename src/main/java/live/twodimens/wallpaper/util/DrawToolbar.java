/*
 * Wires a toolbar's undo and redo buttons to an EditCache of bitmap snapshots for
 * DrawImageActivity. setBitmap pushes a snapshot, and undo or redo takes one from the cache and
 * hands it to the activity. The observer registered in the constructor refreshes button visibility
 * whenever the cache reports a change. release detaches that observer and empties the cache.
 */
package live.twodimens.wallpaper.util;

import android.graphics.Bitmap;
import android.view.View;

import com.xinlan.imageeditlibrary.editimage.widget.EditCache;

import live.twodimens.wallpaper.R;
import live.twodimens.wallpaper.ui.second.DrawImageActivity;

public class DrawToolbar implements View.OnClickListener {
    private final EditCache.ListModify listener;
    private final EditCache editCache;
    private final DrawImageActivity activity;
    private final View undoButton, redoButton;

    /**
     * 按钮消息监听
     */
    @Override
    public void onClick(View view) {
        if (view == undoButton) {
            onUndoClicked();
        } else if (view == redoButton) {
            onRedoClicked();
        }
    }

    protected void onRedoClicked() {
        Bitmap bitmap = editCache.redo();
        // A null or recycled result leaves the shown bitmap unchanged.
        if (bitmap == null || bitmap.isRecycled()) return;
        activity.changeMainBitmap(bitmap, false);
    }

    protected void onUndoClicked() {
        Bitmap bitmap = editCache.undo();
        if (bitmap == null || bitmap.isRecycled()) return;
        activity.changeMainBitmap(bitmap, false);
    }

    public DrawToolbar(DrawImageActivity activity, View toolbar) {
        editCache = new EditCache();
        listener = this::onEditorChanged;
        this.activity = activity;
        // The toolbar view must contain both ids, otherwise findViewById returns null and
        // setOnClickListener throws.
        undoButton = toolbar.findViewById(R.id.undoButton);
        redoButton = toolbar.findViewById(R.id.redoButton);
        undoButton.setOnClickListener(this);
        redoButton.setOnClickListener(this);
        // Sets the initial button state from the fresh cache before the observer is attached.
        updateButtonVisibility();
        editCache.addObserver(listener);

    }

    private void onEditorChanged(EditCache obj) {
        updateButtonVisibility();
    }

    public void release() {
        editCache.removeObserver(listener);
        editCache.removeAll();
    }

    public void setBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) return;
        editCache.push(bitmap);
    }

    public void updateButtonVisibility() {
        // INVISIBLE rather than GONE keeps the buttons' space, so the toolbar layout does not
        // shift.
        undoButton.setVisibility(editCache.canUndo() ? View.VISIBLE : View.INVISIBLE);
        redoButton.setVisibility(editCache.canRedo() ? View.VISIBLE : View.INVISIBLE);
    }

    public void setButtonsEnabled(boolean enabled) {
        undoButton.setEnabled(enabled);
        redoButton.setEnabled(enabled);
    }
}
