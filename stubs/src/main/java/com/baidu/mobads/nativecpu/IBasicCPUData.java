// Stand-in for the Baidu CPU content SDK's IBasicCPUData (not on Maven Central).
package com.baidu.mobads.nativecpu;

import android.view.View;

public interface IBasicCPUData {
    void handleClick(View view);
}
