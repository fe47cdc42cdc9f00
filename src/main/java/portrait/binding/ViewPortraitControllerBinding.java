/*
 * Data binding for the portrait controller layout: it maps the root LinearLayout and three views
 * with ids, and rebuilds the tab layout from selection. setSelection sets a dirty bit and requests
 * a rebind. executeBindings reads and clears the flags under the object's lock, then loads the
 * tabs when either bit is set. The constructor calls invalidateAll, so the first pass loads the
 * tabs.
 */
package portrait.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.elvalia.portraitlib.PortraitMainTabBindingAdapterKt;
import com.elvalia.portraitlib.R;
import com.elvalia.portraitlib.view.portrait.selection.color.ColorSelectionView;
import com.elvalia.portraitlib.view.portrait.selection.portrait.ImagePortraitSelectionView;

import app.portrait.BindingVariables;
import app.portrait.PortraitControllerInitialViewState;

/**
 * Binding of view_portrait_controller: the colour and portrait panels and the tab layout, whose
 * tabs are built from selection.
 */
public class ViewPortraitControllerBinding extends ColorTabBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The numbers are slots in the array that mapBindings fills; slot 0 is the root, which has
        // no id entry.
        sViewsWithIds.put(R.id.colorSelectionView, 1);
        sViewsWithIds.put(R.id.imagePortraitSelectionView, 2);
        sViewsWithIds.put(R.id.tabLayoutPortrait, 3);
    }

    public final LinearLayout mboundView0;
    /**
     * Bit 0x1 is selection and bit 0x2 the full rebind.
     */
    public long mDirtyFlags = -1L;

    public ViewPortraitControllerBinding(DataBindingComponent bindingComponent, View root) {
        // 4 is the array size: the root plus three views with ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ViewPortraitControllerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ColorSelectionView) bindings[1]
                , (ImagePortraitSelectionView) bindings[2]
                , (TabLayout) bindings[3]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setSelection(PortraitControllerInitialViewState selection) {
        this.selection = selection;
        synchronized (this) {
            // OR keeps a pending full-rebind bit instead of overwriting it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.selection);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x3 covers both bits, so a new selection or invalidateAll loads the tabs; with no bit
        // set the pass does nothing.
        if ((dirtyFlags & 0x3L) != 0) {
            PortraitMainTabBindingAdapterKt.loadPortraitMainTabs(this.tabLayout, this.selection);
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
            // Plain assignment is enough: executeBindings tests both bits together, so the
            // full-rebind bit alone covers the selection bind.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BindingVariables.selection == variableId) {
            setSelection((PortraitControllerInitialViewState) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers 0 observed fields, so no field change asks for a rebind.
        return false;
    }
}
