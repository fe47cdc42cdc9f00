package portrait.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.portrait.ViewIds;
import portrait.viewstate.PortraitItemViewParams;

public class PortraitRecyclerBindingImpl extends PortraitRecyclerBinding {

    public static final ViewDataBinding.e_2 sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.portraitRecyclerView, 1);
    }

    public final LinearLayout mboundView0;
    public long mDirtyFlags = -1L;

    public PortraitRecyclerBindingImpl(d.l.e_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.z(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public PortraitRecyclerBindingImpl(d.l.e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        K(root);
        v();
    }

    @Override
    public void setItem(PortraitItemViewParams item) {
        // Stores the item only. No dirty bit is set and h() reads nothing, so a new item never
        // changes the views.
        this.item = item;
    }

    @Override
    public void h() {
        synchronized (this) {
            mDirtyFlags = 0;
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
            // Sets 0x2, but h() only clears the bits, so a full rebind updates no view.
            mDirtyFlags = 0x2L;
        }
        D();
    }
}
