/*
 * Serializable wrapper around an ordered list of segmentation types. Its default list is overlay,
 * color and sticker, in that order. The static createDefault forwards to the Companion, and
 * equality and hashing delegate to the list.
 */
package com.elvalia.portraitlib;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.List;

public final class PortraitSegmentationTabConfig implements Serializable {

    public static final Companion Companion = new Companion(null);

    private final List<PortraitSegmentationType> tabList;


    public PortraitSegmentationTabConfig(List<? extends PortraitSegmentationType> tabList) {
        super();
        // The cast is unchecked, and the reference is stored as passed, not copied, so changes the
        // caller makes to a mutable list show through getTabList.
        this.tabList = (List<PortraitSegmentationType>) tabList;
    }

    public static PortraitSegmentationTabConfig createDefault() {
        return Companion.createDefault();
    }

    public final List<PortraitSegmentationType> getTabList() {
        return this.tabList;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PortraitSegmentationTabConfig) {
                PortraitSegmentationTabConfig config = (PortraitSegmentationTabConfig) o;
                // List equality compares elements in order, so the same types in a different order
                // are not equal; Intrinsics.areEqual also treats two null lists as equal.
                if (Intrinsics.areEqual(this.tabList, config.tabList)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // A null list hashes to 0, consistent with equals treating two null lists as equal.
        return this.tabList != null ? this.tabList.hashCode() : 0;
    }

    public String toString() {
        return "PortraitSegmentationTabConfig(tabList=" + this.tabList + ")";
    }

    public static final class Companion {
        public Companion() {
        }

        public final PortraitSegmentationTabConfig createDefault() {
            return new PortraitSegmentationTabConfig(CollectionsKt.listOf(
                    new PortraitSegmentationType[]{PortraitSegmentationType.PORTRAIT_OVERLAY, PortraitSegmentationType.PORTRAIT_COLOR, PortraitSegmentationType.STICKER}));
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
