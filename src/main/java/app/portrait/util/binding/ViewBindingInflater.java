package app.portrait.util.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Inflates a data-binding layout for a list item, sized by its parent but not attached to it.
 */
public final class ViewBindingInflater {

    private ViewBindingInflater() {
    }

    public static <T extends ViewDataBinding> T inflate(ViewGroup parent, int layoutId) {
        return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
    }
}
