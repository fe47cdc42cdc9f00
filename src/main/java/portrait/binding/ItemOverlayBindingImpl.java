package portrait.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.portrait.BindingVariables;
import app.portrait.ViewIds;
import app.portrait.item.NonePortraitItemViewState;
import app.portrait.item.PortraitItemViewState;

public class ItemOverlayBindingImpl extends ItemOverlayBinding {

    public static final ViewDataBinding.e_2 sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 2 and 3, which become containerFrame and previewImage; only cardView
        // and previewFrame get their tags reset.
        sViewsWithIds.put(ViewIds.containerItem, 2);
        sViewsWithIds.put(ViewIds.imageViewPreview, 3);
    }

    public long mDirtyFlags = -1L;

    public ItemOverlayBindingImpl(d.l.e_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.z(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ItemOverlayBindingImpl(d.l.e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CardView) bindings[0]
                , (FrameLayout) bindings[2]
                , (FrameLayout) bindings[1]
                , (AppCompatImageView) bindings[3]
        );
        this.cardView.setTag(null);
        this.previewFrame.setTag(null);
        K(root);
        v();
    }

    @Override
    public void setItem(NonePortraitItemViewState item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        a(BindingVariables.item);
        super.D();
    }

    @Override
    public void h() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read as PortraitItemViewState, so only getSelectedVisibility from that type is used.
        PortraitItemViewState item = this.item;

        // With a null item this stays 0 (View.VISIBLE), so the selection frame shows.
        int itemSelectedVisibility = 0;

        // 0x3 is 0x1 | 0x2: the item changed, or the full rebind set by v().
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
    public boolean t() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void v() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        D();
    }
}
