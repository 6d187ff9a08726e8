// Stands in for the graffiti view of com.zero.magicshow (not served by Maven Central): a
// transparent view that draws the finger's strokes in the chosen colour and reports each finished
// stroke.
package com.zero.magicshow.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GraffitiView extends View {
    private final List<Path> paths = new ArrayList<>();
    private final List<Paint> paints = new ArrayList<>();
    private int paintColor = 0xFFFF0000;
    private Path path;
    private OnStrokeListener listener;

    /** Told when a stroke ends, with the stroke (in this view's coordinates) and its paint. */
    public interface OnStrokeListener {
        void onStroke(Path path, Paint paint);
    }

    public GraffitiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPaintColor(int color) {
        paintColor = color;
    }

    public void setOnStrokeListener(OnStrokeListener listener) {
        this.listener = listener;
    }

    /** Removes the strokes drawn so far. */
    public void clear() {
        paths.clear();
        paints.clear();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path = new Path();
                path.moveTo(x, y);
                paths.add(path);
                paints.add(newPaint());
                break;
            case MotionEvent.ACTION_MOVE:
                if (path != null) {
                    path.lineTo(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (path != null) {
                    path.lineTo(x, y);
                    Path done = path;
                    path = null;
                    invalidate();
                    if (listener != null) {
                        listener.onStroke(done, paints.get(paints.size() - 1));
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                path = null;
                break;
            default:
                return true;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < paths.size(); i++) {
            canvas.drawPath(paths.get(i), paints.get(i));
        }
    }

    private Paint newPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(paintColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(5 * getResources().getDisplayMetrics().density);
        return paint;
    }
}
