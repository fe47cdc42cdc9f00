package com.elvalia.portraitlib.view.portrait.japper;

import kotlin.comparisons.ComparisonsKt;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * Orders categories by the position of their string id in the lookup. Ids not found give -1 and
 * sort ahead of every listed category.
 */
public final class PortraitCombineMapper$reorderCategoriesPromoted$$inlined$sortedBy$1<T> implements Comparator<T> {
    public final ArrayList $categoryIdLookup$inlined;

    @Override
    public final int compare(T a, T b) {
        PortraitCategory first = (PortraitCategory) a;
        Integer firstIndex = $categoryIdLookup$inlined.indexOf(String.valueOf(first.getId()));
        PortraitCategory second = (PortraitCategory) b;
        return ComparisonsKt.compareValues(firstIndex, $categoryIdLookup$inlined.indexOf(String.valueOf(second.getId())));
    }

    public PortraitCombineMapper$reorderCategoriesPromoted$$inlined$sortedBy$1(ArrayList categoryIdLookup) {
        this.$categoryIdLookup$inlined = categoryIdLookup;
    }
}
