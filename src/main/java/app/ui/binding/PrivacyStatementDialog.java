/*
 * Modal dialog that shows a privacy statement in which two document titles are tappable links that
 * open a web page. onCreate inflates the layout, styles and links the description, then wires the
 * confirm and close controls; each one cancels the dialog and then calls the listener, if any.
 * Back presses and outside touches do nothing.
 */
package app.ui.binding;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.rr.a.WebViewActivity;
import com.wf.qd.R;

public class PrivacyStatementDialog extends Dialog {
	private TextView closeView;
	private Button confirmButton;
	private StatementListener listener;
	/**
	 * The link ranges in applyLinks are fixed character offsets into this text, so any change to
	 * the wording means moving them too.
	 */
	private String statementText = "我们非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《服务协议》与《隐私政策》内的所有条款。";
	private TextView tvDesc;

	public PrivacyStatementDialog(@NonNull Context context, StatementListener listener) {
		super(context, R.style.dialog);
		this.listener = listener;
		setCancelable(false);
		setCanceledOnTouchOutside(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_permission_statement);
		this.closeView = findViewById(R.id.iv_close);
		this.confirmButton = findViewById(R.id.btn_use);
		this.tvDesc = findViewById(R.id.tv_desc);
		applyLinks(tvDesc);
		this.confirmButton.setOnClickListener(this::onConfirmClick);
		this.closeView.setOnClickListener(this::onCloseClick);
	}

	private void onConfirmClick(View view) {
		PrivacyStatementDialog.this.cancel();
		if (listener != null) {
			listener.onConfirm();
		}
	}

	private void onCloseClick(View v) {
		PrivacyStatementDialog.this.cancel();
		if (listener != null) {
			listener.onClose();
		}
	}

	// Ranges 50-56 and 57-63 cover the two bracketed document titles in statementText
	private void applyLinks(TextView textView) {
		SpannableStringBuilder spannable = new SpannableStringBuilder();
		spannable.append(statementText);

		spannable.setSpan(new ClickableSpan() {
			@Override
			public void onClick(@NonNull View view) {
				// Opens the web screen with this title and the URL from the url_policy string
				// resource.
				WebViewActivity.start(getContext(), "隐私政策", getContext().getString(R.string.url_policy));
			}
		}, 57, 63, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		spannable.setSpan(new ClickableSpan() {
			@Override
			public void onClick(@NonNull View view) {
				WebViewActivity.start(getContext(), "服务协议", getContext().getString(R.string.user_policy));
			}
		}, 50, 56, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		// Each range gets both a click span and a color span, so the links stand out in the
		// color_ff2727 resource color.
		spannable.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_ff2727)),
				50, 56, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		spannable.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_ff2727)),
				57, 63, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

		textView.setText(spannable);
		// LinkMovementMethod is what passes taps to the ClickableSpans; without it the ranges
		// would only be colored.
		textView.setMovementMethod(LinkMovementMethod.getInstance());
	}

	public interface StatementListener {
		void onConfirm();

		void onClose();
	}
}
