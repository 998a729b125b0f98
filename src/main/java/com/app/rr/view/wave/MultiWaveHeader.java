/*
 * A plain View that adds nothing to the base class; the two-argument constructor lets it be
 * inflated from XML.
 */
package com.app.rr.view.wave;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MultiWaveHeader extends View {

    public MultiWaveHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
