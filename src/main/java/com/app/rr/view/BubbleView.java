/*
 * A plain View that adds nothing to the base class; the two-argument constructor lets it be
 * inflated from XML.
 */
package com.app.rr.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BubbleView extends View {

    public BubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
