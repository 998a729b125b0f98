// Stand-in for the elsanor ad SDK's AdViewFactory (closed SDK, not on Maven): no ad view of its own, the form's container is used.
package com.elsanor.rc.aip.adlayout;

import android.view.ViewGroup;

import app.ui.binding.AdForm;

public class AdViewFactory {
    public static ViewGroup attachAdView(AdForm form) {
        return form.getContainer();
    }
}
