// Stand-in for the data-binding mapper of the com.elvalia.croppylib module: that module's layouts are not used here,
// so it maps none.
package com.elvalia.croppylib;

public class DataBinderMapperImpl extends androidx.databinding.MergedDataBinderMapper {
}
