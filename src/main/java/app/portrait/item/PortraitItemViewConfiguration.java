/*
 * Holds how a preview item is sized and drawn: width, height and corner radius as dimension
 * resource ids, a drawable id for the failure icon, a selection mode and an icon tint. View
 * holders resolve the ids against resources when they are built, and item states read the failed
 * icon and tint from here. The masked constructor fills a default for each bit set in its mask.
 */
package app.portrait.item;

import com.elvalia.portraitlib.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PortraitItemViewConfiguration {
    /**
     * Public and non-final: changing a field does not resize or re-border an existing holder,
     * which reads it once in its constructor, but it does change equals and hashCode.
     */
    public int failedIconRes;
    public int iconTint;
    public int itemHeight;
    public int itemRadius;
    public int itemWidth;
    public PortraitSelectionMode portraitSelectionMode;

    public final int getFailedIconRes() {
        return this.failedIconRes;
    }

    public final int getIconTint() {
        return this.iconTint;
    }

    public final int getItemHeight() {
        return this.itemHeight;
    }

    public final int getItemRadius() {
        return this.itemRadius;
    }

    public final int getItemWidth() {
        return this.itemWidth;
    }

    public final PortraitSelectionMode getPortraitSelectionMode() {
        return this.portraitSelectionMode;
    }

    public PortraitItemViewConfiguration() {
        // Mask 63 sets all six bits, so every field takes its default, including a
        // StrokeSelectionMode built with its own defaults.
        this(0, 0, 0, 0, null, 0, 63, null);
    }

    public PortraitItemViewConfiguration(int itemWidth, int itemHeight, int itemRadius, int failedIconRes, PortraitSelectionMode portraitSelectionMode, int iconTint) {
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.itemRadius = itemRadius;
        this.failedIconRes = failedIconRes;
        this.portraitSelectionMode = portraitSelectionMode;
        this.iconTint = iconTint;
    }

    public PortraitItemViewConfiguration(int itemWidth, int itemHeight, int itemRadius, int failedIconRes, PortraitSelectionMode portraitSelectionMode, int iconTint, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2, 4, 8, 16 and 32 select the default for width, height, radius, failed icon,
        // selection mode and tint, in that order; a clear bit keeps the passed value. Mask 5, for
        // example, defaults width and radius and takes the other four from the arguments.
        this((mask & 1) != 0 ? R.dimen.backgroundSizeItem : itemWidth, (mask & 2) != 0 ? R.dimen.backgroundSizeItem : itemHeight, (mask & 4) != 0 ? R.dimen.backgroundItemBorderRadius : itemRadius, (mask & 8) != 0 ? R.drawable.ic_error_24px : failedIconRes, (mask & 16) != 0 ? new PortraitSelectionMode.StrokeSelectionMode(0, 0, 3, null) : portraitSelectionMode, (mask & 32) != 0 ? -1 : iconTint);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PortraitItemViewConfiguration)) {
            return false;
        }
        PortraitItemViewConfiguration portraitItemViewConfiguration = (PortraitItemViewConfiguration) obj;
        return this.itemWidth == portraitItemViewConfiguration.itemWidth && this.itemHeight == portraitItemViewConfiguration.itemHeight && this.itemRadius == portraitItemViewConfiguration.itemRadius && this.failedIconRes == portraitItemViewConfiguration.failedIconRes && Intrinsics.areEqual(this.portraitSelectionMode, portraitItemViewConfiguration.portraitSelectionMode) && this.iconTint == portraitItemViewConfiguration.iconTint;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier fold over the six fields in constructor order, with a null
        // selection mode counted as 0.
        int result = ((((((this.itemWidth * 31) + this.itemHeight) * 31) + this.itemRadius) * 31) + this.failedIconRes) * 31;
        PortraitSelectionMode portraitSelectionMode = this.portraitSelectionMode;
        return ((result + (portraitSelectionMode != null ? portraitSelectionMode.hashCode() : 0)) * 31) + this.iconTint;
    }

    @Override
    public String toString() {
        return "PortraitItemViewConfiguration(itemWidth=" + this.itemWidth + ", itemHeight=" + this.itemHeight + ", itemRadius=" + this.itemRadius + ", failedIconRes=" + this.failedIconRes + ", portraitSelectionMode=" + this.portraitSelectionMode + ", iconTint=" + this.iconTint + ")";
    }
}
