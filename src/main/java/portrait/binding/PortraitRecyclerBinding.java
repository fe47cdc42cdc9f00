/*
 * Holds a recycler view and a PortraitItemViewParams item for a list layout. The item is read with
 * getItem and set through the abstract setItem.
 */
package portrait.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import portrait.viewstate.PortraitItemViewParams;

public abstract class PortraitRecyclerBinding extends ViewDataBinding {
    /**
     * This field is public and not final, and it can be assigned without going through setItem.
     */
    public PortraitItemViewParams item;
    public final RecyclerView recyclerView;

    public PortraitRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public PortraitItemViewParams getItem() {
        return item;
    }

    public abstract void setItem(PortraitItemViewParams item);
}
