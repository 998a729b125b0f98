/*
 * Simple browser screen: an address field added above a WebView loads whatever the user submits
 * with the keyboard's Go action, and the WebView is destroyed together with the activity.
 */
package com.app.rr.bs;

import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import com.app.databinding.base.BaseActivity;
import com.app.rr.a.WebViewActivity;
import com.wf.qd.R;

import app.ui.binding.ProgressToolbarBinding;

/**
 * 隐私浏览器：地址栏 + WebView
 */
public class WebBrowserActivity extends BaseActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProgressToolbarBinding binding = DataBindingUtil.setContentView(this, R.layout.webview_activity);
        binding.toolbar.setTitle(R.string.web_browser_title);
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        EditText etAddress = new EditText(this);
        etAddress.setHint(R.string.web_browser_hint);
        etAddress.setSingleLine();
        etAddress.setImeOptions(EditorInfo.IME_ACTION_GO);
        etAddress.setOnEditorActionListener((v, actionId, event) -> {
            String url = v.getText().toString().trim();
            webView.loadUrl(url.contains("://") ? url : "http://" + url);
            return true;
        });
        binding.contentLayout.addView(etAddress);
        // The field is added before the WebView exists, which works because the listener reads
        // webView only when the user submits, and by then it has been set.
        webView = WebViewActivity.createWebView(binding);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown so that its resources are
        // released.
        webView.destroy();
        super.onDestroy();
    }
}
