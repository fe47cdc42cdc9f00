/*
 * Holds the state bound by NonePortraitViewHolder. It keeps a fixed data model and configuration,
 * plus a load result and selection flag that the setters change in place. It adds no derived
 * getters, so selection visibility, icon tint and origin come from the base class, which reads
 * through the accessors overridden here. Equality and hashing cover all four values.
 */
package app.portrait.item;

import com.elvalia.portraitlib.view.portrait.model.PortraitDataModel;

import kotlin.jvm.internal.Intrinsics;

import portrait.segmentation.PortraitLoadResult;

public final class NonePortraitItemViewState extends PortraitItemViewState {
    /**
     * These shadow the base class's fields of the same meaning; the overridden accessors and
     * setters use only these.
     */
    public final PortraitDataModel portraitDataModel;
    public PortraitLoadResult portraitLoadResult;
    public boolean isSelected;
    public final PortraitItemViewConfiguration portraitItemViewConfiguration;

    public NonePortraitItemViewState(PortraitDataModel portraitDataModel, PortraitLoadResult portraitLoadResult, boolean isSelected, PortraitItemViewConfiguration portraitItemViewConfiguration) {
        // The null marker picks the base constructor that simply delegates to the four-argument
        // one.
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

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Exact-class match: an ImagePortraitItemViewState with identical values is never equal to
        // this.
        if (!(obj instanceof NonePortraitItemViewState)) {
            return false;
        }
        NonePortraitItemViewState nonePortraitItemViewState = (NonePortraitItemViewState) obj;
        // Null-safe comparisons, so two null load results count as equal.
        return Intrinsics.areEqual(getPortraitDataModel(), nonePortraitItemViewState.getPortraitDataModel()) && Intrinsics.areEqual(getPortraitLoadResult(), nonePortraitItemViewState.getPortraitLoadResult()) && isSelected() == nonePortraitItemViewState.isSelected() && Intrinsics.areEqual(getPortraitItemViewConfiguration(), nonePortraitItemViewState.getPortraitItemViewConfiguration());
    }

    /**
     * Same fold as the image state: ((model*31 + loadResult)*31 + selected)*31 + configuration,
     * with nulls as 0. An unselected state whose three objects are all null hashes to 0, and
     * selecting it gives 31. Setter calls therefore change the hash.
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
        return "NonePortraitItemViewState(portraitDataModel=" + getPortraitDataModel() + ", portraitLoadResult=" + getPortraitLoadResult() + ", isSelected=" + isSelected() + ", portraitItemViewConfiguration=" + getPortraitItemViewConfiguration() + ")";
    }
}
