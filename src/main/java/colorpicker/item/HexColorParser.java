/*
 * Turns a list of hex color strings into an int array for gradient drawables, with one entry per
 * string in list order.
 */
package colorpicker.item;

import android.graphics.Color;

import kotlin.collections.CollectionsKt;

import java.util.Iterator;
import java.util.List;

public final class HexColorParser {

    public final int[] parseHexColors(List<String> hexColorList) {
        int[] hexColors = new int[hexColorList.size()];
        Iterator<String> iterator = hexColorList.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            String colorHexString = iterator.next();
            int nextIndex = index + 1;
            // Guard against index overflow
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB" and throws
            // IllegalArgumentException for anything else, which ends the whole parse; "#FF0000"
            // becomes 0xFFFF0000 because a missing alpha counts as opaque.
            hexColors[index] = Color.parseColor(colorHexString);
            index = nextIndex;
        }
        return hexColors;
    }

    public static final HexColorParser instance = new HexColorParser();
}
