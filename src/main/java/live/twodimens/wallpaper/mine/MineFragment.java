/*
 * Builds the profile tab with a white-titled top bar and a switch icon that mirrors and toggles
 * AdSdkManager's personal recommendation setting. It also shows a line with the filing number,
 * which opens ProviderActivity, and a feed ad placed in a frame. Further buttons open the privacy
 * page, the user agreement or the feedback form. All five clickable views call viewClick, which
 * chooses the action by the view id.
 */
package live.twodimens.wallpaper.mine;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import live.twodimens.wallpaper.R;
import live.twodimens.wallpaper.ad.AdFragment;
import live.twodimens.wallpaper.ad.AdSdkManager;
import live.twodimens.wallpaper.common.PrivacyActivity;

public class MineFragment extends AdFragment {

    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.tv_provider)
    TextView tvProvider;

    /**
     * This number is both shown and passed on to the search, and an empty value hides tvProvider
     * and blocks its click.
     */
    private String icpNumber = "粤ICP备2023106523号-49A";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("我的")
                .setTextColor(Color.WHITE);
        // 个性化推荐开关图标
        qib_user_notice.setImageResource(AdSdkManager.isPersonalRecommendEnabled() ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off);
        if (TextUtils.isEmpty(icpNumber)) {
            tvProvider.setVisibility(View.GONE);
        } else {
            tvProvider.setVisibility(View.VISIBLE);
            tvProvider.setText(icpNumber);
        }
        // The feed ad is loaded into the flFeed container.
        loadFeedAd(flFeed);
    }

    @OnClick({R.id.qib_user_notice, R.id.tv_provider, R.id.qib_feedback, R.id.qib_privacy, R.id.qib_user_agreement})
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.qib_privacy:
                // Mode 0 opens the privacy page and mode 1 the agreement, the same codes
                // PrivacyDialog uses for its two links.
                PrivacyActivity.start(getContext(), 0);
                break;
            case R.id.qib_user_agreement:
                PrivacyActivity.start(getContext(), 1);
                break;
            case R.id.qib_user_notice:
                // The icon and the setting are flipped together from the current value, so the
                // icon keeps matching AdSdkManager.
                if (AdSdkManager.isPersonalRecommendEnabled()) {
                    qib_user_notice.setImageResource(R.mipmap.ic_switch_off);
                    AdSdkManager.setPersonalRecommendEnabled(false);
                    Toast.makeText(getActivity(), "个性化推荐已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(R.mipmap.ic_switch_on);
                    AdSdkManager.setPersonalRecommendEnabled(true);
                    Toast.makeText(getActivity(), "个性化推荐已开启", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.qib_feedback:
                startActivity(new Intent(getActivity(), AdviceActivity.class));
                break;
            case R.id.tv_provider:
                // This repeats the initViews check, so an empty number never reaches
                // ProviderActivity.start.
                if (TextUtils.isEmpty(icpNumber)) {
                    showToast("备案号为空");
                    return;
                }
                ProviderActivity.start(context, icpNumber);
                break;
        }
    }
}
