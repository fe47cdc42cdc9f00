/*
 * Holds one shared instance that builds the six preset colours once and returns that same list on
 * every call. Each colour pairs an outer gradient and an inner gradient, both made from hex
 * strings with the value 45.
 */
package colorpicker.item;

import com.elvalia.portraitlib.view.portrait.japper.PortraitColor;
import com.elvalia.portraitlib.view.portrait.japper.PortraitGradient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The preset portrait colours, in picker order. The first is the overlay's default colour.
 */
public final class PortraitColorProvider {

    /**
     * Created eagerly when the class loads, so the list is filled exactly once.
     */
    public static final PortraitColorProvider instance = new PortraitColorProvider();

    private final List<PortraitColor> colors = new ArrayList<>();

    private PortraitColorProvider() {
        // Call order here is the picker order: inserting a line shifts every later index and can
        // change which colour comes first.
        add(new String[]{"#ffffff", "#ffffff"}, new String[]{"#8af4f7", "#7b64f2", "#d628f3"});
        add(new String[]{"#ffffff", "#ffffff"}, new String[]{"#f9d423", "#ff4e50"});
        add(new String[]{"#ffffff", "#ffffff"}, new String[]{"#43e97b", "#38f9d7"});
        add(new String[]{"#000000", "#000000"}, new String[]{"#fa709a", "#fee140"});
        add(new String[]{"#ffffff", "#ffffff"}, new String[]{"#30cfd0", "#330867"});
        add(new String[]{"#fdfbfb", "#ebedee"}, new String[]{"#ff0844", "#ffb199"});
    }

    private void add(String[] outer, String[] inner) {
        colors.add(new PortraitColor(new PortraitGradient(Arrays.asList(outer), 45),
                new PortraitGradient(Arrays.asList(inner), 45)));
    }

    public final List<PortraitColor> getColors() {
        // Returns the internal mutable list itself, so a change made by any caller is seen by
        // every other user of instance.
        return colors;
    }
}
