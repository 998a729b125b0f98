/*
 * Walks SplashActivity's first-run flow: a privacy statement dialog, then a permission dialog,
 * then a runtime permission request, and finally a start of MainActivity. Other tests cover
 * closing the privacy dialog, which finishes the splash without starting anything, and the policy
 * link inside that dialog, which opens WebViewActivity with a progress bar driven by the
 * WebChromeClient. Consent and permission grants from the first pass carry over to a second
 * SplashActivity in the same test, which then shows no dialog.
 */
package com.app.rr.a;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.wf.qd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.ui.binding.PermissionDialog;
import app.ui.binding.PrivacyStatementDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void firstStartGoesThroughPrivacyAndPermissionDialogsToMain() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy instanceof PrivacyStatementDialog && privacy.isShowing());
        privacy.findViewById(R.id.btn_use).performClick();

        Dialog permission = ShadowDialog.getLatestDialog();
        assertTrue(permission instanceof PermissionDialog && permission.isShowing());
        // Nothing is started while the permission dialog is still pending.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Granted before the dialog's button is pressed, so the request below can be checked to
        // leave it out.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        permission.findViewById(R.id.btn_use).performClick();

        // 只申请缺少的权限
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // 0 is PERMISSION_GRANTED. The result is fed to the activity by hand, as Robolectric does
        // not call this callback itself.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0});

        // 开屏广告无广告 -> 进入主界面
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // 再次启动：已同意、已授权，不再弹窗
        SplashActivity again = Robolectric.setupActivity(SplashActivity.class);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // The latest dialog is still the one from the first pass, so the second start showed none.
        assertTrue(ShadowDialog.getLatestDialog() == permission);
    }

    @Test
    public void refusingPrivacyLeavesTheApp() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // The close icon refuses the statement.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_close).performClick();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void policyLinkOpensWebPageWithProgress() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        TextView desc = ShadowDialog.getLatestDialog().findViewById(R.id.tv_desc);
        Spanned text = (Spanned) desc.getText();
        // getSpans returns the clickable spans that overlap characters 57 to 63 of the
        // description, and the first one is clicked. If the text changes so that none overlaps,
        // indexing [0] throws.
        text.getSpans(57, 63, ClickableSpan.class)[0].onClick(desc);

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        String url = splash.getString(R.string.url_policy);
        assertEquals(url, intent.getStringExtra("url"));

        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("隐私政策", ((Toolbar) web.findViewById(R.id.toolbar)).getTitle().toString());
        ProgressBar progress = web.findViewById(R.id.pbLoad);
        ViewGroup content = (ViewGroup) progress.getParent();
        // The WebView is the last child of the progress bar's parent.
        WebView webView = (WebView) content.getChildAt(content.getChildCount() - 1);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());

        // Calls the activity's chrome client directly to simulate loading progress.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(40, progress.getProgress());
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        // At 100 the bar is no longer shown.
        assertFalse(progress.isShown());
    }
}
