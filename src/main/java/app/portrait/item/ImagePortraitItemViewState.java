/*
 * Holds the display state of one image portrait item and derives from it what the item's views
 * need: the failure-indicator and progress-overlay visibility, the failed icon and the progress
 * text. The data model and configuration are fixed at construction. The load result and selection
 * flag change in place through the setters. Each derived getter reads through the overridden
 * accessors, so it reflects the latest setter call, and equality and hashing cover all four
 * values.
 */
package app.portrait.item;

import android.view.View;

import com.elvalia.portraitlib.view.portrait.model.PortraitDataModel;

import kotlin.jvm.internal.Intrinsics;

import portrait.segmentation.PortraitLoadResult;

public final class ImagePortraitItemViewState extends PortraitItemViewState {
    /**
     * These fields shadow the base class's copies, which the super call also fills; every accessor
     * and setter is overridden to use only these.
     */
    public final PortraitDataModel portraitDataModel;
    public PortraitLoadResult portraitLoadResult;
    public boolean isSelected;
    public final PortraitItemViewConfiguration portraitItemViewConfiguration;

    public ImagePortraitItemViewState(PortraitDataModel portraitDataModel,
                                      PortraitLoadResult portraitLoadResult,
                                      boolean isSelected, PortraitItemViewConfiguration portraitItemViewConfiguration) {
        // The null is the constructor marker; the base ignores it and delegates to its
        // four-argument constructor.
        super(portraitDataModel, portraitLoadResult, isSelected, portraitItemViewConfiguration, null);
        this.portraitDataModel = portraitDataModel;
        this.portraitLoadResult = portraitLoadResult;
        this.isSelected = isSelected;
        this.portraitItemViewConfiguration = portraitItemViewConfiguration;
    }

    @Override
    public PortraitDataModel getPortraitDataModel() {
        return this.portraitDataModel;
    }

    @Override
    public PortraitLoadResult getPortraitLoadResult() {
        return this.portraitLoadResult;
    }

    @Override
    public boolean isSelected() {
        return this.isSelected;
    }

    @Override
    public PortraitItemViewConfiguration getPortraitItemViewConfiguration() {
        return this.portraitItemViewConfiguration;
    }

    @Override
    public void setPortraitLoadResult(PortraitLoadResult portraitLoadResult) {
        this.portraitLoadResult = portraitLoadResult;
    }

    @Override
    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public final int getLoadedVisibility() {
        PortraitLoadResult portraitLoadResult = getPortraitLoadResult();
        // Visible only when a load result exists and reports that segmentation failed. A null
        // result or any other state hides it.
        return (portraitLoadResult == null || !portraitLoadResult.isSegmentationFailed()) ? View.GONE : View.VISIBLE;
    }

    /**
     * Delegates to the configuration, which must not be null; with the default configuration this
     * is R.drawable.ic_error_24px.
     */
    public final int getFailedIconRes() {
        return getPortraitItemViewConfiguration().getFailedIconRes();
    }

    /**
     * VISIBLE only when segmentation is in progress and either the result is a Remote one or the
     * item is selected. For example, an unselected item with an in-progress non-Remote result
     * stays GONE, and so does a selected item whose result is null.
     */
    public final int getOverlayVisibility() {
        boolean combined = getPortraitLoadResult() instanceof PortraitLoadResult.Remote;
        int visibility = View.GONE;
        if (combined || isSelected()) {
            PortraitLoadResult portraitLoadResult = getPortraitLoadResult();
            if (portraitLoadResult != null && portraitLoadResult.isSegmentationInProgress()) {
                visibility = View.VISIBLE;
            }
        }
        return visibility;
    }

    /**
     * The sign goes before the number, and the int cast drops any fraction: a progress of 42.7
     * gives "%42". With no load result, StringBuilder appends the null as "null", giving "%null".
     */
    public final String getProgressText() {
        StringBuilder sb = new StringBuilder();
        sb.append('%');
        PortraitLoadResult portraitLoadResult = getPortraitLoadResult();
        sb.append(portraitLoadResult != null ? Integer.valueOf((int) portraitLoadResult.getProgressPercent()) : null);
        return sb.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Exact-class match: a NonePortraitItemViewState holding the same four values is never
        // equal to this one.
        if (!(obj instanceof ImagePortraitItemViewState)) {
            return false;
        }
        ImagePortraitItemViewState imagePortraitItemViewState = (ImagePortraitItemViewState) obj;
        // Intrinsics.areEqual is a null-safe equals, so two null models or load results compare
        // equal.
        return Intrinsics.areEqual(getPortraitDataModel(), imagePortraitItemViewState.getPortraitDataModel()) &&
               Intrinsics.areEqual(getPortraitLoadResult(), imagePortraitItemViewState.getPortraitLoadResult()) &&
               isSelected() == imagePortraitItemViewState.isSelected() &&
               Intrinsics.areEqual(getPortraitItemViewConfiguration(), imagePortraitItemViewState.getPortraitItemViewConfiguration());
    }

    /**
     * Folds ((model*31 + loadResult)*31 + selected)*31 + configuration, with null as 0, selected
     * as 1 or 0, and int overflow wrapping. A model hash of 1, a null result, selected and a null
     * configuration give ((31 + 0)*31 + 1)*31 = 29822. A setter call changes the hash, so an
     * instance must not be mutated while it is a key in a hash-based collection.
     */
    @Override
    public int hashCode() {
        PortraitDataModel portraitDataModel = getPortraitDataModel();
        int configurationHash = 0;
        int dataModelHash = (portraitDataModel != null ? portraitDataModel.hashCode() : 0) * 31;
        PortraitLoadResult portraitLoadResult = getPortraitLoadResult();
        int loadResultHash = (dataModelHash + (portraitLoadResult != null ? portraitLoadResult.hashCode() : 0)) * 31;
        int selectedHash = isSelected() ? 1 : 0;
        int selectedResult = (loadResultHash + selectedHash) * 31;
        PortraitItemViewConfiguration portraitItemViewConfiguration = getPortraitItemViewConfiguration();
        if (portraitItemViewConfiguration != null) {
            configurationHash = portraitItemViewConfiguration.hashCode();
        }
        return selectedResult + configurationHash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ImagePortraitItemViewState(portraitDataModel=");
        sb.append(getPortraitDataModel());
        sb.append(", portraitLoadResult=");
        sb.append(getPortraitLoadResult());
        sb.append(", isSelected=");
        sb.append(isSelected());
        sb.append(", portraitItemViewConfiguration=");
        sb.append(getPortraitItemViewConfiguration());
        sb.append(")");
        return sb.toString();
    }
}
