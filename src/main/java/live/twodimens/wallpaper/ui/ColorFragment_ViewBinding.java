/*
 * Binds the list and ad container of ColorFragment and routes clicks on the four colour views to
 * its onClick. Each listener is a DebouncingOnClickListener, which drops a click arriving before
 * the main thread re-enables clicking after the previous one. unbind does nothing, so fields and
 * listeners stay in place.
 */
package live.twodimens.wallpaper.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.twodimens.wallpaper.R;

public class ColorFragment_ViewBinding implements Unbinder {

    @UiThread
    public ColorFragment_ViewBinding(ColorFragment target, View source) {
            target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'",
                RecyclerView.class);
            target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'",
                FrameLayout.class);
        View view;
            // One view variable is reused for all four colour views in turn, each getting its own
            // listener.
            view = Utils.findRequiredView(source, R.id.v_red, "method 'onClick'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // The clicked view is passed on so onClick can tell the colours apart by id.
                    target.onClick(p0);
                }
            });
            view = Utils.findRequiredView(source, R.id.v_orange, "method 'onClick'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = Utils.findRequiredView(source, R.id.v_yellow, "method 'onClick'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = Utils.findRequiredView(source, R.id.v_purple, "method 'onClick'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
    }

    /**
     * Empty: fields stay bound and the listeners stay attached.
     */
    @Override
    public void unbind() {
    }

}
