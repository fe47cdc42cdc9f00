/*
 * Kinds of segmentation tab; the default tab configuration lists all three in this order.
 */
package com.elvalia.portraitlib;

public enum PortraitSegmentationType {

    PORTRAIT_OVERLAY,

    PORTRAIT_COLOR,

    STICKER;

    private PortraitSegmentationType() {
    }
}
