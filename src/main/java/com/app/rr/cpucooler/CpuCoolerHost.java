/*
 * Steps of the cooling flow call these so the host moves on.
 */
package com.app.rr.cpucooler;

/**
 * 降温各步骤结束时通知 CpuCoolerActivity
 */
public interface CpuCoolerHost {
    void onScanFinished();

    void onCooldownFinished();
}
