/*
 * An immutable pair of int values, icon and bigIcon, set once in the constructor and exposed
 * through getters.
 */
package live.twodimens.wallpaper.model;

public final class CanvasFrameModel {


    private final int icon;
    private final int bigIcon;


    public CanvasFrameModel(int icon,int bigIcon) {
        this.icon = icon;
        this.bigIcon = bigIcon;
    }

    public final int getBigIcon() {
        return bigIcon;
    }

    public final int getIcon() {
        return icon;
    }
}
