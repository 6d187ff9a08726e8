/*
 * Binds the pages of a carousel. Each page is inflated from banner_image_title, and its picture
 * and caption are filled from the DataModel at that position.
 */
package live.twodimens.wallpaper.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

import live.twodimens.wallpaper.R;
import live.twodimens.wallpaper.model.DataModel;

/**
 * Banner pages showing each model's image (getImg()) with its title over it.
 */
public class ImageTitleAdapter extends BannerAdapter<DataModel, ImageTitleAdapter.ImageTitleHolder> {
    public ImageTitleAdapter(List<DataModel> datas) {
        super(datas);
    }

    @Override
    public ImageTitleHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The holder finds the image and title views once here, so each bind only sets their
        // contents.
        return new ImageTitleHolder(BannerUtils.getView(parent, R.layout.banner_image_title));
    }

    @Override
    public void onBindView(ImageTitleHolder holder, DataModel data, int position, int size) {
        // Glide loads img asynchronously into the page's image view, and a recycled page's earlier
        // request is replaced by this one.
        Glide.with(holder.itemView).load(data.getImg()).into(holder.imageView);
        holder.title.setText(data.getTitle());
    }

    public static class ImageTitleHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView title;

        public ImageTitleHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.bannerImage);
            title = view.findViewById(R.id.bannerTitle);
        }
    }
}
