/*
 * Shows an ordered list of GIF frames numbered from 1. The user reorders them with a long-press
 * drag and deletes one by releasing it near the list bottom. A private ItemTouchHelper callback
 * moves and removes entries in the shared items list. An optional OnGifActionListener is told when
 * a drag starts or ends, when the row enters or leaves the delete zone, and when a row is tapped.
 * attachDragHelper must be called on the RecyclerView before dragging or tapping does anything,
 * and deletion only happens when a listener is set.
 */
package live.twodimens.wallpaper.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

import java.util.ArrayList;
import java.util.Collections;

import live.twodimens.wallpaper.R;
import live.twodimens.wallpaper.model.GifPicModel;
import live.twodimens.wallpaper.util.OnRecyclerItemClickListener;

public class GifFrameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private OnGifActionListener actionListener;
    /**
     * Set when ItemTouchHelper asks for an animation duration, which happens once a dragged row is
     * let go. onChildDraw deletes only while this is true, so passing over the zone mid-drag does
     * not delete.
     */
    private boolean dragging;
    private final LayoutInflater inflater;
    /**
     * The caller's list is kept by reference. Drag moves and deletions change that list, and
     * getItems returns the same list.
     */
    private final ArrayList<GifPicModel> items;
    /**
     * Created with the adapter, but it does nothing until attachDragHelper attaches it to a
     * RecyclerView.
     */
    private final ItemTouchHelper itemTouchHelper;

    private class DragCallback extends ItemTouchHelper.Callback {

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // clearView runs when the touch interaction ends. The full refresh is posted to a
            // later message so it runs outside the current pass, and it redraws the row numbers,
            // which onMove's move notice leaves stale.
            GifFrameAdapter.this.resetDragState();
            new Handler().post(GifFrameAdapter.this::notifyDataSetChanged);
        }

        @Override
        public long getAnimationDuration(RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
            // Reaching this means the dragged row was let go, which arms the delete branch in
            // onChildDraw.
            dragging = true;
            return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // 3 is ItemTouchHelper.UP | DOWN (1 | 2). In a grid, 15 adds LEFT | RIGHT (4 | 8) so
            // rows can also move sideways. The swipe flags are 0, so swiping is off.
            int dragFlags = 3;
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                dragFlags = 15;
            }
            return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, 0);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            // Drags start only through startDrag, which attachDragHelper's long-press handler
            // calls.
            return false;
        }

        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            // With no listener, the early return also skips super.onChildDraw, so the row is
            // neither moved on screen nor deletable.
            if (actionListener == null) {
                return;
            }
            // An item dropped within 60dp of the list's bottom edge is removed
            if (dY >= ((float) ((recyclerView.getHeight() - viewHolder.itemView.getBottom()) - QMUIDisplayHelper.dp2px(context, 60)))) {
                // Example: a list 800px high, a row bottom at 300px and 60dp as 180px give 800 -
                // 300 - 180 = 320, so a dY of 320 or more lands here. This runs on every draw
                // frame, so the listener hears it repeatedly.
                actionListener.onDeleteZoneChanged(true);
                // The row is removed only after release: it is hidden, taken out of items and
                // announced as removed, then the state is reset. Returning skips drawing the moved
                // view.
                if (dragging) {
                    // 4 is View.INVISIBLE, which hides the row while it still takes up its space.
                    viewHolder.itemView.setVisibility(4);
                    int layoutPosition = viewHolder.getLayoutPosition();
                    items.remove(layoutPosition);
                    notifyItemRemoved(layoutPosition);
                    resetDragState();
                    return;
                }
            } else {
                // If this row was hidden by a drop, the listener is told that dragging is over
                // before the zone flag is cleared.
                if (4 == viewHolder.itemView.getVisibility()) {
                    actionListener.onDragStateChanged(false);
                }
                actionListener.onDeleteZoneChanged(false);
            }
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            int i;
            // Adjacent swaps move the dragged entry one step at a time. From 1 to 4 swaps (1,2),
            // (2,3) and (3,4), so entries 2 to 4 each shift up one place, which a single swap of 1
            // and 4 would not do.
            if (fromPosition < toPosition) {
                i = fromPosition;
                while (i < toPosition) {
                    Collections.swap(items, i, i + 1);
                    i++;
                }
            } else {
                i = fromPosition;
                while (i > toPosition) {
                    Collections.swap(items, i, i - 1);
                    i--;
                }
            }
            // Only a move is announced, so the numbers drawn on the rows stay stale until
            // clearView's full refresh.
            notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // 2 is ItemTouchHelper.ACTION_STATE_DRAG, so the listener hears that a drag has begun.
            if (2 == actionState && actionListener != null) {
                actionListener.onDragStateChanged(true);
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        /**
         * Never called, because the swipe flags are 0.
         */
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }
    }

    private class GifViewHolder extends RecyclerView.ViewHolder {
        private final QMUIFrameLayout frameLayout;
        private final ImageView imageView;
        private final TextView textView;

        public GifViewHolder(View itemView) {
            super(itemView);
            this.frameLayout = (QMUIFrameLayout) itemView.findViewById(R.id.qfl_frame);
            this.imageView = (ImageView) itemView.findViewById(R.id.iv);
            this.textView = (TextView) itemView.findViewById(R.id.tv_number);
        }

        @SuppressLint({"SetTextI18n"})
        public void bind() {
            // Numbers are 1-based from the layout position, so row 0 shows 1.
            int position = getLayoutPosition();
            com.bumptech.glide.Glide.with(context).load(items.get(position).getPath()).into(this.imageView);
            this.textView.setText((position + 1) + "");
            this.frameLayout.setRadius(QMUIDisplayHelper.dp2px(context, 5));
            // A row hidden by a drop in the delete zone may be reused for another frame.
            itemView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public GifFrameAdapter(Context context, ArrayList<GifPicModel> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.itemTouchHelper = new ItemTouchHelper(new DragCallback());
    }

    /**
     * Call once per RecyclerView to enable both dragging and taps. A tap hands the listener the
     * tapped holder together with the whole shared list.
     */
    public void attachDragHelper(RecyclerView recyclerView) {
        itemTouchHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView) {

            @Override
            public void onItemClick(RecyclerView.ViewHolder itemHolder) {
                if (actionListener != null) {
                    actionListener.onItemClick(itemHolder, items);
                }
            }

            @Override
            public void onItemLongPress(RecyclerView.ViewHolder itemHolder) {
                itemTouchHelper.startDrag(itemHolder);
            }
        });
    }

    public ArrayList<GifPicModel> getItems() {
        return this.items;
    }

    public void addItems(ArrayList<GifPicModel> newItems) {
        // New rows are inserted after the current last row. With 3 existing rows and 2 new ones,
        // positions 3 and 4 are announced.
        int positionStart = getItemCount();
        this.items.addAll(newItems);
        notifyItemRangeInserted(positionStart, newItems.size());
    }

    public void setActionListener(OnGifActionListener onGifActionListener) {
        this.actionListener = onGifActionListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((GifViewHolder) holder).bind();
    }

    @Override
    @SuppressLint({"InflateParams"})
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout params on the XML root are not applied.
        return new GifViewHolder(inflater.inflate(R.layout.item_gif_frame, null));
    }

    /**
     * Clears both listener flags and disarms deletion. It is called after a delete and whenever a
     * touch interaction ends.
     */
    private void resetDragState() {
        if (actionListener != null) {
            actionListener.onDeleteZoneChanged(false);
            actionListener.onDragStateChanged(false);
        }
        dragging = false;
    }

    /**
     * onDeleteZoneChanged can arrive on every draw frame with the same value, so implementations
     * must tolerate repeated calls.
     */
    public interface OnGifActionListener {
        void onItemClick(RecyclerView.ViewHolder holder, ArrayList<GifPicModel> arrayList);

        void onDragStateChanged(boolean isDragging);

        void onDeleteZoneChanged(boolean isDropPosition);
    }
}
