/*
 * Orders portrait categories by where each category's id, as a string, sits in a given list of
 * ids. Categories whose id is absent get index -1, so they sort ahead of every listed one.
 * Example: with the list ["5","2"], category 5 gets 0, category 2 gets 1 and category 7 gets -1,
 * giving 7, 5, 2.
 */
package com.elvalia.portraitlib.view.portrait.japper;

import kotlin.comparisons.ComparisonsKt;

import java.util.ArrayList;
import java.util.Comparator;

public final class CategoryIdOrderComparator<T> implements Comparator<T> {
    public final ArrayList categoryIdLookup;

    @Override
    public final int compare(T a, T b) {
        PortraitCategory first = (PortraitCategory) a;
        Integer firstIndex = categoryIdLookup.indexOf(String.valueOf(first.getId()));
        PortraitCategory second = (PortraitCategory) b;
        return ComparisonsKt.compareValues(firstIndex, categoryIdLookup.indexOf(String.valueOf(second.getId())));
    }

    public CategoryIdOrderComparator(ArrayList categoryIdLookup) {
        this.categoryIdLookup = categoryIdLookup;
    }
}
