package com.app.rr.networkmonitor;

/**
 * 流量监控页面的宿主
 */
public interface NetworkMonitorCallback {
}
