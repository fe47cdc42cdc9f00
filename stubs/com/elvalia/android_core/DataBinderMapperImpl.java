// Stand-in for the data-binding mapper of the com.elvalia.android_core module: that module's layouts are not used here,
// so it maps none.
package com.elvalia.android_core;

public class DataBinderMapperImpl extends androidx.databinding.MergedDataBinderMapper {
}
