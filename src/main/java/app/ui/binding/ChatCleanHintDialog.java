/*
 * Dialog that asks whether to clean a cache. It shows a size and a unit, can host an optional ad
 * view, and has cancel and clean buttons. The constructor only stores the values; onCreate
 * inflates the layout, fills the text views and wires the buttons. Each button dismisses the
 * dialog first and then calls the matching listener method, so listener code runs after dismiss
 * has been called.
 */
package app.ui.binding;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.wf.qd.R;

/**
 * 对话框
 */

public class ChatCleanHintDialog extends AlertDialog {

    /**
     * Shown as is in tvCacheSize; null or empty leaves the layout's default text.
     */
    private String cacheSize;

    /**
     * Put into the chat_clean_dialog_clean_cache format string, not shown on its own.
     */
    private String cacheSizeUnit;

    private OnDialogClickListener listener;

    /**
     * Nullable. When present it is moved into adLayout when onCreate runs.
     */
    private View adView;

    public interface OnDialogClickListener {
        void onCancel();

        void onClean();
    }

    public ChatCleanHintDialog(Context context, String cacheSize, String cacheSizeUnit, @Nullable View adView, OnDialogClickListener listener) {
        super(context, R.style.dialog);
        this.cacheSize = cacheSize;
        this.cacheSizeUnit = cacheSizeUnit;
        this.listener = listener;
        this.adView = adView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_chat_clean_hint);
        // Tapping outside does not close the dialog, so the user must choose one of the buttons.
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            // Widens the window to the full screen width after setContentView, overriding the
            // width given by the dialog style.
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        TextView tvCacheSize = findViewById(R.id.tvCacheSize);
        if (!TextUtils.isEmpty(cacheSize)) {
            assert tvCacheSize != null;
            tvCacheSize.setText(cacheSize);
        }

        TextView tvCacheSizeUnit = findViewById(R.id.tvCacheSizeUnit);
        if (!TextUtils.isEmpty(cacheSizeUnit)) {
            assert tvCacheSizeUnit != null;
            tvCacheSizeUnit.setText(getContext().getString(R.string.chat_clean_dialog_clean_cache, cacheSizeUnit));
        }

        if (adView != null) {
            LinearLayout adLayout = findViewById(R.id.adLayout);
            assert adLayout != null;
            // Clears adLayout before adding the ad, so adLayout holds only that view.
            adLayout.removeAllViews();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            // Converts 5 dp to pixels, for example 10 px at a density of 2.0, and uses it on all
            // four sides.
            int margin = dpToPx(5.0f);
            params.setMargins(margin, margin, margin, margin);
            adView.setLayoutParams(params);
            adLayout.addView(adView);
        }

        Button btnCancel = findViewById(R.id.btnCancel);
        Button btnClean = findViewById(R.id.btnClean);
        assert btnCancel != null;
        btnCancel.setOnClickListener(v -> {
            ChatCleanHintDialog.this.onCancelClick(v);
        });

        assert btnClean != null;
        btnClean.setOnClickListener(v -> {
            ChatCleanHintDialog.this.onCleanClick(v);
        });
    }

    private void onCancelClick(View v) {
        // Dismiss comes before the callback, so the dialog is already closing when onCancel runs.
        dismiss();
        if (listener != null) {
            listener.onCancel();
        }
    }

    private void onCleanClick(View v) {
        // Same order as cancel: dismiss, then onClean.
        dismiss();
        if (listener != null) {
            listener.onClean();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.log(ChatCleanHintDialog.class.getSimpleName(), "onDetachedFromWindow");
    }


    @Override
    protected void onStop() {
        super.onStop();
        Logger.log(ChatCleanHintDialog.class.getSimpleName(), "onStop");
    }

    @Override
    public void setOnShowListener(@Nullable OnShowListener listener) {
        super.setOnShowListener(listener);
    }

    @Override
    public void setOnDismissListener(@Nullable OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }

    private int dpToPx(float dp) {
        // Uses the system display metrics rather than the dialog context's, so the scale is the
        // device's default density. The float result is truncated toward zero by the cast.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }
}
