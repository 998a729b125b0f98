/*
 * A dialog showing only a ProgressBar; the user cannot cancel it, so code must dismiss it.
 */
package app.ui.binding;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * 删除文件时的加载框
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        setCancelable(false);
        setContentView(new ProgressBar(context));
    }
}
