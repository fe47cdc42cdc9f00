/*
 * Binds a layout with a root linear layout and one recycler view, which is found by id at slot 1.
 * setVariable accepts the item id and stores the item, but executeBindings writes no view, so the
 * binding cycle only clears its dirty flag. Any use of the item happens through getItem.
 */
package portrait.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.portrait.BindingVariables;
import com.elvalia.portraitlib.R;
import portrait.viewstate.PortraitItemViewParams;

public class PortraitRecyclerBindingImpl extends PortraitRecyclerBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The recycler has no binding tag, so it is found by this id and placed in slot 1.
        sViewsWithIds.put(R.id.portraitRecyclerView, 1);
    }

    public final LinearLayout mboundView0;
    public long mDirtyFlags = -1L;

    public PortraitRecyclerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root at 0, found by tag, and the recycler at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public PortraitRecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItem(PortraitItemViewParams item) {
        // Stores the item only. No dirty bit is set and executeBindings() reads nothing, so a new item never
        // changes the views.
        this.item = item;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass, so hasPendingBindings turns false right after.
            mDirtyFlags = 0;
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
            // Sets 0x2, but executeBindings() only clears the bits, so a full rebind updates no view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BindingVariables.item == variableId) {
            // The cast fails with ClassCastException if the value under the item id is of another
            // type.
            setItem((PortraitItemViewParams) variable);
            return true;
        }
        // Any other id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
