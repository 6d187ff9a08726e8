/*
 * Binds each album folder row to its title, the number of pictures saved under that folder name,
 * and a cover image taken from the first such picture. The count and cover come from a LitePal
 * query made while the row is bound, not from the FolderModel itself.
 */
package live.twodimens.wallpaper.adapter;

import android.widget.ImageView;


import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import live.twodimens.wallpaper.R;
import live.twodimens.wallpaper.model.FolderModel;
import live.twodimens.wallpaper.model.PictureModel;

import org.litepal.LitePal;

public class AlbumAdapter extends BaseQuickAdapter<FolderModel, BaseViewHolder> {
    public AlbumAdapter() {
        super(R.layout.item_album);
    }

    @Override
    protected void convert(BaseViewHolder helper, FolderModel item) {
        // The query runs on every bind, so each scroll back to a row repeats it. An empty result
        // falls to the default-icon branch with a count of 0.
        List<PictureModel> list = LitePal.where("folderName=?", item.getFolderName()).find(PictureModel.class);
        if (list.size() > 0) {
            helper.setText(R.id.num, list.size() + "");
            Glide.with(getContext()).load(list.get(0).getPicPath()).placeholder(R.mipmap.ic_album_default).into((ImageView) helper.getView(R.id.img));
        } else {
            helper.setText(R.id.num, "0");
            helper.setImageResource(R.id.img, R.mipmap.ic_album_default);
        }
        helper.setText(R.id.title, item.getFolderName());
    }

}
