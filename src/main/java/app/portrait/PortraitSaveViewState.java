/*
 * Wraps the current save outcome and derives visibility for the content and loading views from it.
 * A null resource counts as not loading. The two getters always return opposite values: when one
 * is View.VISIBLE the other is View.GONE.
 */
package app.portrait;

import android.view.View;

import com.elvalia.portraitlib.saver.BitmapSaveResult;

import kotlin.jvm.internal.Intrinsics;

public final class PortraitSaveViewState {
    public final Resource<BitmapSaveResult> resultResource;

    public PortraitSaveViewState(Resource<BitmapSaveResult> resultResource) {
        this.resultResource = resultResource;
    }

    public final int getContentVisibility() {
        Resource<BitmapSaveResult> resource = this.resultResource;
        // Content hides only while a non-null resource is loading. Success, error and null all
        // leave it visible.
        return resource != null && resource.isLoading() ? View.GONE : View.VISIBLE;
    }

    public final int getLoadingVisibility() {
        Resource<BitmapSaveResult> resource = this.resultResource;
        return resource != null && resource.isLoading() ? View.VISIBLE : View.GONE;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PortraitSaveViewState) {
                PortraitSaveViewState other = (PortraitSaveViewState) o;
                if (Intrinsics.areEqual(resultResource, other.resultResource)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Resource<BitmapSaveResult> resource = this.resultResource;
        return resource != null ? resource.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "PortraitSaveViewState(resultResource=" + resultResource + ")";
    }
}
