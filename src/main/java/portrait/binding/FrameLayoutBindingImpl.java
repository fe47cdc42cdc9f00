package portrait.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public class FrameLayoutBindingImpl extends FrameLayoutBinding {

    public static final ViewDataBinding.e_2 sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, so t() reports pending work until h() clears it.
     */
    public long mDirtyFlags = -1L;

    public FrameLayoutBindingImpl(d.l.e_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.z(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public FrameLayoutBindingImpl(d.l.e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[0]
        );
        this.frame.setTag(null);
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
            // 0x1 is the only bit this class uses; it marks a full rebind.
            mDirtyFlags = 0x1L;
        }
        D();
    }
}
