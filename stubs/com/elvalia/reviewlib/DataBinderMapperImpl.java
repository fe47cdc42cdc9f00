// Stand-in for the data-binding mapper of the com.elvalia.reviewlib module: that module's layouts are not used here,
// so it maps none.
package com.elvalia.reviewlib;

public class DataBinderMapperImpl extends androidx.databinding.MergedDataBinderMapper {
}
