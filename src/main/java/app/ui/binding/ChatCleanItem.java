package app.ui.binding;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 微信专清详情列表的条目：0 日期分组，1 文件
 */
public interface ChatCleanItem extends MultiItemEntity {
}
