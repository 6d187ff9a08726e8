/*
 * Draws a separator between RecyclerView items with one Drawable, either as a strip above each
 * item or as a strip to the left of it, chosen by orientation. getItemOffsets reserves room of the
 * drawable's intrinsic size, and onDrawOver paints into exactly that room after the items are
 * drawn. Both return early while drawable is null, and both skip layout position 0, so the first
 * item gets neither room nor a strip.
 */
package live.twodimens.wallpaper.space;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * By the code, 1 reserves and draws a strip above each item and 0 a strip to its left; any
     * other value gives neither.
     */
    private   int orientation; //分割线方向： 0为纵向， 1为横向
    private   Drawable drawable;  //分割线



    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (drawable == null) return;
        //头布局下面的一个才设置头部间隔
        int position = parent.getChildLayoutPosition(view) ;
        // Also skips a negative position, such as the one returned for a view with no layout
        // position.
        if (position < 1) return;
        if(orientation == 1){
            //头部间隔高度
            outRect.top = drawable.getIntrinsicHeight();
        }else if(orientation == 0){
            // A left strip takes the drawable's intrinsic width.
            outRect.left = drawable.getIntrinsicWidth();
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

        if(drawable == null)
            return;
        int childCount = parent.getChildCount();  //获取可视范围内的所有item数量
        int parentWidth = parent.getWidth();	//获取RecyclerView自己的宽度

        for(int i = 0; i < childCount; i++){
            //循环设置item的间隔
            View child = parent.getChildAt(i);
            // Position 0 got no offset, so it gets no separator either.
            if (parent.getChildLayoutPosition(child) < 1) continue;
            RecyclerView.LayoutParams r = (RecyclerView.LayoutParams) child.getLayoutParams();

            //item头部间隔矩形的左上右下坐标
            int childleft = parent.getPaddingLeft() + child.getPaddingLeft();
            // The strip ends where the child's top margin begins, for example top 200, margin 8
            // and height 4 give a strip from 188 to 192.
            int childbottom = child.getTop() - r.topMargin;
            int childtop =  childbottom - drawable.getIntrinsicHeight();
            // The top strip runs to the RecyclerView's full width, ignoring its right padding.
            int childright = parentWidth ;


            //item左侧间隔矩形的坐标
            int left = child.getLeft() - r.leftMargin;
            // Despite its name, right is the strip's left edge: left 100 and width 6 give 94, so
            // the bounds below are passed as (right, top, left, bottom).
            int right = left - drawable.getIntrinsicWidth();
            int top = child.getTop() + r.topMargin;
            int bottom = child.getBottom() + r.bottomMargin;
            // Only the strip that getItemOffsets made room for is drawn, reusing the same drawable
            // with new bounds each time.
            //绘制左侧间隔矩形
            if (orientation == 0) {
                drawable.setBounds(right,top,left,bottom);
                drawable.draw(c);
            }

            //绘制头部间隔矩形
            if (orientation == 1) {
                drawable.setBounds(childleft, childtop, childright, childbottom);
                drawable.draw(c);
            }

        }
    }
}
