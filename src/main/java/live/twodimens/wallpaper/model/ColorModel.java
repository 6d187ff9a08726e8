/*
 * Builds colour cards from ten fixed palettes of ten shades each. Each colorsN method returns a
 * fresh list of ColorListModel entries, and getColors takes four shades from every palette to make
 * one card per palette, ten cards in all. Nothing is cached, so every call allocates new lists and
 * entries.
 */
package live.twodimens.wallpaper.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A colour card of four colours, plus the ten palettes shown by ColorActivity. Each colour's img
 * is the "#RRGGBB" string drawn as the swatch and its title the same code, which is shown and
 * copied.
 */
public class ColorModel {

    /**
     * This field is public and mutable, and the card keeps the list it was given rather than a
     * copy.
     */
    public List<ColorListModel> colors;

    public ColorModel(List<ColorListModel> colors) {
        this.colors = colors;
    }

    /**
     * One card a palette: its 200, 400, 600 and 800 shades.
     */
    public static List<ColorModel> getColors() {
        List<ColorModel> list = new ArrayList<>();
        // The order of these adds is the order of the cards in the returned list.
        List<List<ColorListModel>> palettes = new ArrayList<>();
        palettes.add(colors1());
        palettes.add(colors2());
        palettes.add(colors3());
        palettes.add(colors4());
        palettes.add(colors5());
        palettes.add(colors6());
        palettes.add(colors7());
        palettes.add(colors8());
        palettes.add(colors9());
        palettes.add(colors10());
        // Each palette must hold at least nine entries, because index 8 is read. With these
        // ten-code palettes, indices 0, 1, 3, 5, 7 and 9 go unused. Example for colors1: indices
        // 2, 4, 6 and 8 give #F48FB1, #EC407A, #D81B60 and #AD1457.
        for (List<ColorListModel> palette : palettes) {
            List<ColorListModel> card = new ArrayList<>();
            card.add(palette.get(2));
            card.add(palette.get(4));
            card.add(palette.get(6));
            card.add(palette.get(8));
            list.add(new ColorModel(card));
        }
        return list;
    }

    // 粉色
    public static List<ColorListModel> colors1() {
        // The codes run from lightest at index 0 to darkest at index 9, and getColors relies on
        // that order.
        return palette("#FCE4EC", "#F8BBD0", "#F48FB1", "#F06292", "#EC407A",
                "#E91E63", "#D81B60", "#C2185B", "#AD1457", "#880E4F");
    }

    // 红色
    public static List<ColorListModel> colors2() {
        return palette("#FFEBEE", "#FFCDD2", "#EF9A9A", "#E57373", "#EF5350",
                "#F44336", "#E53935", "#D32F2F", "#C62828", "#B71C1C");
    }

    // 橙色
    public static List<ColorListModel> colors3() {
        return palette("#FFF3E0", "#FFE0B2", "#FFCC80", "#FFB74D", "#FFA726",
                "#FF9800", "#FB8C00", "#F57C00", "#EF6C00", "#E65100");
    }

    // 黄色
    public static List<ColorListModel> colors4() {
        return palette("#FFFDE7", "#FFF9C4", "#FFF59D", "#FFF176", "#FFEE58",
                "#FFEB3B", "#FDD835", "#FBC02D", "#F9A825", "#F57F17");
    }

    // 紫色
    public static List<ColorListModel> colors5() {
        return palette("#F3E5F5", "#E1BEE7", "#CE93D8", "#BA68C8", "#AB47BC",
                "#9C27B0", "#8E24AA", "#7B1FA2", "#6A1B9A", "#4A148C");
    }

    // 绿色
    public static List<ColorListModel> colors6() {
        return palette("#E8F5E9", "#C8E6C9", "#A5D6A7", "#81C784", "#66BB6A",
                "#4CAF50", "#43A047", "#388E3C", "#2E7D32", "#1B5E20");
    }

    // 蓝色
    public static List<ColorListModel> colors7() {
        return palette("#E3F2FD", "#BBDEFB", "#90CAF9", "#64B5F6", "#42A5F5",
                "#2196F3", "#1E88E5", "#1976D2", "#1565C0", "#0D47A1");
    }

    // 青色
    public static List<ColorListModel> colors8() {
        return palette("#E0F7FA", "#B2EBF2", "#80DEEA", "#4DD0E1", "#26C6DA",
                "#00BCD4", "#00ACC1", "#0097A7", "#00838F", "#006064");
    }

    // 棕色
    public static List<ColorListModel> colors9() {
        return palette("#EFEBE9", "#D7CCC8", "#BCAAA4", "#A1887F", "#8D6E63",
                "#795548", "#6D4C41", "#5D4037", "#4E342E", "#3E2723");
    }

    // 灰色
    public static List<ColorListModel> colors10() {
        return palette("#FAFAFA", "#F5F5F5", "#EEEEEE", "#E0E0E0", "#BDBDBD",
                "#9E9E9E", "#757575", "#616161", "#424242", "#212121");
    }

    /**
     * Each code fills both fields of its entry, so the shown title always matches the drawn
     * swatch. The order is kept, and no code is checked for format.
     */
    private static List<ColorListModel> palette(String... codes) {
        List<ColorListModel> list = new ArrayList<>();
        for (String code : codes) {
            list.add(new ColorListModel(code, code));
        }
        return list;
    }
}
