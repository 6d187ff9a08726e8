package live.twodimens.wallpaper.model;

/**
 * One row of comic.db (staticmodel or mememodel) as DatabaseHelper fills it: img is the picture
 * shown in lists, content the picture opened in the preview.
 */
public class DataModel {
    /**
     * One field per column; a column that is not set stays null.
     */
    private String title;
    private String img;
    /**
     * content may differ from img: img is for lists and content for the preview.
     */
    private String content;
    private String miaoshu;
    private String type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMiaoshu(String miaoshu) {
        this.miaoshu = miaoshu;
    }

    public void setType(String type) {
        this.type = type;
    }
}
