// Stand-in for the elsanor ad SDK's BaseAd (closed SDK, not on Maven): keeps the download-confirm listener.
package com.elsanor.rc.api.common;

import app.ui.binding.DownloadConfirmListener;

public abstract class BaseAd {
    protected DownloadConfirmListener downloadConfirmListener;

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
        this.downloadConfirmListener = listener;
    }
}
