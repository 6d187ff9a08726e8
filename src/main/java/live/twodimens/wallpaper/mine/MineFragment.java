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

import live.twodimens.wallpaper.ad.AdFragment;
import live.twodimens.wallpaper.ad.AdSdkManager;
import live.twodimens.wallpaper.common.PrivacyActivity;

/**
 * The "mine" tab: links to the privacy pages, the personal recommendation switch, the feedback
 * form and the filing-number lookup.
 */
public class MineFragment extends AdFragment {

    @BindView(2131231450)
    QMUITopBarLayout topBar;
    @BindView(2131231237)
    ImageView qib_user_notice;
    @BindView(2131230968)
    FrameLayout flFeed;
    @BindView(2131231518)
    TextView tvProvider;

    /**
     * An empty value hides the provider row and blocks its lookup, as the two isEmpty checks below
     * show.
     */
    private String icpNumber = "粤ICP备2023106523号-49A";

    @Override
    protected int getLayoutId() {
        return 2131427414;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("我的")
                .setTextColor(Color.WHITE);
        // 个性化推荐开关图标
        qib_user_notice.setImageResource(AdSdkManager.isPersonalRecommendEnabled() ? 2131493066 : 2131493065);
        if (TextUtils.isEmpty(icpNumber)) {
            tvProvider.setVisibility(View.GONE);
        } else {
            tvProvider.setVisibility(View.VISIBLE);
            tvProvider.setText(icpNumber);
        }
        loadFeedAd(flFeed);
    }

    @OnClick({2131231237, 2131231518, 2131231210, 2131231228, 2131231236})
    public void viewClick(View v) {
        switch (v.getId()) {
            case 2131231228:
                // 0 and 1 select the two privacy pages; PrivacyDialog uses the same values for its
                // two links.
                PrivacyActivity.start(getContext(), 0);
                break;
            case 2131231236:
                PrivacyActivity.start(getContext(), 1);
                break;
            case 2131231237:
                // The icon is updated before the flag is written; both sides of this branch must
                // change together to stay in sync.
                if (AdSdkManager.isPersonalRecommendEnabled()) {
                    qib_user_notice.setImageResource(2131493065);
                    AdSdkManager.setPersonalRecommendEnabled(false);
                    Toast.makeText(getActivity(), "个性化推荐已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(2131493066);
                    AdSdkManager.setPersonalRecommendEnabled(true);
                    Toast.makeText(getActivity(), "个性化推荐已开启", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2131231210:
                startActivity(new Intent(getActivity(), AdviceActivity.class));
                break;
            case 2131231518:
                if (TextUtils.isEmpty(icpNumber)) {
                    showToast("备案号为空");
                    return;
                }
                ProviderActivity.start(context, icpNumber);
                break;
        }
    }
}
