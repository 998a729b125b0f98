// Stand-in for the Baidu CPU content SDK's obfuscated data class com.baidu.mobads.nativecpu.a.b (not on Maven Central).
package com.baidu.mobads.nativecpu.a;

import android.view.View;

import com.baidu.mobads.nativecpu.IBasicCPUData;

public class b implements IBasicCPUData {
    public Object a;

    public String getTitle() {
        return null;
    }

    @Override
    public void handleClick(View view) {
    }
}
