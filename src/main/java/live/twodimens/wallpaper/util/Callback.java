/*
 * Single-method hook called to signal that some operation has finished.
 */
package live.twodimens.wallpaper.util;

public interface Callback {
    void onComplete();
}
