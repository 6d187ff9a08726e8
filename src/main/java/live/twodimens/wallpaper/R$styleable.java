/*
 * Holds attrIds, a two-entry int array; the private constructor blocks instantiation.
 */
package live.twodimens.wallpaper;

public final class R$styleable {
        public static final int[] attrIds = {2130903169, 2130904366};

        private R$styleable() {}
    }
