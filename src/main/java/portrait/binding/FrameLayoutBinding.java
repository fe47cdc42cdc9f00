/*
 * Holds the one frame layout of a layout as a final field, and passes the binding component, root
 * view and local field count on to ViewDataBinding.
 */
package portrait.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameLayoutBinding extends ViewDataBinding {
    public final FrameLayout frame;

    public FrameLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              FrameLayout frame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frame = frame;
    }

}
