/*
 * Plays the cleaning animation and at the same time deletes the ticked notifications on the shared
 * database thread, then asks the activity for the transition step once the animation ends.
 */
package com.app.rr.nc;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.binding.NotificationCleanerProgressFragmentBinding;

import com.app.batclean.db.NotificationRepository;
import com.app.rr.base.BaseFragment;

/**
 * 清理动画，同时删除勾选的通知
 */
public class NotificationCleanerProgressFragment extends BaseFragment {

    private NotificationCleanerProgressFragmentBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = NotificationCleanerProgressFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        NotificationRepository repository = NotificationRepository.getInstance(requireContext());
        // Queued after any pending tick updates from the list, because the executor runs tasks one
        // at a time in submission order.
        NotificationCleanerActivity.DB_EXECUTOR.execute(repository::deleteChecked);
        binding.lottieView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The animation can end after the fragment is detached, and requireActivity would
                // throw then.
                if (isAdded()) {
                    ((NotificationCleanerActivity) requireActivity()).showTransition();
                }
            }
        });
        binding.lottieView.playAnimation();
    }
}
