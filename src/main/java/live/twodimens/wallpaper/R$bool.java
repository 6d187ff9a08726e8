/*
 * Declares no members; the private constructor keeps other classes from creating instances.
 */
package live.twodimens.wallpaper;

public final class R$bool {
    private R$bool() {}
}
