package portrait.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.portrait.ViewIds;

public class RecyclerBindingImpl extends RecyclerBinding {

    public static final ViewDataBinding.e_2 sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The id maps to slot 1, the RecyclerView passed to the superclass; slot 0 is the root.
        sViewsWithIds.put(ViewIds.recyclerViewColorSelection, 1);
    }

    public final RelativeLayout mboundView0;
    public long mDirtyFlags = -1L;

    public RecyclerBindingImpl(d.l.e_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.z(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public RecyclerBindingImpl(d.l.e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        K(root);
        v();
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
            mDirtyFlags = 0x1L;
        }
        D();
    }
}
