/*
 * Plays one video in its own activity. initViews reads the "title" and "url" intent extras, puts
 * the title in the top bar and in the player's controller, hands the URL to the player and starts
 * playback at once. The player is released through NiceVideoPlayerManager's shared instance both
 * when the activity stops and when it is destroyed. Back first leaves full screen and only then
 * closes the activity.
 */
package live.twodimens.wallpaper.common;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.video.playerplug.NiceVideoPlayer;
import com.video.playerplug.TxVideoPlayerController;
import com.video.playerplug.NiceVideoPlayerManager;

import live.twodimens.wallpaper.R;
import live.twodimens.wallpaper.ad.AdActivity;

/**
 * @Description: Android自定义视频播放器
 */
public class VideoPlayer extends AdActivity {

    /**
     * Bound by id in VideoPlayer_ViewBinding, so each id must exist in activity_video_player or
     * the binding fails.
     */
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.video_player)
    NiceVideoPlayer videoPlayer;
    @BindView(R.id.bannerViewId)
    ViewGroup bannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_player;
    }

    @Override
    protected void initViews() {
        initPlayer();
    }

    private void initPlayer() {
        // Both extras are read without defaults, so a missing one arrives as null.
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        topBar.setTitle(title);
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        // 设置播放类型
        videoPlayer.setPlayerType(222);
        // 设置视频的URL
        videoPlayer.setUp(url, null);
        // 创建控制器
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        // The same title goes to the top bar and to the controller's own title line.
        controller.setTitle(title);
        videoPlayer.setController(controller);
        videoPlayer.start();
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // 释放NiceVideoPlayer
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        // The player is released before super.onDestroy runs.
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releasing here as well stops playback as soon as the activity is no longer visible,
        // instead of waiting for destroy.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    protected void handleBack() {
        // While the player is full screen, back only leaves full screen, and the activity stays open.
        if (videoPlayer != null && videoPlayer.isFullScreen()) {
            videoPlayer.exitFullScreen();
            return;
        }
        super.handleBack();
    }
}
