/*
 * Immutable starting state for the portrait controller. It holds the selected segmentation type
 * and the tab configuration listing which types the screen offers. Both are required at
 * construction. isSegmentationTypeSupported answers against the tab list, independent of the
 * stored type. equals, hashCode and toString cover both fields.
 */
package app.portrait;

import com.elvalia.portraitlib.PortraitSegmentationTabConfig;
import com.elvalia.portraitlib.PortraitSegmentationType;

import kotlin.jvm.internal.Intrinsics;

public final class PortraitControllerInitialViewState {
    public final PortraitSegmentationType portraitSegmentationType;
    public final PortraitSegmentationTabConfig tabConfig;

    public PortraitControllerInitialViewState(PortraitSegmentationType portraitSegmentationType, PortraitSegmentationTabConfig portraitSegmentationTabConfig) {
        Intrinsics.checkNotNullParameter(portraitSegmentationType, "portraitSegmentationType");
        // The name reported on a null argument is "tabConfig", matching the field rather than the
        // parameter.
        Intrinsics.checkNotNullParameter(portraitSegmentationTabConfig, "tabConfig");
        this.portraitSegmentationType = portraitSegmentationType;
        this.tabConfig = portraitSegmentationTabConfig;
    }

    public final PortraitSegmentationType getPortraitSegmentationType() {
        return this.portraitSegmentationType;
    }

    public final boolean isSegmentationTypeSupported(PortraitSegmentationType portraitSegmentationType) {
        Intrinsics.checkNotNullParameter(portraitSegmentationType, "portraitSegmentationType");
        // Answered by the tab list's contains, so it depends on the equality of the type values.
        // The argument is checked against the list, not against the stored type.
        return this.tabConfig.getTabList().contains(portraitSegmentationType);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PortraitControllerInitialViewState) {
                PortraitControllerInitialViewState other = (PortraitControllerInitialViewState) o;
                // Both fields must be equal via their own equals. A reference-identical object
                // short-circuits to true below.
                if (Intrinsics.areEqual(portraitSegmentationType, other.portraitSegmentationType) && Intrinsics.areEqual(tabConfig, other.tabConfig)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        PortraitSegmentationType type = this.portraitSegmentationType;
        // Hash is 31 times the type's hash plus the config's hash. Field order matters, so
        // swapping the terms would change every value.
        int result = (type != null ? type.hashCode() : 0) * 31;
        PortraitSegmentationTabConfig config = this.tabConfig;
        return result + (config != null ? config.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "PortraitControllerInitialViewState(portraitSegmentationType=" + portraitSegmentationType + ", tabConfig=" + tabConfig + ")";
    }
}
