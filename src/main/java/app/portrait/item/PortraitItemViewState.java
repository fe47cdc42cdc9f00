/*
 * Base for the item states: it holds a data model, load result, selection flag and configuration,
 * and derives from them the origin, the selection-marker visibility and the icon tint. Subclasses
 * override every accessor and setter, so these derived getters read the subclass's values.
 */
package app.portrait.item;

import android.view.View;

import com.elvalia.portraitlib.view.main.model.Origin;
import com.elvalia.portraitlib.view.portrait.model.PortraitDataModel;

import kotlin.jvm.internal.DefaultConstructorMarker;

import portrait.segmentation.PortraitLoadResult;

public abstract class PortraitItemViewState {
    public final PortraitDataModel portraitDataModel;
    private PortraitLoadResult portraitLoadResult;
    private boolean isSelected;
    public final PortraitItemViewConfiguration portraitItemViewConfiguration;

    public final Origin getOrigin() {
        // Requires a non-null data model; a null one throws NullPointerException here.
        return getPortraitDataModel().getOrigin();
    }

    public PortraitDataModel getPortraitDataModel() {
        return this.portraitDataModel;
    }

    public PortraitItemViewConfiguration getPortraitItemViewConfiguration() {
        return this.portraitItemViewConfiguration;
    }

    public PortraitLoadResult getPortraitLoadResult() {
        return this.portraitLoadResult;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public void setPortraitLoadResult(PortraitLoadResult portraitLoadResult) {
        this.portraitLoadResult = portraitLoadResult;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public PortraitItemViewState(PortraitDataModel portraitDataModel, PortraitLoadResult portraitLoadResult, boolean isSelected, PortraitItemViewConfiguration portraitItemViewConfiguration) {
        this.portraitDataModel = portraitDataModel;
        this.portraitLoadResult = portraitLoadResult;
        this.isSelected = isSelected;
        this.portraitItemViewConfiguration = portraitItemViewConfiguration;
    }

    /**
     * The marker is ignored; subclasses pass null for it.
     */
    public PortraitItemViewState(PortraitDataModel portraitDataModel, PortraitLoadResult portraitLoadResult, boolean isSelected, PortraitItemViewConfiguration portraitItemViewConfiguration, DefaultConstructorMarker marker) {
        this(portraitDataModel, portraitLoadResult, isSelected, portraitItemViewConfiguration);
    }

    public final int getSelectedVisibility() {
        // GONE rather than INVISIBLE, so an unselected item's marker takes no layout space.
        return isSelected() ? View.VISIBLE : View.GONE;
    }

    public final int getIconTint() {
        // Needs a non-null configuration; with the default one the tint is -1.
        return getPortraitItemViewConfiguration().getIconTint();
    }
}
