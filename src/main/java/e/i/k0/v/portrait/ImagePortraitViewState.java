/*
 * Snapshot that the view model publishes: the item list, the index of the item that changed (-1
 * when the list was rebuilt), and the load status. Equality, hashing and toString cover all three
 * fields. The list reference is stored without copying, so item changes made through one snapshot
 * appear in every snapshot that shares the list.
 */
package e.i.k0.v.portrait;

import com.elvalia.japperlib.data.Status;

import app.portrait.item.PortraitItemViewState;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ImagePortraitViewState {
    public final int changedPosition;
    public final List<PortraitItemViewState> viewStateListPortrait;
    public final Status status;

    public ImagePortraitViewState(int changedPosition, List<? extends PortraitItemViewState> viewStateListPortrait, Status status) {
        Intrinsics.checkNotNullParameter(viewStateListPortrait, "viewStateListPortrait");
        Intrinsics.checkNotNullParameter(status, "status");
        this.changedPosition = changedPosition;
        this.viewStateListPortrait = (List<PortraitItemViewState>) viewStateListPortrait;
        this.status = status;
    }

    public final int getChangedPosition() {
        return this.changedPosition;
    }

    public final Status getStatus() {
        return this.status;
    }

    public final List<PortraitItemViewState> getViewStateListPortrait() {
        return this.viewStateListPortrait;
    }

    /**
     * Each set mask bit replaces the matching argument with the source's own field: bit 1 for the
     * position, bit 2 for the list, bit 4 for the status. Mask 7, as getCurrentViewState uses it,
     * copies all three.
     */
    public static ImagePortraitViewState copyWithDefaults(ImagePortraitViewState imagePortraitViewState, int changedPosition, List viewStateListPortrait, Status status, int mask, Object obj) {
        if ((mask & 1) != 0) {
            changedPosition = imagePortraitViewState.changedPosition;
        }
        if ((mask & 2) != 0) {
            viewStateListPortrait = imagePortraitViewState.viewStateListPortrait;
        }
        if ((mask & 4) != 0) {
            status = imagePortraitViewState.status;
        }
        return imagePortraitViewState.copy(changedPosition, viewStateListPortrait, status);
    }

    public final ImagePortraitViewState copy(int changedPosition, List<? extends PortraitItemViewState> viewStateListPortrait, Status status) {
        Intrinsics.checkNotNullParameter(viewStateListPortrait, "viewStateListPortrait");
        Intrinsics.checkNotNullParameter(status, "status");
        return new ImagePortraitViewState(changedPosition, viewStateListPortrait, status);
    }

    /**
     * Two states are equal when the position, the list (compared element by element through
     * List.equals) and the status are all equal.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ImagePortraitViewState) {
                ImagePortraitViewState imagePortraitViewState = (ImagePortraitViewState) obj;
                if (!(this.changedPosition == imagePortraitViewState.changedPosition) || !Intrinsics.areEqual(this.viewStateListPortrait, imagePortraitViewState.viewStateListPortrait) || !Intrinsics.areEqual(this.status, imagePortraitViewState.status)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Gives 31 * (31 * changedPosition + list hash) + status hash. Both constructor and copy
     * reject a null list or status, so the null branches fall back to 0 only in theory.
     */
    public int hashCode() {
        int positionHash = this.changedPosition * 31;
        List<PortraitItemViewState> list = this.viewStateListPortrait;
        int statusHash = 0;
        int result = (positionHash + (list != null ? list.hashCode() : 0)) * 31;
        Status status = this.status;
        if (status != null) {
            statusHash = status.hashCode();
        }
        return result + statusHash;
    }

    /**
     * Prints all three fields, for example "ImagePortraitViewState(changedPosition=-1,
     * viewStateListPortrait=[...], status=...)".
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ImagePortraitViewState(changedPosition=");
        sb.append(this.changedPosition);
        sb.append(", viewStateListPortrait=");
        sb.append(this.viewStateListPortrait);
        sb.append(", status=");
        sb.append(this.status);
        sb.append(")");
        return sb.toString();
    }
}
