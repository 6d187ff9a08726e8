// Stands in for the edit history of com.xinlan.imageeditlibrary (not served by Maven Central):
// a list of bitmaps with a cursor, so undo and redo step back and forth through it.
package com.xinlan.imageeditlibrary.a.b;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class a {
    private final List<Bitmap> bitmaps = new ArrayList<>();
    private final List<a_2> listeners = new ArrayList<>();
    private int current = -1;

    /** Told after every change of the history. */
    public interface a_2 {
        void a(a history);
    }

    /** Adds a change listener. */
    public void a(a_2 listener) {
        listeners.add(listener);
    }

    /** Removes a change listener. */
    public void l(a_2 listener) {
        listeners.remove(listener);
    }

    /** Whether there is an earlier bitmap to go back to. */
    public boolean b() {
        return current > 0;
    }

    /** Whether there is a later bitmap to go forward to. */
    public boolean c() {
        return current < bitmaps.size() - 1;
    }

    /** Pushes a new bitmap after the current one; any later (undone) bitmaps are dropped. */
    public void j(Bitmap bitmap) {
        while (bitmaps.size() > current + 1) {
            bitmaps.remove(bitmaps.size() - 1);
        }
        bitmaps.add(bitmap);
        current = bitmaps.size() - 1;
        notifyChanged();
    }

    /** Undo: steps back and returns the earlier bitmap, or null at the start. */
    public Bitmap f() {
        if (!b()) {
            return null;
        }
        current--;
        notifyChanged();
        return bitmaps.get(current);
    }

    /** Redo: steps forward and returns the later bitmap, or null at the end. */
    public Bitmap g() {
        if (!c()) {
            return null;
        }
        current++;
        notifyChanged();
        return bitmaps.get(current);
    }

    /** Empties the history. */
    public void k() {
        bitmaps.clear();
        current = -1;
        notifyChanged();
    }

    private void notifyChanged() {
        for (a_2 listener : new ArrayList<>(listeners)) {
            listener.a(this);
        }
    }
}
