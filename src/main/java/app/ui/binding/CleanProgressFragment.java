/*
 * Plays the screen shown after cleaning. When CleanManager reports a nonzero total, the cleaned
 * size counts up from 0 to that total over three seconds while the progress view runs, and the
 * view is made inactive after the same delay. With a zero total, the completion text is shown and
 * the view is made inactive at once. When the view's flip animation ends, the host is told through
 * onCleanFinished.
 */
package app.ui.binding;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.rr.base.BaseFragment;
import com.app.rr.clean.CleanNavigator;
import com.app.rr.util.LongEvaluator;
import com.wf.qd.R;

public class CleanProgressFragment extends BaseFragment {
    private static final String TAG = "kl";

    private FragmentCleanProgressBinding binding;
    private CleanNavigator callback;
    private ValueAnimator animator;

    public static CleanProgressFragment newInstance() {

        Bundle args = new Bundle();

        CleanProgressFragment fragment = new CleanProgressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement CleanNavigator; any other context fails this cast.
        callback = (CleanNavigator) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentCleanProgressBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!isAdded()) {
            return;
        }
        applyStatusBarColor(R.color.common_black_color);
        final long totalSize = CleanManager.getInstance().getTotalSize();
        // showPeriod stays 0 for a zero total, which picks the immediate branch in setupFlipView.
        // INVISIBLE keeps the label's space in the layout.
        long showPeriod = 0;
        if (totalSize != 0) {
            showPeriod = 3 * 1000;
            binding.tvJunkCleaned.setVisibility(View.VISIBLE);
            animateCount(totalSize, showPeriod);
        } else {
            binding.tvJunkCleaned.setVisibility(View.INVISIBLE);
            binding.tvTips.setText(R.string.junk_files_junk_clean_complete);
        }
        setupFlipView(showPeriod);
    }

    private void animateCount(long endValue, long animDuration) {
        // Interpolates Long values with LongEvaluator; the accelerating interpolator makes the
        // count start slowly and speed up toward the total.
        animator = ValueAnimator.ofObject(new LongEvaluator(), 0L, endValue);
        animator.setDuration(animDuration);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(this::onAnimationUpdate);
        animator.start();
    }

    private void onAnimationUpdate(ValueAnimator animation) {
        // Each frame formats the current byte count and replaces the tips text with it.
        String sizeFormat = SizeFormatter.formatSize((Long) animation.getAnimatedValue());
        binding.tvTips.setText(sizeFormat);
    }

    private void setupFlipView(long showPeriod) {
        // The finish listener is registered in both branches, before the view is set running.
        binding.rubbishCleanProgressView.setOnFlipAnimationEndListener(this::notifyFinished);
        if (showPeriod > 0) {
            // Fires after the count animation's duration; clearing active and invalidating redraws
            // the view in its inactive state.
            binding.rubbishCleanProgressView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.rubbishCleanProgressView.active = false;
                    binding.rubbishCleanProgressView.invalidate();
                }
            }, showPeriod);
            binding.rubbishCleanProgressView.setOnCapCloseListener(this::onCapClosed);
            binding.rubbishCleanProgressView.setRunning(true);
        } else {
            binding.rubbishCleanProgressView.setRunning(true);
            binding.rubbishCleanProgressView.active = false;
        }
    }

    private void notifyFinished() {
        if (callback != null) {
            callback.onCleanFinished();
        }
    }

    private void onCapClosed() {
        Logger.debug(TAG, "onCapClosed: ");
        binding.rubbishCleanProgressView.invalidate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // animator is only created for a nonzero total, so it may still be null here.
        cancelAnimator(animator);
    }

    @Override
    protected String getFragmentName() {
        return "CleanProgressFragment";
    }
}
