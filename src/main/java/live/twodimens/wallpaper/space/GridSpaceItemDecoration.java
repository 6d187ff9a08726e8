/*
 * Adds vertical spacing above every row but the first and splits edgeSpacing across columns so
 * inner column gaps equal edgeSpacing with no space on the outer edges.
 */
package live.twodimens.wallpaper.space;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount ;//列数
    private int spacing ;//间隔
    private int edgeSpacing;

    public GridSpaceItemDecoration(int spanCount, int spacing,int edgeSpacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.edgeSpacing = edgeSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // With 2 spans and edgeSpacing 40, column 0 gets left 0, right 20 and column 1 left 20,
        // right 0, a 40 gap between them.
        outRect.left = edgeSpacing * column / spanCount;
        outRect.right = edgeSpacing - (column + 1) * edgeSpacing / spanCount;
        if (position >= spanCount) {
            outRect.top = spacing ;
        }
    }

}
