/*
 * An immutable holder for two int icon values and an x, y position.
 */
package live.twodimens.wallpaper.model;

public final class CanvasCropModel {
    private final int icon;
    private final int x;
    private final int y;
    private final int checkIcon;

    /**
     * The arguments come as icon, checkIcon, x, y, which differs from the field order, so
     * positional calls must pass checkIcon second.
     */
    public CanvasCropModel(int icon, int checkIcon, int x, int y) {
        this.icon = icon;
        this.checkIcon = checkIcon;
        this.x = x;
        this.y = y;
    }




    public final int getCheckIcon() {
        return checkIcon;
    }

    public final int getIcon() {
        return icon;
    }

    public final int getX() {
        return x;
    }

    public final int getY() {
        return y;
    }


}
