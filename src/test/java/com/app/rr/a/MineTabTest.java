/*
 * Exercises the Mine tab of MainActivity and the screens its rows lead to, by clicking views and
 * reading back the intent each click starts. It covers switching bottom tabs before and after a
 * recreate, the settings rows for about and the two policy pages, the feedback form's empty and
 * filled sends, and the in-app browser's address bar. nextStarted returns the class name of the
 * next started activity, and findRow searches a view tree for a list row by its text.
 */
package com.app.rr.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.rr.bs.WebBrowserActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.wf.qd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.ui.binding.HomeFragment;
import app.ui.binding.MineFragment;

@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    /**
     * Throws NullPointerException if the click started no activity.
     */
    private static String nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent().getClassName();
    }

    @Test
    public void mineRowsOpenTheirScreens() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ((BottomNavigationView) main.findViewById(R.id.bottomView)).setSelectedItemId(R.id.navigation_mine);
        // Idling commits the fragment transaction started by the tab switch.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Only HomeFragment may be hidden and only MineFragment visible; any other fragment
            // must be neither.
            assertEquals(fragment instanceof HomeFragment, fragment.isHidden());
            assertEquals(fragment instanceof MineFragment, fragment.isVisible());
        }
        assertEquals("1.0", ((TextView) main.findViewById(R.id.tvVersion)).getText().toString());

        main.findViewById(R.id.settingsItem).performClick();
        assertEquals(SActivity.class.getName(), nextStarted(main));
        main.findViewById(R.id.feedbackItem).performClick();
        assertEquals(FeedbackActivity.class.getName(), nextStarted(main));
        main.findViewById(R.id.shareItem).performClick();
        // Sharing goes through a chooser whose EXTRA_INTENT holds the actual send intent.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("手机清理加速好帮手"));

        // 旋转重建后只有恢复的两页，切回首页时隐藏“我的”
        main = controller.recreate().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomView)).setSelectedItemId(R.id.navigation_home);
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly the two restored fragments: the tab switch after recreation must not add
        // another.
        assertEquals(2, main.getSupportFragmentManager().getFragments().size());
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            assertEquals(fragment instanceof MineFragment, fragment.isHidden());
        }
    }

    /**
     * Depth-first search that returns the first matching row in child order, or null, in which
     * case the caller's performClick throws.
     */
    private static View findRow(View view, String text) {
        if (view instanceof QMUICommonListItemView && text.equals(((QMUICommonListItemView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findRow(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void settingsRowsOpenAboutAndPolicies() {
        SActivity settings = Robolectric.setupActivity(SActivity.class);
        View root = settings.findViewById(R.id.groupListView);
        findRow(root, "关于我们").performClick();
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());
        AboutUsActivity aboutUs = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        // The about screen shows the same version as the Mine tab, with a prefix.
        assertEquals("版本 1.0", ((TextView) aboutUs.findViewById(R.id.tvVersion)).getText().toString());

        findRow(root, "隐私政策").performClick();
        // Each policy row starts a page carrying its string-resource address in the url extra.
        assertEquals(settings.getString(R.string.url_policy), shadowOf(settings).getNextStartedActivity().getStringExtra("url"));
        findRow(root, "服务协议").performClick();
        assertEquals(settings.getString(R.string.user_policy), shadowOf(settings).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void feedbackIsHandedToMailAppOnlyWhenWritten() {
        FeedbackActivity feedback = Robolectric.setupActivity(FeedbackActivity.class);
        feedback.findViewById(R.id.btnSend).performClick();
        assertEquals("请先填写反馈内容", ShadowToast.getTextOfLatestToast());
        // With an empty form only a toast appears and nothing is started.
        assertNull(shadowOf(feedback).getNextStartedActivity());

        ((EditText) feedback.findViewById(R.id.etContent)).setText(" 清理后还是很卡 ");
        feedback.findViewById(R.id.btnSend).performClick();
        // The mail intent is wrapped in a chooser, so it is read from EXTRA_INTENT.
        Intent mail = shadowOf(feedback).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // The surrounding spaces typed in the form are trimmed before sending.
        assertEquals("清理后还是很卡", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void browserLoadsTypedAddress() {
        WebBrowserActivity browser = Robolectric.setupActivity(WebBrowserActivity.class);
        // The address field and the WebView are the last two children of the progress bar's
        // parent.
        ViewGroup content = (ViewGroup) browser.findViewById(R.id.pbLoad).getParent();
        EditText address = (EditText) content.getChildAt(content.getChildCount() - 2);
        WebView webView = (WebView) content.getChildAt(content.getChildCount() - 1);
        address.setText("example.com/page");
        address.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("http://example.com/page", shadowOf(webView).getLastLoadedUrl());
        address.setText("https://example.org/");
        address.onEditorAction(EditorInfo.IME_ACTION_GO);
        // An address that already has a scheme is loaded unchanged.
        assertEquals("https://example.org/", shadowOf(webView).getLastLoadedUrl());
    }
}
