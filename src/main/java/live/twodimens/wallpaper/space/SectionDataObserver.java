/*
 * An AdapterDataObserver with no overrides, so all its callbacks keep their empty defaults.
 */
package live.twodimens.wallpaper.space;

import androidx.recyclerview.widget.RecyclerView;

class SectionDataObserver extends RecyclerView.AdapterDataObserver {
}
