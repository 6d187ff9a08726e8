// Stands in for the edit history of com.xinlan.imageeditlibrary (EditCache, not served by Maven Central):
// a list of bitmaps with a cursor, so undo and redo step back and forth through it.
package com.xinlan.imageeditlibrary.editimage.widget;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class EditCache {
    private final List<Bitmap> bitmaps = new ArrayList<>();
    private final List<ListModify> listeners = new ArrayList<>();
    private int current = -1;

    /** Told after every change of the history. */
    public interface ListModify {
        void onCacheListChange(EditCache history);
    }

    /** Adds a change listener. */
    public void addObserver(ListModify listener) {
        listeners.add(listener);
    }

    /** Removes a change listener. */
    public void removeObserver(ListModify listener) {
        listeners.remove(listener);
    }

    /** Whether there is an earlier bitmap to go back to. */
    public boolean canUndo() {
        return current > 0;
    }

    /** Whether there is a later bitmap to go forward to. */
    public boolean canRedo() {
        return current < bitmaps.size() - 1;
    }

    /** Pushes a new bitmap after the current one; any later (undone) bitmaps are dropped. */
    public void push(Bitmap bitmap) {
        while (bitmaps.size() > current + 1) {
            bitmaps.remove(bitmaps.size() - 1);
        }
        bitmaps.add(bitmap);
        current = bitmaps.size() - 1;
        notifyChanged();
    }

    /** Undo: steps back and returns the earlier bitmap, or null at the start. */
    public Bitmap undo() {
        if (!canUndo()) {
            return null;
        }
        current--;
        notifyChanged();
        return bitmaps.get(current);
    }

    /** Redo: steps forward and returns the later bitmap, or null at the end. */
    public Bitmap redo() {
        if (!canRedo()) {
            return null;
        }
        current++;
        notifyChanged();
        return bitmaps.get(current);
    }

    /** Empties the history. */
    public void removeAll() {
        bitmaps.clear();
        current = -1;
        notifyChanged();
    }

    private void notifyChanged() {
        for (ListModify listener : new ArrayList<>(listeners)) {
            listener.onCacheListChange(this);
        }
    }
}
