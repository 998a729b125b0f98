/*
 * Runs the chat cleanup screen. On creation it binds the layout and sets up the toolbar, then asks
 * for storage write permission through the generated PermissionsDispatcher helper; the list
 * fragment is added only once that permission is granted. It observes the view model's event
 * strings and turns each one into a fragment push or a toolbar colour change. Detail, cleaning and
 * result fragments are added above the list and put on the back stack. Back pops that whole stack
 * and restores the list and toolbar, and leaving with more than 1 MiB still cleanable asks for
 * confirmation first.
 */
package com.app.rr.wechat;

import app.ui.binding.BaseChatCleanFragment;
import app.ui.binding.ChatCleanFragment;
import app.ui.binding.ChatCleanHintDialog;
import app.ui.binding.ChatCleanListFragment;
import app.ui.binding.GeneralTransitionFragment;
import app.ui.binding.Logger;
import app.ui.binding.MediaFragment;
import app.ui.binding.ResultFragment;
import app.ui.ToastUtil;
import app.ui.binding.ToolbarFrameBinding;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.transition.ChangeBounds;
import androidx.transition.Slide;

import com.app.databinding.App;
import com.app.rr.base.BaseTransitionActivity;
import com.app.rr.util.ActionCallback;
import app.ui.binding.SizeFormatter;
import com.wf.qd.R;

import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 微信专清页面
 */
@RuntimePermissions
public class WeChatCleanupActivity extends BaseTransitionActivity implements BaseChatCleanFragment.OnCleanCallback,
        ChatCleanListFragment.CleanListCallback, ActionCallback {

    /**
     * Set in onCreate and nulled in onDestroy; every toolbar method below reads it, so those calls
     * only work between the two.
     */
    private ToolbarFrameBinding binding;
    private WeChatCleanupViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken from the activity's ViewModel store, so the same instance comes back after a
        // configuration change and keeps its scan and selection state.
        viewModel = ViewModelProviders.of(this).get((WeChatCleanupViewModel.class));
        binding = DataBindingUtil.setContentView(this, R.layout.activity_we_chat_cleanup);
        setupToolbar();
        // If permission is refused, the denial callbacks finish the activity, so the list fragment
        // is never added.
        requestStoragePermission(); // 检查存储权限
        // LiveData hands its latest value to a new observer, so after recreation the last event is
        // dispatched again; the tag check in showFragment keeps that from adding a second copy of
        // a tagged fragment.
        viewModel.getEventLiveData().observe(this, this::onEvent);
    }

    private void onEvent(String event) {
        // Null and empty strings are ignored, so an unset or blank event has no effect.
        if (!TextUtils.isEmpty(event)) {
            dispatchEvent(event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.debug("WeChatCleanupActivity", "onDestroy");
        binding = null;

    }

    @Override
    public void onBackPressed() {
        Logger.debug("WeChatCleanupActivity", "onBackPressed backStackCount = " + getSupportFragmentManager().getBackStackEntryCount());
        // Any entry here means a detail, cleaning or result fragment is on top. A null name with
        // POP_BACK_STACK_INCLUSIVE pops every entry, not just the top one, so back always returns
        // straight to the list.
        if (getSupportFragmentManager().getBackStackEntryCount() >= 1) { // 从清理详情回退到列表
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            // The pop runs asynchronously, so this extra transaction removes every fragment except
            // the list and makes sure the list is shown.
            handleStackFragments();
            resetToolbar();
            return;
        }
        // 如果有缓存需要清理，再次弹框提示
        if (viewModel.getCleanableSize() > 1024 * 1024) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    private void showExitDialog() {
        new ChatCleanHintDialog(this, viewModel.sizeNumber.get(),
                viewModel.sizeUnit.get(),
                null,
                new ChatCleanHintDialog.OnDialogClickListener() {
                    @Override
                    public void onCancel() {
                        // Calls the superclass directly to skip this class's back-stack and size
                        // checks, so the activity really closes.
                        WeChatCleanupActivity.super.onBackPressed();
                    }

                    @Override
                    public void onClean() {
                        // Cleaning is started through the event LiveData, which makes
                        // dispatchEvent push the cleaning fragment; the activity stays open.
                        viewModel.postEvent(WeChatCleanupViewModel.EVENT_CLEAN_CACHE);
                    }
                }).show();
    }

    /**
     * Undoes colour and title changes made by onColorChange, onTitleChange or the toolbar-adapter
     * event once the list is showing again.
     */
    private void resetToolbar() {
        binding.toolbar.setTitle(R.string.chat_clean_label);
        binding.toolbar.setBackgroundColor(ContextCompat.getColor(App.getAppContext(), R.color.blue_22325A));
    }

    private void setupToolbar() {
        binding.toolbar.setTitle(R.string.chat_clean_label);
        // The title is set before setSupportActionBar so that the action bar starts with it.
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    private void requestStoragePermission() {
        WeChatCleanupActivityPermissionsDispatcher.showCleanListFragmentWithPermissionCheck(this); // 检查读写权限
    }

    private void dispatchEvent(String event) {
        if (WeChatCleanupViewModel.EVENT_CLEAN_CACHE.equals(event)) { // 清理
            // The tag given here is what showFragment checks, so repeated clean events add at most
            // one cleaning fragment.
            showFragment(ChatCleanFragment.newInstance(), "ChatCleanFragment", R.id.fl_container);
        } else if (WeChatCleanupViewModel.EVENT_TOOLBAR_ADAPTER_WORK.equals(event)) { // Toolbar适配
            binding.toolbar.setBackgroundColor(ContextCompat.getColor(App.getAppContext(), R.color.blue_0C1428));
        } else if (WeChatCleanupViewModel.EVENT_RESULT.equals(event)) {
            // The result page shows the view model's total scanned size, formatted as readable
            // text.
            showFragment(ResultFragment.newInstance("WeChatCleanupActivity",
                    SizeFormatter.formatSize(viewModel.getTotalSize().longValue())),
                    ResultFragment.TAG, R.id.fl_container);
        }

    }

    /**
     * Uses add rather than replace, so the fragments below stay attached. Each add gets an unnamed
     * back-stack entry, which is what onBackPressed pops. commitAllowingStateLoss lets this run
     * after state is saved, but such a change can be lost if the activity is recreated.
     */
    protected void showFragment(Fragment fragment, String fragmentTag, @IdRes int contentViewId) {
        FragmentManager fm = getSupportFragmentManager();
        // Skipped when this instance is already added or any fragment with the same tag is still
        // in the manager.
        if (!fragment.isAdded() && fm.findFragmentByTag(fragmentTag) == null) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(contentViewId, fragment, fragmentTag)
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * 回退后移除列表页以外的Fragment，并重新显示列表页
     */
    private void handleStackFragments() {
        FragmentManager manager = getSupportFragmentManager();
        List<Fragment> fragments = manager.getFragments();
        // Nothing to show or remove, so no empty transaction is committed.
        if (fragments.isEmpty()) return;
        FragmentTransaction transaction = manager.beginTransaction();
        Logger.debug("WeChatCleanupActivity", "handleStackFragments fragments stack = " + fragments.size());
        // Every fragment that is not ChatCleanListFragment is removed in the same single
        // transaction that shows the list.
        for (Fragment fragment : fragments) {
            if (fragment instanceof ChatCleanListFragment) {
                transaction.show(fragment);
            } else {
                transaction.remove(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onColorChange(int color) {
        // Fragments call this and onTitleChange to restyle the shared toolbar; resetToolbar puts
        // it back.
        binding.toolbar.setBackgroundColor(color);
    }

    @Override
    public void onTitleChange(int stringId) {
        binding.toolbar.setTitle(stringId);
    }

    @Override
    public void openCleanDetail(int groupType) {
        // The fixed tag allows only one detail fragment at a time; a second open request while one
        // is present is ignored.
        showFragment(MediaFragment.newInstance(groupType), "MediaFragment", R.id.fl_container);
    }


    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showCleanListFragment() {
        // On recreation the fragment manager restores this fragment by its tag, so adding it again
        // would create a duplicate list. It is not put on the back stack, so back never removes
        // it.
        if (getSupportFragmentManager().findFragmentByTag("ChatCleanListFragment") != null) return; // 重建时已恢复
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_container, ChatCleanListFragment.newInstance(), "ChatCleanListFragment")
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .commitAllowingStateLoss();
    }

    @OnShowRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showRationaleDialog(final PermissionRequest request) {
        // The dialog cannot be dismissed, so the user must pick one of the two buttons. proceed()
        // asks the system again, and cancel() leads to onStoragePermissionDenied.
        new AlertDialog.Builder(this)
                .setPositiveButton(R.string.permission_rationale_button_allow,
                        (dialog, button) -> onRationaleAllow(request, dialog, button))
                .setNegativeButton(R.string.permission_rationale_button_deny,
                        (dialog, button) -> onRationaleDeny(request, dialog, button))
                .setCancelable(false)
                .setMessage(R.string.permission_rationale_storage)
                .show();
    }

    private static void onRationaleAllow(PermissionRequest request, DialogInterface dialogInterface, int i) {
        request.proceed();
    }

    private static void onRationaleDeny(PermissionRequest request, DialogInterface dialogInterface, int i) {
        request.cancel();
    }

    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void onStoragePermissionDenied() {
        // The screen cannot work without storage access, so it closes instead of leaving an empty
        // container.
        ToastUtil.error(this, R.string.permission_storage_denied).show();
        finish();
    }

    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void onStoragePermissionNeverAskAgain() {
        // Once never-ask-again is set, the system prompt will not reappear, so the screen closes
        // with a warning.
        ToastUtil.warning(this, R.string.permission_storage_never_ask_again).show();
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The generated dispatcher maps the grant results to the annotated method for granted,
        // denied or never-ask-again.
        WeChatCleanupActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void startTransition(ImageView imageView, String filePath) {
        super.startTransition(imageView, filePath);
    }

    @Override
    protected void showTransitionFragment() {
        // resultFragment, resultText and sharedView are fields inherited from
        // BaseTransitionActivity.
        FragmentManager fm = getSupportFragmentManager();
        resultFragment = ResultFragment.newInstance(getSourceName(), resultText);
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.fl_container, resultFragment).addToBackStack(null);
        // The shared-element animation runs only when a source view exists and the platform
        // supports it; otherwise the result fragment is simply added.
        if (sharedView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 右侧滑入，并对共享元素做位置过渡
            Slide slide = new Slide(Gravity.RIGHT);
            // The slide lasts 1000 ms and the bounds change 500 ms, so the shared view settles
            // before the page finishes sliding in.
            slide.setDuration(1000L);
            ChangeBounds changeBounds = new ChangeBounds();
            changeBounds.setDuration(500L);
            resultFragment.setEnterTransition(slide);
            // With overlap off, the enter and return transitions wait for the previous ones to
            // finish instead of running together.
            resultFragment.setAllowEnterTransitionOverlap(false);
            resultFragment.setAllowReturnTransitionOverlap(false);
            resultFragment.setSharedElementEnterTransition(changeBounds);
            // transition_tick is used as the target transition name that the shared view is
            // matched to in the result fragment.
            transaction.addSharedElement(sharedView, getString(R.string.transition_tick)).commitAllowingStateLoss();
        } else {
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected String getPageName() {
        return "WeChatCleanupActivity";
    }

    @Override
    public View getResultView() {
        // Returns null, so this activity provides no result view.
        return null;
    }

    @Override
    protected String getSourceName() {
        return "WeChatCleanupActivity";
    }
}
