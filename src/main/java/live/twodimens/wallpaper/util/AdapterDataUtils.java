/*
 * Builds the fixed choices for the editing lists: background colours, crop ratios, frame overlays,
 * general colours and graffiti colours. Every call builds its list anew, so changes one adapter
 * makes never reach another.
 */
package live.twodimens.wallpaper.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import live.twodimens.wallpaper.R;
import live.twodimens.wallpaper.model.CanvasCropModel;
import live.twodimens.wallpaper.model.CanvasFrameModel;

/**
 * Fixed lists for the editing adapters. Each call returns a new list the adapter may change.
 */
public class AdapterDataUtils {

    public static List<Integer> getCanvasBgColors() {
        // Arrays.asList is fixed-size, so its values are copied into an ArrayList that can grow or
        // shrink. The colours are ARGB ints with full alpha, starting with white and then black.
        return new ArrayList<>(Arrays.asList(0xFFFFFFFF, 0xFF000000, 0xFFF44336, 0xFFFF9800,
                0xFFFFEB3B, 0xFF4CAF50, 0xFF2196F3, 0xFF9C27B0));
    }

    /**
     * Crop ratios x:y, each with its normal and checked icon.
     */
    public static List<CanvasCropModel> getCanvasCropList() {
        // The last two numbers are x then y. GifEditorActivity makes the canvas width * y / x
        // tall, so 9:16 gives a portrait canvas and 16:9 a landscape one.
        List<CanvasCropModel> list = new ArrayList<>();
        list.add(new CanvasCropModel(R.drawable.canvas_crop_1_1, R.drawable.canvas_crop_1_1_checked, 1, 1));
        list.add(new CanvasCropModel(R.drawable.canvas_crop_3_4, R.drawable.canvas_crop_3_4_checked, 3, 4));
        list.add(new CanvasCropModel(R.drawable.canvas_crop_4_3, R.drawable.canvas_crop_4_3_checked, 4, 3));
        list.add(new CanvasCropModel(R.drawable.canvas_crop_9_16, R.drawable.canvas_crop_9_16_checked, 9, 16));
        list.add(new CanvasCropModel(R.drawable.canvas_crop_16_9, R.drawable.canvas_crop_16_9_checked, 16, 9));
        return list;
    }

    public static List<CanvasFrameModel> getCanvasFrameList() {
        List<CanvasFrameModel> list = new ArrayList<>();
        // The big icon is drawn over the canvas: none, or a border.
        list.add(new CanvasFrameModel(R.drawable.placeholder_icon, android.R.color.transparent));
        list.add(new CanvasFrameModel(R.drawable.placeholder_icon_checked, R.drawable.canvas_frame));
        return list;
    }

    public static List<Integer> getColors() {
        // Ten colours, with black first and white second.
        return new ArrayList<>(Arrays.asList(0xFF000000, 0xFFFFFFFF, 0xFFF44336, 0xFFE91E63,
                0xFFFF9800, 0xFFFFEB3B, 0xFF4CAF50, 0xFF00BCD4, 0xFF2196F3, 0xFF9C27B0));
    }

    public static List<Integer> getGraffitiColors() {
        // Seven colours, with black and white last.
        return new ArrayList<>(Arrays.asList(0xFFF44336, 0xFFFFEB3B, 0xFF4CAF50, 0xFF2196F3,
                0xFF9C27B0, 0xFF000000, 0xFFFFFFFF));
    }
}
