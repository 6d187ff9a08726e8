/*
 * A plain pair of an image string and a title, both public and mutable.
 */
package live.twodimens.wallpaper.model;

public class ColorListModel {

    public String img;
    public String title;

    public ColorListModel(String img, String title) {
        this.img = img;
        this.title = title;
    }
}
