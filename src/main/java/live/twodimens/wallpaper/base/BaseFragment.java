package live.twodimens.wallpaper.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * Base of every tab: inflates getLayoutId(), binds its views through the tab's *_ViewBinding class,
 * then calls initViews(). onLazyLoad() runs a tab's deferred action (see AdFragment.showAd).
 */
public abstract class BaseFragment extends Fragment {

    protected Context context;
    protected FragmentActivity activity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // Set here because getActivity() is non-null only once the fragment is attached.
        this.activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container;
        // attaching here would add it twice.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Bound to the inflated view, since the fragment's own view is not set until this method
        // returns.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so bound fields are set.
        initViews();
    }

    protected abstract int getLayoutId();

    /** Set-up hook, run once the view is inflated and bound. */
    protected abstract void initViews();

    /** Runs the tab's deferred action; empty by default. */
    protected void onLazyLoad() {
    }

    protected void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /** Adds the status bar height to the view's top padding. */
    protected void adjustPadding(View view) {
        // This adds to the existing top padding, so calling it twice adds the status bar height
        // twice.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + QMUIStatusBarHelper.getStatusbarHeight(context),
                view.getPaddingRight(), view.getPaddingBottom());
    }
}
