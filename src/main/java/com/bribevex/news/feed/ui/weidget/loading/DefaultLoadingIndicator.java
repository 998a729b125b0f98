package com.bribevex.news.feed.ui.weidget.loading;

/**
 * 默认的列表加载指示器
 */
public class DefaultLoadingIndicator {
}
