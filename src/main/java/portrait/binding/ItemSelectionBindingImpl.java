/*
 * Binds a color picker item layout. The root's alpha and the backgrounds of three child views come
 * from a ColorPickerItemViewState. setItem stores the item, sets bit 0x1, notifies listeners under
 * colorItem and requests a rebind, and setVariable sends only the colorItem id to it.
 * executeBindings takes and clears the flags, asks the item for its alpha and for three drawables
 * built with the root view's context, then writes them. All four views are found by binding tag,
 * so no id table is used.
 */
package portrait.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.portrait.BindingVariables;
import colorpicker.item.ColorPickerItemViewState;

public class ItemSelectionBindingImpl extends ItemSelectionBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There are no id-mapped views, because all four bound views carry binding tags.
     */
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Slots 0 to 3 hold the root layout, the stroke view and two image views. Their cast order in
     * the constructor follows the slot numbers.
     */
    public final RelativeLayout mboundView0;
    public final AppCompatImageView mboundView2;
    public final AppCompatImageView mboundView3;
    public final View mboundView1;
    /**
     * Bit 0x1 is item and bit 0x2 is the full rebind set by invalidateAll(). Every write in executeBindings() is tested with
     * 0x3.
     */
    public long mDirtyFlags = -1L;

    public ItemSelectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 4 is the array size and matches the highest tag index, 3, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ItemSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItem(ColorPickerItemViewState item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are notified under colorItem, the same id that setVariable accepts.
        notifyPropertyChanged(BindingVariables.colorItem);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ColorPickerItemViewState item = this.item;
        // A null item leaves the alpha at 0.0f, which makes the root fully transparent, and all
        // three backgrounds null.
        float itemAlpha = 0.0f;
        Drawable itemSelectedStrokeDrawable = null;
        Drawable itemCreateInnerDrawable = null;
        Drawable itemCreateOuterDrawable = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // The three drawables are requested again on each pass that has a dirty bit, not only
            // when the item reference changes.
            if (item != null) {
                // read item.getSelectedStrokeDrawable(context)
                itemSelectedStrokeDrawable = item.getSelectedStrokeDrawable(getRoot().getContext());
                // read item.alpha
                itemAlpha = item.getAlpha();
                // read item.createInnerDrawable(context)
                itemCreateInnerDrawable = item.createInnerDrawable(getRoot().getContext());
                // read item.createOuterDrawable(context)
                itemCreateOuterDrawable = item.createOuterDrawable(getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // View.setAlpha exists from API 11, so builds reporting a lower SDK skip the alpha and
            // keep only the backgrounds.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.mboundView0.setAlpha(itemAlpha);
            }
            // Slot 1 gets the selected stroke, slot 2 the outer drawable and slot 3 the inner
            // drawable.
            ViewBindingAdapter.setBackground(this.mboundView1, itemSelectedStrokeDrawable);
            ViewBindingAdapter.setBackground(this.mboundView2, itemCreateOuterDrawable);
            ViewBindingAdapter.setBackground(this.mboundView3, itemCreateInnerDrawable);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x2, which the 0x3 masks in executeBindings treat
            // like a changed item.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BindingVariables.colorItem == variableId) {
            setItem((ColorPickerItemViewState) variable);
            return true;
        }
        // Any id other than colorItem is rejected, including the item id used by the other item
        // bindings here.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
