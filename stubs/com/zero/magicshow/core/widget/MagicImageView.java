// Stands in for the filter image view of com.zero.magicshow (not served by Maven Central), a
// renderer: a plain image view that keeps the filter type it is given and draws the image as is.
package com.zero.magicshow.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zero.magicshow.common.filter.helper.MagicFilterType;

public class MagicImageView extends ImageView {
    private MagicFilterType filter;

    public MagicImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFilter(MagicFilterType filter) {
        this.filter = filter;
    }

    public MagicFilterType getFilter() {
        return filter;
    }
}
