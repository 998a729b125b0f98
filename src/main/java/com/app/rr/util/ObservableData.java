/*
 * A LiveData whose setValue may be called from any thread: on the main thread it updates at once,
 * and elsewhere it posts the value.
 */
package com.app.rr.util;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

/**
 * LiveData，可在任意线程设置值
 */
public class ObservableData<T> extends MutableLiveData<T> {

    @Override
    public void setValue(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.setValue(value);
        } else {
            // postValue hands the value to the main thread later, so if several posts arrive
            // before it runs, observers only see the last one.
            postValue(value);
        }
    }
}
