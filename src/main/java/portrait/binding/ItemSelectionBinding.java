package portrait.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import colorpicker.item.ColorPickerItemViewState;

public abstract class ItemSelectionBinding extends ViewDataBinding {
    public ColorPickerItemViewState item;

    public ItemSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public ColorPickerItemViewState getItem() {
        return item;
    }

    /**
     * Implementations must mark the item dirty, or the next executeBindings() keeps the old drawables.
     */
    public abstract void setItem(ColorPickerItemViewState item);
}
