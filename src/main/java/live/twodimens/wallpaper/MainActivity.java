/*
 * Builds the home screen in three steps run in order by initViews: setupTabs creates six tabs,
 * each with its own icons and title, setupPager creates the six fragments and binds the pager to
 * the tab segment, and setupAd starts ads. Tab index i selects fragment i through the segment and
 * pager binding, so both lists must keep the same length. The fragments list is shared with
 * PageAdapter, which serves those same instances. Ad setup stops early when AdConfig.adDisabled is
 * set.
 */
package live.twodimens.wallpaper;

import android.graphics.Typeface;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.twodimens.wallpaper.ad.AdActivity;
import live.twodimens.wallpaper.ad.AdConfig;
import live.twodimens.wallpaper.ad.AdManager;
import live.twodimens.wallpaper.base.BaseFragment;
import live.twodimens.wallpaper.mine.MineFragment;
import live.twodimens.wallpaper.ui.AlbumFragment;
import live.twodimens.wallpaper.ui.ColorFragment;
import live.twodimens.wallpaper.ui.MemeFrame;
import live.twodimens.wallpaper.ui.TypeFragment;
import live.twodimens.wallpaper.ui.WallpaperFrame;

/**
 * Home screen: six tabs over a non-swipeable pager, plus optional ads.
 */
public class MainActivity extends AdActivity {

	@BindView(R.id.pager)
	QMUIViewPager pager;
	@BindView(R.id.tabs)
	QMUITabSegment tabs;
	@BindView(R.id.banner_view)
	FrameLayout bannerView;
	/**
	 * Built once in setupPager and passed by reference to PageAdapter.
	 */
	private ArrayList<BaseFragment> fragments;
	private Map<String,Long> tabsName = new HashMap<>();

	@Override
	protected int getLayoutId() {
		return R.layout.activity_main;
	}

	@Override
	protected void initViews() {
		// Applies the enter and exit animations given as raw resource ids to the pending
		// transition into this activity.
		overridePendingTransition(2130772030,2130772032);
		// Tabs are added before setupPager binds the segment to the pager.
		setupTabs();
		setupPager();
		setupAd();
	}

	/**
	 * Fragment order must match the tab order in setupTabs: home, album, meme, colour, keyboard, mine.
	 */
	private void setupPager() {
		fragments = new ArrayList<>();
		fragments.add(new WallpaperFrame());
		fragments.add(new AlbumFragment());
		fragments.add(new MemeFrame());
		fragments.add(new ColorFragment());
		fragments.add(new TypeFragment());
		fragments.add(new MineFragment());
		pager.setAdapter(new PageAdapter(getSupportFragmentManager(), fragments));
		pager.setSwipeable(false);
		// false keeps the tabs added in setupTabs instead of building them from adapter page
		// titles, which PageAdapter does not supply.
		tabs.setupWithViewPager(pager,false);
	}

	/**
	 * One builder is reused for all six tabs. Each tab sets its own icons and title before it is
	 * built, so no values leak from the previous tab.
	 */
	private void setupTabs() {
		QMUITabBuilder builder = tabs.tabBuilder();
		// Only the selected tab's text is bold; null leaves the unselected typeface at its
		// default.
		builder.setTypeface(null, Typeface.DEFAULT_BOLD);
		// A scale of 1.0 keeps the selected icon the same size as the unselected one.
		builder.setSelectedIconScale(1.0f);
		// 10sp converted to pixels for the current display, for both unselected and selected text,
		// so the label does not change size on selection.
		builder.setTextSize(QMUIDisplayHelper.sp2px(this,10),QMUIDisplayHelper.sp2px(this,10));
		builder.setDynamicChangeIconColor(false);
		// Each tab swaps between a normal and a selected mipmap instead of tinting one icon, which
		// is why dynamic icon colouring and skin tinting are turned off.
		builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab_home_normal));
		builder.setSelectedDrawable(ContextCompat.getDrawable(this,R.mipmap.tab_home_selected));
		builder.setText("首页");
		builder.setDynamicChangeIconColor(false);
		builder.skinChangeWithTintColor(false);
		com.qmuiteam.qmui.widget.tab.QMUITab one_p = builder.build(this);

		builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab_album_normal));
		builder.setSelectedDrawable(ContextCompat.getDrawable(this,R.mipmap.tab_album_selected));
		builder.setText("相册");
		builder.setDynamicChangeIconColor(false);
		builder.skinChangeWithTintColor(false);
		com.qmuiteam.qmui.widget.tab.QMUITab two_p = builder.build(this);

		builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab_meme_normal));
		builder.setSelectedDrawable(ContextCompat.getDrawable(this,R.mipmap.tab_meme_selected));
		builder.setText("表情");
		builder.setDynamicChangeIconColor(false);
		builder.skinChangeWithTintColor(false);
		com.qmuiteam.qmui.widget.tab.QMUITab three_p = builder.build(this);

		builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab_color_normal));
		builder.setSelectedDrawable(ContextCompat.getDrawable(this,R.mipmap.tab_color_selected));
		builder.setText("取色");
		builder.setDynamicChangeIconColor(false);
		builder.skinChangeWithTintColor(false);
		com.qmuiteam.qmui.widget.tab.QMUITab color_p = builder.build(this);

		builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab_keyboard_normal));
		builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab_keyboard_selected));
		builder.setText("键盘");
		builder.setDynamicChangeIconColor(false);
		builder.skinChangeWithTintColor(false);
		com.qmuiteam.qmui.widget.tab.QMUITab keyboard_p = builder.build(this);

		builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab_mine_normal));
		builder.setSelectedDrawable(ContextCompat.getDrawable(this,R.mipmap.tab_mine_selected));
		builder.setText("我的");
		builder.setDynamicChangeIconColor(false);
		builder.skinChangeWithTintColor(false);
		// four_p is the sixth tab, added last at index 5 to pair with MineFragment.
		com.qmuiteam.qmui.widget.tab.QMUITab four_p = builder.build(this);

		tabs.addTab(one_p);
		tabs.addTab(two_p);
		tabs.addTab(three_p);
		tabs.addTab(color_p);
		tabs.addTab(keyboard_p);
		tabs.addTab(four_p);
		// Refreshes the segment after all six addTab calls so the new tabs are drawn.
		tabs.notifyDataChanged();
	}

	/**
	 * 广告
	 */
	private void setupAd() {
		// 检查应用内广告状态
		if (AdConfig.adDisabled) {
			// Returning here also skips the banner below.
			return;
		}
		// Mode 2 also prepares AdManager with this activity before the banner; any other enabled
		// mode shows only the banner.
		if (AdConfig.adMode == 2) {
			AdManager adManager = AdManager.getInstance();
			adManager.setActivity(this);
			adManager.load(false);
		}
		// 展示Banner广告
		showBannerAd(bannerView, null);
	}

	/**
	 * Fixed six-page adapter over the list built in setupPager; getItem returns the stored
	 * fragment at that index rather than a new one.
	 */
	private class PageAdapter extends FragmentPagerAdapter {
		private List<BaseFragment> fragments;

		public PageAdapter(@NonNull FragmentManager fm,List<BaseFragment> fragments) {
			super(fm);
			this.fragments = fragments;
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		@NonNull
		public Fragment getItem(int position) {
			// The position comes from the pager, 0 to 5; a position outside the list throws
			// IndexOutOfBoundsException.
			return fragments.get(position);
		}

	}

}
