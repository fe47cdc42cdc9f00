/*
 * Holds the views of a layout with a color selection view, an image portrait selection view and a
 * tab layout, together with a selection state. A subclass passes the three views in through the
 * constructor and implements setSelection.
 */
package portrait.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.elvalia.portraitlib.view.portrait.selection.color.ColorSelectionView;
import com.elvalia.portraitlib.view.portrait.selection.portrait.ImagePortraitSelectionView;

import app.portrait.PortraitControllerInitialViewState;

public abstract class ColorTabBinding extends ViewDataBinding {
    public final ColorSelectionView colorView;
    public final ImagePortraitSelectionView portraitView;
    public final TabLayout tabLayout;
    /**
     * This field is public and not final, and this class has no getter for it. The abstract
     * setSelection is the declared way to change it.
     */
    public PortraitControllerInitialViewState selection;

    public ColorTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
                           ColorSelectionView colorView, ImagePortraitSelectionView portraitView,
                           TabLayout tabLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.colorView = colorView;
        this.portraitView = portraitView;
        this.tabLayout = tabLayout;
    }

    public abstract void setSelection(PortraitControllerInitialViewState selection);

}
