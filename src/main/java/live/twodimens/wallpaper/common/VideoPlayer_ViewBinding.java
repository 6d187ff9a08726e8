package live.twodimens.wallpaper.common;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.video.playerplug.NiceVideoPlayer;

/**
 * Binds the top bar, the player and the banner container by their view ids; each lookup goes
 * through Utils.findRequiredViewAsType with the field name as its label.
 */
public class VideoPlayer_ViewBinding implements Unbinder {
  @UiThread
  public VideoPlayer_ViewBinding(VideoPlayer target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, 2131231457, "field 'topBar'", QMUITopBarLayout.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, 2131231547, "field 'videoPlayer'", NiceVideoPlayer.class);
    target.bannerView = Utils.findRequiredViewAsType(source, 2131230808, "field 'bannerView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
  }
}
