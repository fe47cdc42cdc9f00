/*
 * Builds the starting item list for the picker, with one state per color from
 * PortraitColorProvider in the provider's order, each unselected and selectable. Every call makes
 * a new list, so a caller may change its copy freely.
 */
package colorpicker.item;

import com.elvalia.portraitlib.view.portrait.japper.PortraitColor;

import java.util.ArrayList;
import java.util.List;

public final class ColorPickerItemsFactory {

    public final List<ColorPickerItemViewState> createDefaultItems() {
        final ArrayList<ColorPickerItemViewState> colorPickerItems = new ArrayList<>();
        for (PortraitColor portraitColor : PortraitColorProvider.instance.getColors()) {
            colorPickerItems.add(new ColorPickerItemViewState(portraitColor, false, true));
        }
        return colorPickerItems;
    }

    public static final ColorPickerItemsFactory instance = new ColorPickerItemsFactory();
}
