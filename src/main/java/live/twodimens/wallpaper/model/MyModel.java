package live.twodimens.wallpaper.model;

import org.litepal.crud.LitePalSupport;

/**
 * One saved keyboard-skin picture listed by WorkActivity, stored through LitePal.
 */
public class MyModel extends LitePalSupport {
    /**
     * Path of the saved picture, loaded by WorkAdapter.
     */
    private String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
