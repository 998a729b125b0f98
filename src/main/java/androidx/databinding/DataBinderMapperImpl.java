/*
 * Registers the app's layout mapper with the merged mapper, so binding lookups for the app's
 * layouts go through it.
 */
package androidx.databinding;

/**
 * DataBindingUtil 加载的映射表（通常由数据绑定编译器生成），登记应用的 LayoutBinderMapper。
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.app.databinding.LayoutBinderMapper());
    }
}
