/*
 * Looks up a filing record by name. The keyword comes from the "provider" extra set by start, or
 * from the search box. queryProvider sends it in a GET request parsed into ProviderModel. On code
 * 200 the first record of the "list" JSON is written to result, and every other outcome writes a
 * not-filed message in red. Failed requests call queryProvider again while retryCount allows, and
 * each new search resets that count.
 */
package live.twodimens.wallpaper.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import common.net.rx.observer.ApiObserver;

import java.util.Map;

import live.twodimens.wallpaper.R;
import live.twodimens.wallpaper.ad.AdActivity;
import live.twodimens.wallpaper.model.ProviderModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class ProviderActivity extends AdActivity {
    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.result)
    TextView result;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.qib_search)
    QMUIAlphaImageButton qibSearch;

    /**
     * Empty only until initViews replaces it with the intent extra.
     */
    private String keyword = "";
    /**
     * Counts calls already made for the current search. With a start of 1 and a limit of 2,
     * onError retries at most twice, three calls in all.
     */
    private int retryCount = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_provider;
    }

    @Override
    protected void initViews() {
        // initViews queries right away with the passed keyword, so the page opens with a result
        // and no tap is needed.
        keyword = getIntent().getStringExtra("provider");
        search.setText(keyword);
        topBar.setTitle("备案查询");
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        qibSearch.setOnClickListener(this::onSearchClick);
        // 查询信息
        queryProvider();
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onSearchClick(View v) {
        // Only text from the search box is trimmed; the initial extra is used as passed.
        keyword = search.getText().toString().trim();
        // The count is reset so the new keyword gets the full number of retries.
        retryCount = 1;
        // 启动线程进行查询
        new Thread(new Runnable() {
            public void run() {
                // The catch sees only exceptions thrown while the request is set up on this
                // thread, and request failures arrive at the observer's onError instead.
                try {
                    queryProvider();
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissTipDialog();
                    showTimedTip(topBar, "查询失败，请重试！");

                }
            }
        }).start();

    }

    /**
     * The "provider" extra key is the one initViews reads.
     */
    public static void start(Context appContext, String provider) {
        Intent intent = new Intent(appContext, ProviderActivity.class);
        intent.putExtra("provider", provider);
        appContext.startActivity(intent);
    }

    private void queryProvider() {
        showLoadingTip("正在查询");
        // The keyword is URL-encoded, so spaces or '&' in the input stay part of the name.
        RxHttp.get("https://api.leafone.cn/api/icp?type=6&&name=" + Uri.encode(keyword))
                .asClass(ProviderModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new ApiObserver<ProviderModel>() {
                    @Override
                    public void onSuccess(ProviderModel modle) {
                        dismissTipDialog();
                        // Three cases share the red not-filed text: a code other than 200, a null
                        // data map, and a JSONException while reading the record.
                        if (modle.getCode() == 200) {
                            Map<String, String> datas = modle.getData();
                            if (datas != null) {
                                try {
                                    // The first record of the list is shown; an empty list is not
                                    // filed.
                                    JSONObject jsonObject = new JSONArray(datas.get("list")).getJSONObject(0);
                                    // getString throws JSONException for any absent key, so a
                                    // single missing field shows the not-filed message instead of
                                    // a partial result.
                                    result.setText("App名称: " + jsonObject.getString("serviceName") + "\n\n"
                                            + "网站备案/许可证号:" + jsonObject.getString("serviceLicence") + "\n\n"
                                            + "主办单位名称:" + jsonObject.getString("unitName") + "\n\n"
                                            + "审核日期:" + jsonObject.getString("updateRecordTime") + "\n\n"
                                            + "主办单位性质:" + jsonObject.getString("natureName")
                                    );
                                    result.setTextColor(Color.parseColor("#2E00E5"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    result.setText("App未备案/备案号填写错误");
                                    result.setTextColor(Color.parseColor("#FF0606"));
                                }
                            } else {
                                showToast("查询失败，请稍候再试");
                                result.setText("App未备案/备案号填写错误");
                                result.setTextColor(Color.parseColor("#FF0606"));
                            }
                        } else {
                            showToast("查询失败，请稍候再试");
                            result.setText("App未备案/备案号填写错误");
                            result.setTextColor(Color.parseColor("#FF0606"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissTipDialog();
                        // A new search starts the count again.
                        if (retryCount > 2) {
                            showToast("查询失败，请稍候再试");
                        } else {
                            retryCount++;
                            // Each retry shows the loading tip again and sends the same keyword.
                            queryProvider();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // The tip is dismissed on completion as well as in onSuccess and onError.
                        dismissTipDialog();
                    }
                });
    }

}
