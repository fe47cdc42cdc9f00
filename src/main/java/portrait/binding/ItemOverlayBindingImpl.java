/*
 * Binds an item overlay layout whose only bound value is the preview frame's visibility, taken
 * from the item's selected visibility. setItem, or setVariable with the item id, stores the item,
 * sets dirty bit 0x1, notifies listeners and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings takes and clears the flags under the lock, then reads the item and writes the
 * visibility when either bit is set.
 */
package portrait.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.portrait.BindingVariables;
import com.elvalia.portraitlib.R;
import app.portrait.item.NonePortraitItemViewState;
import app.portrait.item.PortraitItemViewState;

public class ItemOverlayBindingImpl extends ItemOverlayBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by id rather than by binding tag go to these array slots: 2 is the container
        // frame and 3 is the preview image.
        sViewsWithIds.put(R.id.containerItem, 2);
        sViewsWithIds.put(R.id.imageViewPreview, 3);
    }

    /**
     * The constructor's invalidateAll replaces this starting -1 with 0x2.
     */
    public long mDirtyFlags = -1L;

    public ItemOverlayBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ItemOverlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go by position: index 0 is the card, 2 the container frame and 1 the preview
        // frame found by tag, and 3 the preview image. The frame order here differs from the index
        // order.
        super(bindingComponent, root, 0
                , (CardView) bindings[0]
                , (FrameLayout) bindings[2]
                , (FrameLayout) bindings[1]
                , (AppCompatImageView) bindings[3]
        );
        // Only the views found by tag have their tags cleared. The id-mapped views at 2 and 3 are
        // left as they are.
        this.cardView.setTag(null);
        this.previewFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItem(NonePortraitItemViewState item) {
        this.item = item;
        synchronized (this) {
            // OR keeps a pending full rebind (0x2), so after invalidateAll then setItem the flags
            // are 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Listeners are notified under the item variable id before the rebind is scheduled.
        notifyPropertyChanged(BindingVariables.item);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The copy and the clear happen in one locked block, so a setItem that runs during the
            // pass sets bit 0x1 again and is applied on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PortraitItemViewState item = this.item;

        // Stays 0, which is View.VISIBLE, when the item is null.
        int itemSelectedVisibility = 0;

        // 0x3 is 0x1 | 0x2: the item changed, or the full rebind set by invalidateAll().
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // read item.selectedVisibility
                itemSelectedVisibility = item.getSelectedVisibility();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.previewFrame.setVisibility(itemSelectedVisibility);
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BindingVariables.item == variableId) {
            setItem((NonePortraitItemViewState) variable);
            return true;
        }
        // Any other variable id is rejected and leaves the item unchanged.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
