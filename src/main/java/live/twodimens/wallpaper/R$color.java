/*
 * Empty final class whose private constructor stops any outside instantiation.
 */
package live.twodimens.wallpaper;

public final class R$color {
    private R$color() {}
}
