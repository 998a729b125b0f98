/*
 * Collects free text from an input field and hands it to a mail app through a chooser, with a
 * fixed subject. Empty input shows a toast and stops there.
 */
package com.app.rr.a;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.app.databinding.base.BaseActivity;
import com.wf.qd.R;

/**
 * 意见反馈：把填写的内容交给邮件应用发送
 */
public class FeedbackActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        EditText etContent = findViewById(R.id.etContent);
        // The text is trimmed first, so input made only of whitespace counts as empty.
        findViewById(R.id.btnSend).setOnClickListener(v -> send(etContent.getText().toString().trim()));
    }

    private void send(String content) {
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, R.string.feedback_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // ACTION_SENDTO with a bare mailto: URI limits the chooser to apps that handle mail links.
        // Subject and body travel as extras.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_title));
        intent.putExtra(Intent.EXTRA_TEXT, content);
        startActivity(Intent.createChooser(intent, getString(R.string.feedback_title)));
        // Finishes right after the chooser is launched, so the typed text is not kept if the user
        // backs out of the mail app.
        finish();
    }
}
