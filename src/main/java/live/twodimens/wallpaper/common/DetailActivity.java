/*
 * Shows one article inside a web view. initViews reads the ArticleModel passed in the launching
 * intent and hands its url to loadArticle. loadArticle downloads and reshapes the page on a worker
 * thread, then posts the result back to the UI thread. The top bar's back button finishes the
 * activity.
 */
package live.twodimens.wallpaper.common;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.IOException;

import live.twodimens.wallpaper.R;
import live.twodimens.wallpaper.ad.AdActivity;
import live.twodimens.wallpaper.model.ArticleModel;
import live.twodimens.wallpaper.view.ProgressWebView;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class DetailActivity extends AdActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.web_view)
    ProgressWebView webView;
    @BindView(R.id.bannerViewId)
    ViewGroup bannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    protected void initViews() {
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClicked);
        // The launching intent must carry a Serializable ArticleModel under the key "model"; its
        // url is the page fetched below.
        ArticleModel model = (ArticleModel) getIntent().getSerializableExtra("model");
        topBar.setTitle("详情");
        loadArticle(model.url);
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void loadArticle(String url) {
        showLoadingTip("加载中...");
        // Jsoup.connect(...).get() does blocking network I/O, which Android forbids on the main
        // thread, so the fetch runs on a plain thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Document doc = Jsoup.connect(url).get();
                    Elements es = doc.getElementsByClass("single-content");
                    Elements images = doc.getElementsByTag("img");
                    // Strips inline styles from every image and sets full width with automatic
                    // height, so pictures scale to the web view's width.
                    for (Element e : images
                    ) {
                        e.removeAttr("style");
                        e.attr("width", "100%").attr("height", "auto");

                    }
                    Elements links = doc.getElementsByTag("a");
                    for (Element e : links
                    ) {
                        e.removeAttr("href");

                    }
                    // These nodes are removed from the shared document tree, so they also drop out
                    // of es; that is why this happens before es.html() is read.
                    Elements ts = doc.getElementsByClass("reply-read");
                    if (ts != null)
                        ts.remove();
                    final String html = es.html();
                    // Views may only be touched on the UI thread, so post queues both the dialog
                    // dismissal and the web view load there.
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissTipDialog();
                            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                        }
                    });
                } catch (IOException e) {
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissTipDialog();
                            showTimedTip(topBar, "加载失败，请重试！");
                        }
                    });
                }

            }
        }.start();
    }
}
