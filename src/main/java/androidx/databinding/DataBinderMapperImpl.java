package androidx.databinding;

/**
 * App-level mapper the data-binding runtime looks up: joins the portrait module's mapper (and,
 * through it, the mappers it depends on).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.elvalia.portraitlib.DataBinderMapperImpl());
    }
}
