/*
 * Interpolates Long animator values linearly, truncating; e.g. 0.5 from 100 to 300 gives 200.
 */
package com.app.rr.util;

import android.animation.TypeEvaluator;

public class LongEvaluator implements TypeEvaluator<Long> {
    @Override
    public Long evaluate(float fraction, Long startValue, Long endValue) {
        return (long) (startValue + fraction * (endValue - startValue));
    }
}
