package androidx.databinding;

/**
 * 数据绑定组件（通常由数据绑定编译器生成）；本应用没有 BindingAdapter 需要组件。
 */
public interface DataBindingComponent {
}
