package live.twodimens.wallpaper.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Keyboard skin pictures bundled in assets/keyboard. getData holds the 8 type-strip pictures
 * first and the first tab's grid after them; getData2 to getData5 are the other tabs' grids.
 * Each call returns a new modifiable list.
 */
public class KeyboardModel {
    private static final String PATH = "file:///android_asset/keyboard/";

    public static List<String> getData() {
        // The first 8 entries are the strip and the next 8 are the first tab's grid; both use k1
        // to k8.
        return paths(1, 2, 3, 4, 5, 6, 7, 8,
                1, 2, 3, 4, 5, 6, 7, 8);
    }

    public static List<String> getData2() {
        return paths(2, 4, 6, 8, 1, 3);
    }

    public static List<String> getData3() {
        return paths(8, 7, 3, 1, 5, 2);
    }

    public static List<String> getData4() {
        return paths(5, 6, 7, 4, 2, 8);
    }

    public static List<String> getData5() {
        return paths(1, 5, 3, 7, 6, 4);
    }

    private static List<String> paths(int... numbers) {
        List<String> list = new ArrayList<>();
        for (int n : numbers) {
            list.add(PATH + "k" + n + ".png");
        }
        return list;
    }
}
