/*
 * Models the item's border style: the stroke variant carries the color and width that the view
 * holders pass to GradientDrawable.setStroke, and any other mode, or null, makes them draw no
 * border.
 */
package app.portrait.item;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class PortraitSelectionMode {

    public PortraitSelectionMode() {
    }

    public PortraitSelectionMode(DefaultConstructorMarker marker) {
        this();
    }

   /**
   * Simple Stroke Selection
   */

    public static final class StrokeSelectionMode extends PortraitSelectionMode {
        public final int color;
        /**
         * Width in pixels, as GradientDrawable.setStroke takes it.
         */
        public final int width;

        public final int getColor() {
            return this.color;
        }

        public final int getWidth() {
            return this.width;
        }

        public StrokeSelectionMode(int color, int width) {
            super(null);
            this.color = color;
            this.width = width;
        }

        /**
         * Bit 1 defaults color to -1 and bit 2 defaults width to 8; the no-argument constructor
         * sets both bits.
         */
        public StrokeSelectionMode(int color, int width, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? -1 : color, (mask & 2) != 0 ? 8 : width);
        }

        public StrokeSelectionMode() {
            this(0, 0, 3, null);
        }
    }
}
