/*
 * Orders portrait items by where each item's portraitId sits in a given id list. Ids absent from
 * the list get index -1 and sort ahead of every listed item. Example: with the list ["x","y"],
 * items y, z, x sort to z, x, y.
 */
package com.elvalia.portraitlib.view.portrait.japper;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;
import java.util.List;

public final class PortraitIdOrderComparator<T> implements Comparator<T> {
    public final List portraitIdLookup;

    @Override
    public final int compare(T a, T b) {
        PortraitItem first = (PortraitItem) a;
        Integer firstIndex = CollectionsKt.indexOf(portraitIdLookup, first.getPortraitId());
        PortraitItem second = (PortraitItem) b;
        return ComparisonsKt.compareValues(firstIndex, CollectionsKt.indexOf(portraitIdLookup, second.getPortraitId()));
    }

    public PortraitIdOrderComparator(List portraitIdLookup) {
        this.portraitIdLookup = portraitIdLookup;
    }
}
