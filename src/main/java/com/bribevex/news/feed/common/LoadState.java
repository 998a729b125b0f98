/*
 * An immutable load state combining a status, an error code and a load type. Two shared constants
 * cover loading and success, and error builds a failure. initLoad, refresh and loadMore each
 * return a copy tagged with a load type, leaving the original unchanged.
 */
package com.bribevex.news.feed.common;

/**
 * 列表加载状态：101 加载中，102 成功，103 失败（errorCode 为错误码）；loadType 1011 首次加载，1012 刷新，1013 加载更多
 */
public class LoadState {

    /**
     * Shared constants carry load type 0 until tagged; for example, LOADING.refresh() gives status
     * 101 with load type 1012.
     */
    public static final LoadState LOADING = new LoadState(101, 0, 0);

    public static final LoadState SUCCESS = new LoadState(102, 0, 0);

    public final int status;

    public final int errorCode;

    public final int loadType;

    private LoadState(int status, int errorCode, int loadType) {
        this.status = status;
        this.errorCode = errorCode;
        this.loadType = loadType;
    }

    /**
     * Failures also start with load type 0.
     */
    public static LoadState error(int code) {
        return new LoadState(103, code, 0);
    }

    /**
     * Returns a new object, so the shared constants are never modified.
     */
    public LoadState initLoad() {
        return new LoadState(status, errorCode, 1011);
    }

    public LoadState refresh() {
        return new LoadState(status, errorCode, 1012);
    }

    public LoadState loadMore() {
        return new LoadState(status, errorCode, 1013);
    }
}
