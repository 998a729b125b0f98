/*
 * Process-wide singleton that holds the list of apps picked for stopping, so one screen can store
 * the list and another can read it. freezeApps replaces the reference without copying it; the list
 * starts out empty.
 */
package com.app.rr.batterysaver;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.BatteryApp;

/**
 * 超级省电选中要停止的应用
 */
public class BatterySaverManager {

    private static final BatterySaverManager instance = new BatterySaverManager();

    private List<BatteryApp> apps = new ArrayList<>();

    public static BatterySaverManager getInstance() {
        return instance;
    }

    public void freezeApps(List<BatteryApp> apps) {
        this.apps = apps;
    }

    public List<BatteryApp> getApps() {
        return apps;
    }
}
