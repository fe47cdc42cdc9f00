/*
 * Holds the display state of one color choice and builds the drawables the item layout shows for
 * it. Each of the two gradient drawables comes from the color's inner or outer definition: its
 * angle is mapped to a gradient orientation, and its hex string list is parsed into color ints by
 * HexColorParser. The mutable selected and selectable flags drive the stroke and the transparency,
 * and they also take part in equals and hashCode.
 */
package colorpicker.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;

import com.elvalia.portraitlib.R;

import com.elvalia.portraitlib.view.portrait.japper.PortraitColor;

import com.photo.portrait.util.common.GradientOrientationMapper;

import java.util.Objects;

public final class ColorPickerItemViewState {

    public final PortraitColor portraitColor;
    public boolean selected;
    public boolean selectable;

    public ColorPickerItemViewState(PortraitColor portraitColor,
                                    boolean selected,
                                    boolean selectable) {
        this.portraitColor = portraitColor;
        this.selected = selected;
        this.selectable = selectable;
    }

    /**
     * Unselectable items are drawn at half opacity, which matches the adapter's refusal to report
     * taps on them.
     */
    public final float getAlpha() {
        return selectable ? 1.0f : 0.5f;
    }

    public final Drawable createInnerDrawable(Context context) {
        GradientDrawable gradientDrawable = new GradientDrawable(
                GradientOrientationMapper.mapAngle(portraitColor.getInnerColor().getAngle()),
                HexColorParser.instance.parseHexColors(portraitColor.getInnerColor().getColorList()));
        gradientDrawable.setShape(GradientDrawable.OVAL);
        return gradientDrawable;
    }

    public final Drawable createOuterDrawable(Context context) {
        GradientDrawable gradientDrawable = new GradientDrawable(
                GradientOrientationMapper.mapAngle(portraitColor.getOuterColor().getAngle()),
                HexColorParser.instance.parseHexColors(portraitColor.getOuterColor().getColorList()));
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // The corner radius comes from a dimension resource, read in pixels for the current screen
        // density.
        gradientDrawable.setCornerRadius(
                context.getResources().getDimension(R.dimen.sizePortraitColorRadius)
        );
        return gradientDrawable;
    }

    public final PortraitColor getPortraitColor() {
        return portraitColor;
    }

    public final boolean isSelectable() {
        return selectable;
    }

    public final Drawable getSelectedStrokeDrawable(Context context) {
        // Only a selected item gets a stroke drawable; for any other item null is returned.
        return selected ? ContextCompat.getDrawable(context, R.color.stroke_selected_color) : null;
    }

    public final void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof ColorPickerItemViewState)) {
            return false;
        }

        ColorPickerItemViewState otherViewState = (ColorPickerItemViewState) other;
        return Objects.equals(portraitColor, otherViewState.portraitColor) &&
                selected == otherViewState.selected &&
                selectable == otherViewState.selectable;
    }

    @Override
    public int hashCode() {
        // The hash covers the same three fields as equals. For example, a null color with selected
        // true and selectable false gives 31*(31*0+1)+0 = 31. Because setSelected and
        // setSelectable change the hash, a state should not be changed while it sits in a hashed
        // collection.
        int result = portraitColor != null ? portraitColor.hashCode() : 0;
        result = 31 * result + (selected ? 1 : 0);
        result = 31 * result + (selectable ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ColorPickerItemViewState(portraitColor=" + portraitColor + ", isSelected=" + selected + ", selectable=" + selectable + ")";
    }
}
