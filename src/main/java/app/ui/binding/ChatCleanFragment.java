/*
 * Runs the scanning screen: once the view exists it binds the shared view model, starts the size
 * observer, records the start time and starts the scan. When the view model reports the clean step
 * finished, it posts the result event to the view model. That post comes at once if more than two
 * seconds have passed since the scan began, or after a fixed two-second delay otherwise. The view
 * model is scoped to the host activity, so the next screen reads the same scan state.
 */
package app.ui.binding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.app.rr.wechat.WeChatCleanupViewModel;

public class ChatCleanFragment extends BaseChatCleanFragment {
    private ChatCleanBinding binding;
    private long startTime;
    @Override
    protected ViewModel createViewModel() {
        return getViewModel();
    }

    public static ChatCleanFragment newInstance() {
        return new ChatCleanFragment();
    }

    @Override
    protected String getPageName() {
        return "ChatCleanFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ChatCleanBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar();
        ((WeChatCleanupViewModel) viewModel).observeTotalSize(getViewLifecycleOwner());
        // Taken just before startScan so the elapsed time in onLoadingFinished covers the whole
        // scan.
        startTime = System.currentTimeMillis();
        ((WeChatCleanupViewModel) viewModel).startScan();
        ((WeChatCleanupViewModel) viewModel).getCleanFinished().observe(getViewLifecycleOwner(), this::onLoadingFinished);
    }

    private void onLoadingFinished(Boolean finished) {
        if (finished) {
            // The delay is not the time left but a flat 2000 ms. A finish at 500 ms waits 2000 ms
            // more, to 2500 ms in all, while a finish at 3000 ms sends at once. The delayed call
            // runs on the animation view's handler.
            binding.lavClean.postDelayed(this::sendResultEvent, System.currentTimeMillis() - startTime > 2000 ? 0 : 2000);
        }
    }

    private void sendResultEvent() {
        ((WeChatCleanupViewModel) viewModel).postEvent(WeChatCleanupViewModel.EVENT_RESULT);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the fragment holds no views once its view is gone; onCreateView inflates a
        // fresh binding.
        binding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void setupToolbar() {
        ((WeChatCleanupViewModel) viewModel).postEvent(WeChatCleanupViewModel.EVENT_TOOLBAR_ADAPTER_WORK);
        binding.setViewModel((WeChatCleanupViewModel) viewModel);

    }

    /**
     * ViewModelProviders.of(activity) returns the instance held by the host activity, so each
     * fragment here gets the same view model.
     */
    protected WeChatCleanupViewModel getViewModel() {
        return ViewModelProviders.of(activity).get(WeChatCleanupViewModel.class);
    }
}
