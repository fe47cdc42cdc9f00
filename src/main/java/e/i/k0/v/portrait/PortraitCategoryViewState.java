/*
 * Value wrapper around the portrait data wrapper that is published on the view model's category
 * LiveData, with equality and hashing delegated to that wrapper. The constructor rejects null,
 * which is why the view model substitutes an empty wrapper when a response has no data.
 */
package e.i.k0.v.portrait;

import com.elvalia.portraitlib.view.portrait.model.PortraitDataWrapper;

import kotlin.jvm.internal.Intrinsics;

public final class PortraitCategoryViewState {
    public final PortraitDataWrapper portraitDataWrapper;

    public PortraitCategoryViewState(PortraitDataWrapper portraitDataWrapper) {
        Intrinsics.checkNotNullParameter(portraitDataWrapper, "portraitDataWrapper");
        this.portraitDataWrapper = portraitDataWrapper;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equal only to another PortraitCategoryViewState whose wrapper is equal according to the
        // wrapper's own equals.
        if (!(obj instanceof PortraitCategoryViewState) || !Intrinsics.areEqual(this.portraitDataWrapper, ((PortraitCategoryViewState) obj).portraitDataWrapper)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        PortraitDataWrapper wrapper = this.portraitDataWrapper;
        if (wrapper != null) {
            return wrapper.hashCode();
        }
        return 0;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The label printed here is "ImagePortraitCategoryViewState", so log output shows that
        // name rather than the class name.
        sb.append("ImagePortraitCategoryViewState(portraitDataWrapper=");
        sb.append(this.portraitDataWrapper);
        sb.append(")");
        return sb.toString();
    }
}
