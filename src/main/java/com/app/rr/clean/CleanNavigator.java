package com.app.rr.clean;

/**
 * 垃圾清理页面的流程跳转，由 CActivity 实现
 */
public interface CleanNavigator {
    void onNothingToClean();

    void onCleanFinished();
}
