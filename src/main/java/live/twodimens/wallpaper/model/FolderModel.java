package live.twodimens.wallpaper.model;

import org.litepal.crud.LitePalSupport;

/**
 * One album of AlbumFragment, stored through LitePal; id is filled when it is saved.
 */
public class FolderModel extends LitePalSupport {
    /**
     * Stays 0 until the model is saved; LitePal then fills it from the row id.
     */
    private long id;
    private String folderName;

    public long getId() {
        return id;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }
}
