/*
 * Modal permission dialog that back presses and outside touches can't dismiss, so it ends only
 * through its confirm or close control. Each control cancels the dialog first and then calls the
 * matching listener method, if a listener was given.
 */
package app.ui.binding;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.wf.qd.R;

public class PermissionDialog extends Dialog {
	private TextView closeView;
	private Button confirmButton;
	/**
	 * May be null; both click handlers check it before calling.
	 */
	private PermissionListener listener;

	public PermissionDialog(@NonNull Context context, PermissionListener listener) {
		super(context, R.style.dialog);
		this.listener = listener;
		setCancelable(false);
		setCanceledOnTouchOutside(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_permission);
		this.closeView = findViewById(R.id.iv_close);
		this.confirmButton = findViewById(R.id.btn_use);
		this.confirmButton.setOnClickListener(this::onConfirmClick);
		this.closeView.setOnClickListener(this::onCloseClick);
	}

	private void onConfirmClick(View view) {
		PermissionDialog.this.cancel();
		if (listener != null) {
			listener.onConfirm();
		}
	}

	private void onCloseClick(View v) {
		PermissionDialog.this.cancel();
		if (listener != null) {
			listener.onClose();
		}
	}

	public interface PermissionListener {
		void onConfirm();

		void onClose();
	}
}
