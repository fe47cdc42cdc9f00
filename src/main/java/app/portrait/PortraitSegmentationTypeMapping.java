/*
 * Table from each segmentation type's ordinal to a small case number. Listed types get 1 to 3; any
 * type not listed stays 0.
 */
package app.portrait;

import com.elvalia.portraitlib.PortraitSegmentationType;

public final class PortraitSegmentationTypeMapping {
    /**
     * Sized from values().length, so every ordinal is a valid index.
     */
    public static final int[] CASE_BY_TYPE_ORDINAL = new int[PortraitSegmentationType.values().length];

    static {
        CASE_BY_TYPE_ORDINAL[PortraitSegmentationType.PORTRAIT_OVERLAY.ordinal()] = 1;
        CASE_BY_TYPE_ORDINAL[PortraitSegmentationType.PORTRAIT_COLOR.ordinal()] = 2;
        CASE_BY_TYPE_ORDINAL[PortraitSegmentationType.STICKER.ordinal()] = 3;
    }
}
