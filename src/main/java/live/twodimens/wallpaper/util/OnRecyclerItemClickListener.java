/*
 * Turns taps and long presses on a RecyclerView into callbacks that carry the touched item's
 * ViewHolder. Intercepted events go to a gesture detector, whose handler finds the child under the
 * touch point and calls the abstract onItemClick or onItemLongPress that subclasses supply.
 */
package live.twodimens.wallpaper.util;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

public abstract class OnRecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    private final GestureDetectorCompat gestureDetector;
    private final RecyclerView recyclerView;

    public OnRecyclerItemClickListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new GestureHandler());
    }

    public abstract void onItemClick(RecyclerView.ViewHolder holder);

    public abstract void onItemLongPress(RecyclerView.ViewHolder holder);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // Returning false never claims the gesture, so scrolling and child views still receive the
        // events.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        gestureDetector.onTouchEvent(motionEvent);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private class GestureHandler extends GestureDetector.SimpleOnGestureListener {
        private GestureHandler() {
        }

        @Override // android.view.GestureDetector.SimpleOnGestureListener
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            View findChildViewUnder = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
            // Touches between or beyond items hit no child and are ignored.
            if (findChildViewUnder != null) {
                RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(findChildViewUnder);
                onItemClick(childViewHolder);
            }
            // Returning true reports the tap as handled whether or not an item was under it.
            return true;
        }

        @Override // android.view.GestureDetector.SimpleOnGestureListener
        public void onLongPress(MotionEvent motionEvent) {
            // Long presses use the same hit test, so both callbacks receive a holder only when a
            // child was under the finger.
            View findChildViewUnder = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
            if (findChildViewUnder != null) {
                RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(findChildViewUnder);
                onItemLongPress(childViewHolder);
            }
        }
    }
}
