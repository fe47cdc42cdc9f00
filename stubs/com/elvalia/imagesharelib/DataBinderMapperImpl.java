// Stand-in for the data-binding mapper of the com.elvalia.imagesharelib module: that module's layouts are not used here,
// so it maps none.
package com.elvalia.imagesharelib;

public class DataBinderMapperImpl extends androidx.databinding.MergedDataBinderMapper {
}
