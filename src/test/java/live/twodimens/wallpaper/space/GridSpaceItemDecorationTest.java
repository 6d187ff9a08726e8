package live.twodimens.wallpaper.space;

import static org.junit.Assert.*;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GridSpaceItemDecorationTest {
    @Test
    public void offsetsSplitTheEdgeSpacingByColumnAndSpaceRowsAfterTheFirst() {
        RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
        rv.setLayoutManager(new GridLayoutManager(rv.getContext(), 3));
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View v = new View(parent.getContext());
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
                return new RecyclerView.ViewHolder(v) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) { }

            @Override
            public int getItemCount() {
                return 7;
            }
        });
        GridSpaceItemDecoration deco = new GridSpaceItemDecoration(3, 10, 30);
        rv.addItemDecoration(deco);
        rv.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 300, 1000);
        assertEquals(7, rv.getChildCount());
        // {left, top, right} by position: columns 0,1,2 take 0+20, 10+10, 20+0 of the 30.
        int[][] want = {{0, 0, 20}, {10, 0, 10}, {20, 0, 0}, {0, 10, 20}, {10, 10, 10}, {20, 10, 0}, {0, 10, 20}};
        for (int i = 0; i < 7; i++) {
            View child = rv.getChildAt(i);
            Rect r = new Rect();
            deco.getItemOffsets(r, child, rv, new RecyclerView.State());
            assertArrayEquals("position " + i, want[rv.getChildAdapterPosition(child)],
                    new int[]{r.left, r.top, r.right});
            assertEquals(0, r.bottom);
        }
        // The grid lays the items out by them: column 1 starts 10 px into its 100 px cell, row 2
        // 10 px below row 1's 50 px.
        assertEquals(110, rv.getChildAt(1).getLeft());
        assertEquals(60, rv.getChildAt(3).getTop());
    }
}
