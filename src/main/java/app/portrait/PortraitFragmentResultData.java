/*
 * Carries a result back from the portrait screen: an optional bitmap and an optional path where it
 * was saved. Either part may be null. Value-style equals, hashCode and toString compare and print
 * both.
 */
package app.portrait;

import android.graphics.Bitmap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PortraitFragmentResultData {
    public final Bitmap bitmap;
    public final String bitmapSavedPath;

    public PortraitFragmentResultData(Bitmap bitmap, String bitmapSavedPath) {
        this.bitmap = bitmap;
        this.bitmapSavedPath = bitmapSavedPath;
    }

    public final String getBitmapSavedPath() {
        return this.bitmapSavedPath;
    }

    // Bits of the mask select which arguments fall back to null
    public PortraitFragmentResultData(Bitmap bitmap, String bitmapSavedPath, int mask, DefaultConstructorMarker marker) {
        // Mask 3 sets both bits and nulls both arguments; mask 2 keeps the bitmap and drops only
        // the path. Arguments whose bit is set are ignored even if non-null.
        this((mask & 1) != 0 ? null : bitmap, (mask & 2) != 0 ? null : bitmapSavedPath);
    }

    public PortraitFragmentResultData() {
        // Mask 3 makes both fields null, giving an empty result.
        this(null, null, 3, null);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PortraitFragmentResultData) {
                PortraitFragmentResultData other = (PortraitFragmentResultData) o;
                // Bitmaps are compared with Bitmap's own equals; paths are compared as strings.
                if (Intrinsics.areEqual(bitmap, other.bitmap) && Intrinsics.areEqual(bitmapSavedPath, other.bitmapSavedPath)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Bitmap bitmap = this.bitmap;
        int result = (bitmap != null ? bitmap.hashCode() : 0) * 31;
        String path = this.bitmapSavedPath;
        return result + (path != null ? path.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "PortraitFragmentResultData(bitmap=" + bitmap + ", bitmapSavedPath=" + bitmapSavedPath + ")";
    }
}
