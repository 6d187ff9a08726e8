/*
 * Application subclass that publishes itself through a static getInstance once onCreate runs, then
 * starts the libraries it imports in a fixed order during onCreate. It also offers helpers used
 * across the app: copying text to the clipboard and building cache, temp, pictures, movies and
 * wallpaper directory paths.
 */
package live.twodimens.wallpaper;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import androidx.multidex.MultiDex;

import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.select.mediaplug.FileUtils;
import com.umeng.commonsdk.UMConfigure;
import com.zero.magicshow.common.utils.MagicParams;

import com.hjq.permissions.XXPermissions;

import java.io.File;

import live.twodimens.wallpaper.ad.AdConfig;
import live.twodimens.wallpaper.util.DatabaseHelper;
import live.twodimens.wallpaper.util.HttpInitializer;

import org.litepal.LitePal;

public class App extends Application {

	/**
	 * Null until onCreate assigns it, so getInstance returns null if called earlier, for example
	 * during attachBaseContext.
	 */
	private static App instance;

	public static App getInstance() {
		return instance;
	}

	public void copyText(String s) {
		ClipboardManager cmb = (ClipboardManager) App.this.getSystemService(Context.CLIPBOARD_SERVICE);
		cmb.setPrimaryClip(ClipData.newPlainText("live.twodimens.wallpaper", s));
		// Uses getInstance() as the toast context, so this relies on onCreate having run; the clip
		// label is the package name string.
		Toast.makeText(getInstance(),"复制成功~",Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Runs after super.attachBaseContext so the base context exists when MultiDex installs the
		// extra dex files.
		MultiDex.install(this);
	}

	/**
	 * 获取应用缓存目录，外部缓存目录存在时优先使用，否则使用内部存储的目录
	 */
	public String getCachePath() {
		File file = getExternalCacheDir();
		// getExternalCacheDir returns null when shared storage is unavailable, and the internal
		// cache directory is used instead.
		if (file != null && file.exists()) {
			return file.getAbsolutePath();
		}
		file = getCacheDir();
		return file.getAbsolutePath();
	}

	/**
	 * 获取缓存目录下的临时目录
	 */
	public String getTempPath() {
		String path = getCachePath() + "/temp";
		// Creates the temp folder when it is missing before the path is handed out.
		FileUtils.createOrExistsDir(path);
		return path;
	}

	public String getPicturesPath() {
		// Builds the public Pictures directory plus a folder named after the app name string, and
		// prints whether that folder exists or was created.
		String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()+ "/" + getText(R.string.app_name);
		System.out.println(FileUtils.createOrExistsDir(path));
		return path;
	}

	public String getMoviesPath() {
		// Same scheme as getPicturesPath, under the public Movies directory.
		String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath()+ "/" + getText(R.string.app_name);
		System.out.println(FileUtils.createOrExistsDir(path));
		return path;
	}

	/**
	 * 获取壁纸文件目录
	 */
	public String getWallpaperPath() {
		File file = getExternalFilesDir("wallpager");
		// The trailing slash lets callers append a file name directly; the folder name "wallpager"
		// is passed to getExternalFilesDir as written.
		return file.getPath()+"/";
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned before the library setup below, so any of it that calls getInstance gets this
		// object.
		instance = this;
		XXPermissions.setDebugMode(true);
		LitePal.initialize(this);
		QMUISwipeBackActivityManager.init(this);
		HttpInitializer.initNetwork(this);
		MagicParams.context = this;
		new DatabaseHelper().openDatabase(instance);
		UMConfigure.preInit(this, AdConfig.umengAppKey, getString(R.string.channel));//友盟SDK预初始化
	}

}
