/*
 * Lets code that finishes a clipboard deletion ask its host for the transition page without
 * depending on the concrete activity.
 */
package com.app.clipboard;

/**
 * 剪贴板删除完成后回到宿主，显示过渡页
 */
public interface ClipboardNavigator {
    void showDefaultPage();
}
