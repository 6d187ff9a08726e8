package live.twodimens.wallpaper.model;

import org.litepal.crud.LitePalSupport;

/**
 * One picture of an album, stored through LitePal under its album's folderName.
 */
public class PictureModel extends LitePalSupport {
    /**
     * Matches FolderModel.folderName, so albums are told apart by name.
     */
    private String folderName;
    private String picPath;

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }
}
