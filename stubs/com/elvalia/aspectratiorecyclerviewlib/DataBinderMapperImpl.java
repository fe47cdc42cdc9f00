// Stand-in for the data-binding mapper of the com.elvalia.aspectratiorecyclerviewlib module: that module's layouts are not used here,
// so it maps none.
package com.elvalia.aspectratiorecyclerviewlib;

public class DataBinderMapperImpl extends androidx.databinding.MergedDataBinderMapper {
}
