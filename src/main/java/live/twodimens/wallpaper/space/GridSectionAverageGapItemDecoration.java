/*
 * Lays out gaps in a GridLayoutManager whose adapter is a BaseSectionQuickAdapter, so that columns
 * in a section stay equal in width while outer edges, inner column gaps, rows and section
 * boundaries use separate sizes. On the first call with a new adapter, getItemOffsets attaches to
 * it, which registers an observer that rebuilds the list of Sections (data ranges between header
 * entries) on every data change. The dp sizes are turned into pixels once. Each item's 1-based
 * index inside its section then picks its column offsets and its top and bottom gaps. Header
 * entries get zero offsets, and other layout managers or adapters fall back to the default.
 */
package live.twodimens.wallpaper.space;

import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GridSectionAverageGapItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Each Section is an inclusive range of data positions following a header, rebuilt wholesale
     * by updateSections.
     */
    private List<Section> sections = new ArrayList<>();
    /**
     * The adapter currently observed; getItemOffsets compares it by identity to detect a new
     * adapter.
     */
    private BaseSectionQuickAdapter adapter;
    // Rebuilds the sections whenever the adapter's data changes.
    private RecyclerView.AdapterDataObserver adapterDataObserver = new SectionDataObserver() {
        @Override
        public void onChanged() {
            updateSections();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            updateSections();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateSections();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateSections();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            updateSections();
        }
    };
    /**
     * dp inputs: gap between neighbouring columns, gap between rows, outer edge gap, and gap above
     * the first and below the last row of a section.
     */
    private float gapDp, rowGapDp, edgeGapDp, sectionGapDp;
    // -1 until calculateGaps has turned the dp values into pixels.
    private int gapPx = -1, rowGapPx = -1, edgeGapPx, averageGapPx, sectionGapPx;

    public GridSectionAverageGapItemDecoration(float gapDp, float rowGapDp, float edgeGapDp, float sectionGapDp) {
        this.gapDp = gapDp;
        this.rowGapDp = rowGapDp;
        this.edgeGapDp = edgeGapDp;
        this.sectionGapDp = sectionGapDp;
    }

    /**
     * Linear scan returning the first section whose range holds the position, or null when none
     * does.
     */
    private Section findSection(int childAdapterPos) {
        for (Section s: sections) {
            if (s.contains(childAdapterPos)) {
                return s;
            }
        }
        return null;
    }

    /**
     * itemPosition is 1-based within the section; for 7 items and 3 spans last is 1, so only item
     * 7 is in the last row, while for 6 items last is 3 and items 4 to 6 are.
     */
    private boolean isInLastRow(int itemPosition, int spanCount, int itemCount) {
        int last = itemCount % spanCount;
        if (last == 0) {
            last = spanCount;
        }
        return itemPosition > itemCount - last;
    }

    /**
     * A header closes the open section at i - 1 (unless it is item 0) and opens a new one at i +
     * 1; other items extend endPos. For [H, a, b, H, c] this gives ranges 1..2 and 4..4, the last
     * one appended after the loop.
     */
    private void updateSections() {
        if (adapter != null) {
            sections.clear();
            Section section = new Section();
            final int itemCount = adapter.getItemCount();
            for (int i = 0; i < itemCount; i++) {
                SectionEntity item = (SectionEntity) adapter.getItemOrNull(i);
                if (item != null && item.isHeader()) {
                    if (i != 0) {
                        section.endPos = i - 1;
                        sections.add(section);
                    }
                    section = new Section();
                    section.startPos = i + 1;
                } else {
                    section.endPos = i;
                }
            }
            if (!sections.contains(section)) {
                sections.add(section);
            }
        }
    }

    /**
     * Unregisters from the previous adapter first so only the current one triggers rebuilds, then
     * builds sections at once.
     */
    private void attachAdapter(BaseSectionQuickAdapter<SectionEntity, BaseViewHolder> adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(adapterDataObserver);
        }
        this.adapter = adapter;
        adapter.registerAdapterDataObserver(adapterDataObserver);
        updateSections();
    }

    /**
     * Display metrics are filled from the display only on API 17 and later; each pixel value is
     * truncated by the int cast.
     */
    private void calculateGaps(RecyclerView parent, int spanCount) {
        DisplayMetrics metrics = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            parent.getDisplay().getMetrics(metrics);
        }
        gapPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, gapDp, metrics);
        rowGapPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rowGapDp, metrics);
        edgeGapPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, edgeGapDp, metrics);
        sectionGapPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sectionGapDp, metrics);
        // Spreads the total horizontal gap, spanCount - 1 inner gaps plus two edges, evenly over
        // columns; 3 spans, gap 12 and edge 12 give (24 + 24) / 3 = 16.
        averageGapPx = (gapPx * (spanCount - 1) + edgeGapPx * 2) / spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() instanceof GridLayoutManager
            && parent.getAdapter() instanceof BaseSectionQuickAdapter) {
            final GridLayoutManager glm = (GridLayoutManager) parent.getLayoutManager();
            final BaseSectionQuickAdapter adapter = (BaseSectionQuickAdapter) parent.getAdapter();
            if (this.adapter != adapter) {
                attachAdapter(adapter);
            }

            final int spanCount = glm.getSpanCount();
            // Subtracts the adapter's header views so the position indexes the data list used by
            // getItemOffsets' lookups.
            int childAdapterPos = parent.getChildAdapterPosition(view) - this.adapter.getHeaderLayoutCount();
            SectionEntity item = (SectionEntity) adapter.getItemOrNull(childAdapterPos);
            if (item == null || item.isHeader()) {
                outRect.set(0, 0, 0, 0);
                return;
            }

            final Section section = findSection(childAdapterPos);

            // Pixel sizes are computed lazily, on the first item, while the gaps are still -1.
            if (gapPx < 0 || rowGapPx < 0) {
                calculateGaps(parent, spanCount);
            }

            outRect.top = rowGapPx;
            outRect.bottom = 0;
            // 1-based index inside the section: startPos 4 and data position 6 give i = 3.
            int i = childAdapterPos + 1 - section.startPos;
            // First column; with one span, i % 1 is always 0, so every item takes the last-column
            // branch instead.
            if (i % spanCount == 1) {
                outRect.left = edgeGapPx;
                outRect.right = averageGapPx - outRect.left;
            } else if (i % spanCount == 0) {
                // Last column: with the numbers above, left 16 - 12 = 4 and right 12; the first
                // column gets left 12, right 4.
                outRect.left = averageGapPx - edgeGapPx;
                outRect.right = edgeGapPx;
            } else {
                // Each middle column's left is what the right of the column before leaves of gapPx,
                // so that every column loses averageGapPx in total.
                outRect.left = edgeGapPx + (i % spanCount - 1) * (gapPx - averageGapPx);
                outRect.right = averageGapPx - outRect.left;
            }

            // Items in the section's first row use the section gap on top instead of the row gap.
            if (i - spanCount <= 0) {
                outRect.top = sectionGapPx;
            }

            if (isInLastRow(i, spanCount, section.count())) {
                outRect.bottom = sectionGapPx;
            }
        } else {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }

    /**
     * Inclusive range of data positions; count is 0 when endPos is startPos - 1, as when two
     * headers are adjacent.
     */
    private class Section {
        public int startPos = 0;
        public int endPos = 0;

        public boolean contains(int adapterPos) {
            return (adapterPos >= startPos && adapterPos <= endPos);
        }

        public int count() {
            return endPos - startPos + 1;
        }

        @Override
        public String toString() {
            return "Section{" +
                "startPos=" + startPos +
                ", endPos=" + endPos +
                '}';
        }
    }
}
