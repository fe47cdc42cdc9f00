// Stand-in for the data-binding mapper of the net.elvalia.stickerkeyboardlib module: that module's layouts are not used here,
// so it maps none.
package net.elvalia.stickerkeyboardlib;

public class DataBinderMapperImpl extends androidx.databinding.MergedDataBinderMapper {
}
