/*
 * In-app browser that opens the URL and title passed as extras. createWebView adds a WebView below
 * the toolbar content and drives the progress bar from its loading progress. Back first walks the
 * page's history, and the WebView is destroyed along with the activity.
 */
package com.app.rr.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.app.databinding.base.BaseActivity;
import com.wf.qd.R;

import app.ui.binding.ProgressToolbarBinding;

/**
 * 应用内网页：标题栏 + 加载进度 + WebView
 */
public class WebViewActivity extends BaseActivity {
    private WebView webView;

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        // An activity started from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProgressToolbarBinding binding = DataBindingUtil.setContentView(this, R.layout.webview_activity);
        binding.toolbar.setTitle(getIntent().getStringExtra("title"));
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        webView = createWebView(binding);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    /** 在内容区末尾加入一个占满剩余空间的 WebView，进度条跟随加载进度 */
    public static WebView createWebView(ProgressToolbarBinding binding) {
        // Built in code with the content layout's context and appended to that layout, so the
        // layout file declares no WebView.
        WebView webView = new WebView(binding.contentLayout.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                binding.progressBar.setProgress(newProgress);
                // The bar stays visible while loading and hides once progress reaches 100.
                binding.progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        // Height 0 with weight 1 makes the WebView take whatever space is left in the
        // LinearLayout.
        binding.contentLayout.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return webView;
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first and leaves the activity only when there is
        // none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, so its resources are freed while the
        // activity is still being torn down.
        webView.destroy();
        super.onDestroy();
    }
}
