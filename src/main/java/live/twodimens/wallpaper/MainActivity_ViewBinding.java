/*
 * Binds MainActivity's pager, tabs and bannerView fields by finding R.id.pager, R.id.tabs and
 * R.id.banner_view in the source view and checking each against its expected type. A missing or
 * wrongly typed view throws, naming the field. unbind does nothing, so fields keep their views.
 */
package live.twodimens.wallpaper;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

/**
 * 自动生成
 */
public class MainActivity_ViewBinding implements Unbinder {

	/**
	 *自动生成
	 */
	@UiThread
	public MainActivity_ViewBinding(MainActivity target, View source) {
		target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", QMUIViewPager.class);
		target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", QMUITabSegment.class);
		target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", FrameLayout.class);
	}

	/**
	 * 解绑——自动生成
	 */
	public void unbind() {
	}
}
