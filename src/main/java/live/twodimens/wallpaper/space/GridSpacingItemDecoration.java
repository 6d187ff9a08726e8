/*
 * Spaces grid items that follow headerCount leading rows, which get zero offsets. With
 * includeEdge, spacing also lines the outer edges and every item's bottom, and topSpacing sits
 * above the first row; without it, spacing is only between columns and topSpacing only between
 * rows.
 */
package live.twodimens.wallpaper.space;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount; //列数
    private int spacing; //间距
    private int topSpacing;
    private boolean includeEdge; //是否包含边缘
    private int headerCount ;//纵向添加头部的数量

    public GridSpacingItemDecoration(int spanCount, int spacing, int topSpacing, boolean includeEdge, int headerCount) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.topSpacing = topSpacing;
        this.includeEdge = includeEdge;
        this.headerCount = headerCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view) - headerCount; // 这里要减去头部的数量
        if(position >= 0) {
            int column = position % spanCount;
            if (includeEdge) {
                // With 3 spans and spacing 30, columns get left/right 30/10, 20/20 and 10/30, so
                // every inner and outer gap is 30.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;
                if (position < spanCount) { // top edge
                    outRect.top = topSpacing;
                   }
                outRect.bottom = spacing; // item bottom
            } else {
                // Same 3 spans and 30: 0/20, 10/10 and 20/0, so inner gaps are 30 and edges 0.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                if (position >= spanCount) {
                    outRect.top = topSpacing; // item top
                }
            }
        } else {
            // Header rows get no spacing.
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = 0;
        }
    }
}
