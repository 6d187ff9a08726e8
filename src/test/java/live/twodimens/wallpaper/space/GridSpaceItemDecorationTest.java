/*
 * Checks three grid item decorations by calling getItemOffsets for chosen adapter positions and
 * comparing the rect with hand-worked numbers. plain builds an adapter of fixed 50 px high views.
 * hosted puts a RecyclerView with a GridLayoutManager in an activity window and idles so it lays
 * out. offsets asks a decoration for one position's rect. The first test also lays the grid out at
 * 300 × 1000 to show the offsets move real items. The last test uses a section adapter with
 * headers and checks that gaps follow list changes.
 */
package live.twodimens.wallpaper.space;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GridSpaceItemDecorationTest {
    @Test
    public void offsetsSplitTheEdgeSpacingByColumnAndSpaceRowsAfterTheFirst() {
        RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
        rv.setLayoutManager(new GridLayoutManager(rv.getContext(), 3));
        rv.setAdapter(plain(7));
        // Expected offsets show rows after the first getting 10 px on top, and every bottom offset
        // 0.
        GridSpaceItemDecoration deco = new GridSpaceItemDecoration(3, 10, 30);
        rv.addItemDecoration(deco);
        // An exact width of 300 px gives each of the 3 columns a 100 px cell.
        rv.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 300, 1000);
        assertEquals(7, rv.getChildCount());
        // {left, top, right} by position: columns 0,1,2 take 0+20, 10+10, 20+0 of the 30.
        int[][] want = {{0, 0, 20}, {10, 0, 10}, {20, 0, 0}, {0, 10, 20}, {10, 10, 10}, {20, 10, 0}, {0, 10, 20}};
        for (int i = 0; i < 7; i++) {
            int[] r = offsets(deco, rv, i);
            assertArrayEquals("position " + i, want[i], new int[]{r[0], r[1], r[2]});
            assertEquals(0, r[3]);
        }
        // The grid lays the items out by them: column 1 starts 10 px into its 100 px cell, row 2
        // 10 px below row 1's 50 px.
        assertEquals(110, rv.getChildAt(1).getLeft());
        assertEquals(60, rv.getChildAt(3).getTop());
    }

    @Test
    public void spacingWithEdgesSkipsTheHeaderAndSpacesTheFirstRowFromTheTop() {
        RecyclerView rv = hosted(plain(7), 3);
        // The header gets no offset. Items are counted after the header: column c gets left 30 −
        // 10c and right 10 + 10c, so 30/10, 20/20 and 10/30. The top is 10 only in the first row,
        // and the bottom is always 30.
        GridSpacingItemDecoration deco = new GridSpacingItemDecoration(3, 30, 10, true, 1);
        // {left, top, right, bottom} by position; position 0 is the header.
        int[][] want = {{0, 0, 0, 0}, {30, 10, 10, 30}, {20, 10, 20, 30}, {10, 10, 30, 30}, {30, 0, 10, 30}};
        for (int i = 0; i < want.length; i++) {
            assertArrayEquals("position " + i, want[i], offsets(deco, rv, i));
        }
    }

    @Test
    public void sectionGapsAreEvenAcrossColumnsAndFollowTheData() {
        // Headers and items share one plain layout; the binds do nothing because only positions
        // matter here.
        BaseSectionQuickAdapter<Item, BaseViewHolder> adapter = new BaseSectionQuickAdapter<Item, BaseViewHolder>(
                android.R.layout.simple_list_item_1, android.R.layout.simple_list_item_1, items("H5H3")) {
            @Override
            protected void convertHeader(@NonNull BaseViewHolder holder, @NonNull Item item) { }

            @Override
            protected void convert(@NonNull BaseViewHolder holder, Item item) { }
        };
        RecyclerView rv = hosted(adapter, 4);
        // Worked: 12 × 3 gaps + 4 × 2 edges = 44, and 44 / 4 = 11 per column. Left is 4 + c and
        // right is 11 − left, so columns 0 to 3 get 4/7, 5/6, 6/5 and 7/4. Later rows in a section
        // get 5 on top.
        GridSectionAverageGapItemDecoration deco = new GridSectionAverageGapItemDecoration(12, 5, 4, 20);
        rv.addItemDecoration(deco);
        idle();
        // gap 12, edge 4, 4 spans: each column gives up 11 px, and neighbours together leave 12.
        // Sections are 1..5 and 7..9; first rows get 20 on top, last rows 20 below.
        int[][] want = {{0, 0, 0, 0}, {4, 20, 7, 0}, {5, 20, 6, 0}, {6, 20, 5, 0}, {7, 20, 4, 0}, {4, 5, 7, 20},
                {0, 0, 0, 0}, {4, 20, 7, 20}, {5, 20, 6, 20}, {6, 20, 5, 20}};
        for (int i = 0; i < want.length; i++) {
            assertArrayEquals("position " + i, want[i], offsets(deco, rv, i));
        }

        adapter.setList(items("H3"));
        idle();
        // After the list becomes H3, position 3 is the third item of the only section: column 2,
        // and both its first and last row.
        assertArrayEquals(new int[]{6, 20, 5, 20}, offsets(deco, rv, 3));
        adapter.setList(new ArrayList<>());
        adapter.setEmptyView(android.R.layout.simple_list_item_1);
        idle();
        // With no data, position 0 holds the empty view, which gets no offset.
        assertArrayEquals(new int[]{0, 0, 0, 0}, offsets(deco, rv, 0));
    }

    /** Items from a pattern such as "H5H3": a header, five items, a header, three items. */
    private static List<Item> items(String pattern) {
        List<Item> list = new ArrayList<>();
        for (int i = 0; i < pattern.length(); i += 2) {
            list.add(new Item(true));
            // The character after each header mark is read as a single digit, so counts above 9
            // cannot be written.
            for (int n = pattern.charAt(i + 1) - '0'; n > 0; n--) {
                list.add(new Item(false));
            }
        }
        return list;
    }

    private static class Item implements SectionEntity {
        private final boolean header;

        Item(boolean header) {
            this.header = header;
        }

        @Override
        public boolean isHeader() {
            return header;
        }
    }

    private static RecyclerView.Adapter<RecyclerView.ViewHolder> plain(int count) {
        return new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View v = new View(parent.getContext());
                // The fixed 50 px height gives the row heights used in the layout assertions, such
                // as row 2 starting at 60.
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
                return new RecyclerView.ViewHolder(v) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) { }

            @Override
            public int getItemCount() {
                return count;
            }
        };
    }

    /** A grid laid out in a window, which gives it a display. */
    private static RecyclerView hosted(RecyclerView.Adapter<?> adapter, int spanCount) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(host);
        rv.setLayoutManager(new GridLayoutManager(host, spanCount));
        rv.setAdapter(adapter);
        host.setContentView(rv);
        // Idles so the pending layout pass runs and view holders exist for offsets to find.
        idle();
        return rv;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** {left, top, right, bottom} of the item at the adapter position. */
    private static int[] offsets(RecyclerView.ItemDecoration deco, RecyclerView rv, int position) {
        Rect r = new Rect();
        // A fresh State is passed in. findViewHolderForAdapterPosition returns null for a position
        // that is not laid out, so only visible positions can be asked.
        deco.getItemOffsets(r, rv.findViewHolderForAdapterPosition(position).itemView, rv, new RecyclerView.State());
        return new int[]{r.left, r.top, r.right, r.bottom};
    }
}
