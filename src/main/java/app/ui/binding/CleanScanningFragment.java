/*
 * Shows a junk-file scan while it runs, then lets the user choose entries and start a clean. On
 * creation it fades the header color, starts the scan in CleanScanningViewModel and observes that
 * view model's ObservableData streams. Each scanned path restarts a 200 ms ticker that steps the
 * progress bar toward 90 and animates the running total size. When the category list arrives,
 * progress runs to 100, the groups are shown expanded and the clean button springs in. The
 * button's tag holds its state: the first press starts the deletion count-down, the second press
 * ends at once, and both report to the CleanNavigator host.
 */
package app.ui.binding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.app.clean.adapter.JunkGroupAdapter;
import com.app.rr.base.BaseFragment;
import com.app.rr.clean.CleanNavigator;
import android.animation.ArgbEvaluator;
import com.app.rr.util.LongEvaluator;
import com.app.rr.util.ResourceUtils;
import com.app.rr.util.WeakHandler;
import com.wf.qd.R;

import java.io.File;
import java.util.List;

public class CleanScanningFragment extends BaseFragment implements View.OnClickListener {
    private CleanScanningFragmentBinding binding;
    /**
     * Percent shown on the bar while scanning; the ticker never moves it past 90, so only the
     * completion animations take the bar to 100.
     */
    private int progress;
    private CleanScanningViewModel viewModel;
    /**
     * Runs progressTicker; each removeCallbacksAndMessages(null) call here clears every pending
     * post, and that is how the ticker loop is stopped.
     */
    private WeakHandler handler = new WeakHandler();
    private ValueAnimator colorAnimator, progressAnimator, junkSizeAnimator,
            restoreColorAnimator, resetSizeAnimator;
    /**
     * Size last drawn by the ticker's animation, used as the start of the next step so consecutive
     * 200 ms steps continue from where the text is instead of jumping back.
     */
    private long displayedSize;
    private JunkGroupAdapter adapter;
    /**
     * Host activity, cast in onAttach; the cast throws ClassCastException if the host does not
     * implement CleanNavigator.
     */
    private CleanNavigator callback;

    /**
     * The bundle is empty, so the fragment takes no arguments.
     */
    public static CleanScanningFragment newInstance() {
        Bundle bundle = new Bundle();
        CleanScanningFragment controlFragment = new CleanScanningFragment();
        controlFragment.setArguments(bundle);
        return controlFragment;
    }

    /**
     * Each run animates the size text from displayedSize to the view model's current total over
     * 200 ms, adds one to progress and reposts itself 200 ms later, so it loops until the handler
     * is cleared.
     */
    private Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            // Cancels the previous step first so two animators never write the size text or
            // displayedSize at the same time.
            cancelAnimator(junkSizeAnimator);
            junkSizeAnimator = ValueAnimator.ofObject(new LongEvaluator(), displayedSize,
                    viewModel.getTotalSize());
            junkSizeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    long value = (long) animation.getAnimatedValue();
                    updateSizeText(value);
                    displayedSize = value;
                }
            });
            junkSizeAnimator.setDuration(200);
            junkSizeAnimator.start();
            progress++;
            // Caps the value: with progress at 89 a run gives 90, and every later run stays at 90.
            if (progress >= 90) {
                progress = 90;
            }
            binding.progressBar.setProgress(progress);
            handler.postDelayed(this, 200);
        }
    };

    /**
     * Bridges the adapter's check-box events to the view model; canToggle refuses toggling until
     * the scan has completed.
     */
    private JunkGroupAdapter.Listener adapterListener = new JunkGroupAdapter.Listener() {
        @Override
        public boolean canToggle() {
            return viewModel.isScanComplete();
        }

        @Override
        public void onGroupCheckChanged(RubbishCategory group) {
            List<CleanEntry> beans = group.getRubbishBeans();
            // The change in size is computed before setSelectionState rewrites the flags, because
            // onSelectAll reads each entry's old checked flag to avoid counting an already-checked
            // entry twice.
            int selectState = adapter.getCheckState(beans);
            viewModel.onSelectAll(beans, selectState);
            viewModel.setSelectionState(beans, selectState);
        }

        @Override
        public void onChildCheckChanged(CleanEntry entry) {
            viewModel.onItemToggled(entry);
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callback = (CleanNavigator) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = CleanScanningFragmentBinding.inflate(inflater, container, false);
        // Tag 1 marks the clean button as not yet pressed; onClick switches it to 2 on the first
        // press.
        binding.ivClean.setTag(1);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Skips all setup when the fragment is no longer attached, since the steps below use the
        // activity and binding.
        if (!isAdded()) {
            return;
        }
        viewModel = ViewModelProviders.of(this).get(CleanScanningViewModel.class);
        binding.setViewModel(viewModel);
        // Draws a zero size before any scan data exists, then starts the one-second header color
        // fade.
        updateSizeText(0L);
        startProgressAnimation();
        // The adapter is created here, before the scan starts and before the observers that call
        // adapter methods are registered.
        setupList();
        viewModel.startScan();
        observeDataChanged();

        observeResults();
        observeCurrentPath();
        observeSelectedSize();
        observeStatus();

        observeButtonVisibility();
    }

    private void observeButtonVisibility() {
        // Any emission means the selection became empty; the String payload is ignored and the
        // clean button is hidden.
        viewModel.getEmptyLiveData().observe(this, this::hideButton);
    }

    private void hideButton(String str) {
        if (binding.ivClean.getVisibility() == View.VISIBLE) {
            binding.ivClean.setVisibility(View.GONE);
        }
    }

    private void observeStatus() {
        viewModel.getHasSelectionLiveData()
                .observe(this, this::onStatusChanged);
    }

    /**
     * Emitted when the selection is non-empty; the payload is ignored and the button is shown if
     * hidden.
     */
    private void onStatusChanged(String str) {
        showButton();
    }

    private void observeSelectedSize() {
        viewModel.getSizeLiveData().observe(this, this::updateSelectedSize);
    }

    private void updateSelectedSize(Long aLong) {
        // A null value leaves the previous text in place.
        if (aLong != null) {
            binding.tvPathSelectedSize.setText(AppContext.getContext().getString(R.string.junk_files_selected_size,
                    SizeFormatter.formatSize(aLong)));
        }
    }

    private void observeCurrentPath() {
        viewModel.getPathLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String path) {
                updateCurrentPath(path);
            }

            public void updateCurrentPath(@Nullable String path) {
                if (viewModel.isScanComplete()) { // 路径消息晚于扫描结果到达时不再重启计时
                    return;
                }
                // Drops the pending ticker post so only one loop stays scheduled, then runs a step
                // immediately and shows the path in the shared text view.
                handler.removeCallbacksAndMessages(null);
                /**reset timer**/
                handler.post(progressTicker);

                binding.tvPathSelectedSize.setText(path);
            }
        });
    }

    private void observeResults() {
        viewModel.getListLiveData().observe(this, this::onResultsLoaded);
    }

    /**
     * A null or empty list means nothing was found: progress animates to 100 over one second, the
     * size shows zero, the ticker stops and the host is told there is nothing to clean. Otherwise,
     * if the ticker has run, its animator is replaced by the combined 200 ms finish; if no path
     * ever arrived, junkSizeAnimator is still null and only the bar animates over 1000 ms before
     * results are shown.
     */
    private void onResultsLoaded(List<RubbishCategory> rubbishCategories) {
        if (rubbishCategories == null || rubbishCategories.isEmpty()) {
            progressAnimator = ValueAnimator.ofInt(progress, 100);
            progressAnimator.addUpdateListener(this::setProgressFromStopAnimator);
            progressAnimator.setDuration(1000);
            progressAnimator.start();
            updateSizeText(0L);
            handler.removeCallbacksAndMessages(null);
            showSelectedSize();
            showButton();

            onScanFinished();
            return;
        }

        if (junkSizeAnimator != null) {
            // Listeners are removed before cancel so the stopped step cannot write a stale value
            // into displayedSize or the size text.
            junkSizeAnimator.removeAllUpdateListeners();
            junkSizeAnimator.cancel();
            animateToCompletion();
        } else {
            progressAnimator = ValueAnimator.ofInt(progress, 100);
            progressAnimator.addUpdateListener(this::setProgressFromAnimator);
            progressAnimator.setDuration(1000);
            progressAnimator.start();
            onScanComplete();
        }
    }

    private void setProgressFromAnimator(ValueAnimator animator) {
        int value = (int) animator.getAnimatedValue();
        binding.progressBar.setProgress(value);
    }

    private void setProgressFromStopAnimator(ValueAnimator animator) {
        int value = (int) animator.getAnimatedValue();
        binding.progressBar.setProgress(value);
    }

    private void onScanFinished() {
        // Sets the same color that startProgressAnimation starts from.
        setThemeColor(0xFF17213A);
        if (callback != null) {
            callback.onNothingToClean();
        }
    }

    /**
     * Returns early when already visible so repeated selection events do not restart the spring or
     * add listeners again.
     */
    public void showButton() {
        if (binding.ivClean.getVisibility() == View.VISIBLE) {
            return;
        }
        binding.ivClean.setVisibility(View.VISIBLE);
        animateButtonIn();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void animateButtonIn() {
        // Spring on translationY toward 0, kicked with a start velocity of 2000 pixels per second,
        // stiffness 200 and damping ratio 0.2, so the button moves down and bounces several times
        // before settling.
        SpringAnimation springAnimation = new SpringAnimation(binding.ivClean, SpringAnimation.TRANSLATION_Y);
        SpringForce springForce = new SpringForce(0);
        springForce.setStiffness(200);
        springForce.setDampingRatio(0.2f);
        springAnimation.setSpring(springForce);
        springAnimation.setStartVelocity(2000);
        springAnimation.addEndListener(this::onSpringEnd);
        springAnimation.start();
    }

    /**
     * Touch and click listeners are attached only when the spring ends, canceled or not, so the
     * button cannot be clicked while it is still bouncing in.
     */
    private void onSpringEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
        binding.ivClean.setOnTouchListener(this::onButtonTouch);
        binding.ivClean.setOnClickListener(this);
    }

    /**
     * Springs the button to 0.9 scale on press and back to 1 on release or cancel; returning false
     * leaves the event unconsumed so the click listener still fires onClick.
     */
    private boolean onButtonTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                SpringAnimation sx = new SpringAnimation(binding.ivClean, SpringAnimation.SCALE_X, 0.9f);
                SpringAnimation sy = new SpringAnimation(binding.ivClean, SpringAnimation.SCALE_Y, 0.9f);
                sx.start();
                sy.start();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                SpringAnimation spx = new SpringAnimation(binding.ivClean, SpringAnimation.SCALE_X, 1f);
                SpringAnimation spy = new SpringAnimation(binding.ivClean, SpringAnimation.SCALE_Y, 1f);
                spx.start();
                spy.start();
                break;
            default:
                break;
        }
        return false;
    }

    private void showSelectedSize() {
        // Uses the view model's selectedSize, which is zero until results arrive and is then
        // rebuilt from the checked entries.
        binding.tvPathSelectedSize.setText(AppContext.getContext().getString(R.string.junk_files_selected_size,
                SizeFormatter.formatSize(viewModel.getSelectedSize())));
    }

    /**
     * Plays the size count from displayedSize to the final total and the bar from its current
     * value to 100 together over 200 ms, and shows the results only when the set ends.
     */
    private void animateToCompletion() {
        AnimatorSet set = new AnimatorSet();
        // Replaces the canceled ticker animator, so the field afterwards refers to this final
        // animation, which onDestroy cancels.
        junkSizeAnimator = ValueAnimator.ofObject(new LongEvaluator(), displayedSize,
                viewModel.getTotalSize());
        junkSizeAnimator.addUpdateListener(this::onSizeAnimated);
        progressAnimator = ValueAnimator.ofInt(progress, 100);
        progressAnimator.addUpdateListener(this::onProgressAnimated);
        set.setDuration(200);
        set.playTogether(junkSizeAnimator, progressAnimator);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                onScanComplete();
            }
        });
        set.start();
    }

    private void onSizeAnimated(ValueAnimator animation) {
        updateSizeText((Long) animation.getAnimatedValue());
    }

    private void onProgressAnimated(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        binding.progressBar.setProgress(value);
    }

    /**
     * Stops the ticker, shows the final total and selected size, fills and expands all groups,
     * arms the list's layout animation and shows the button.
     */
    private void onScanComplete() {
        updateSizeText(viewModel.getTotalSize());
        handler.removeCallbacksAndMessages(null);
        showSelectedSize();
        adapter.setGroups(viewModel.getCachedGroups());
        expandAllGroups(viewModel.getCachedGroups());
        animateListIn();
        showButton();
    }

    private void animateListIn() {
        Animation anim = AnimationUtils.loadAnimation(AppContext.getContext(), R.anim.push_right_in);
        LayoutAnimationController controller = new LayoutAnimationController(anim);
        // Each row starts its push-in 0.2 of the animation's duration after the row before it, in
        // list order.
        controller.setDelay(0.2f);
        controller.setInterpolator(new AccelerateInterpolator());
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        binding.expandableListView.setLayoutAnimation(controller);
        // The groups are passed to the adapter again after the layout animation is set.
        adapter.setGroups(viewModel.getCachedGroups());
    }

    /**
     * Expands groups by index 0 to size minus one, so the list passed in must be in the same order
     * as the adapter's groups.
     */
    private void expandAllGroups(List<RubbishCategory> groups) {
        for (int i = 0; i < groups.size(); i++) {
            binding.expandableListView.expandGroup(i);
        }
    }

    private void observeDataChanged() {
        viewModel.getAdapterRefreshData().observe(this, this::onDataChanged);
    }

    /**
     * The payload is ignored; any emission redraws the list from the adapter's current data.
     */
    private void onDataChanged(String str) {
        adapter.notifyDataSetChanged();
    }

    private void setupList() {
        // The adapter gets the holder's shared list, or placeholder categories when it is empty,
        // so in-place updates from the view model appear after notifyDataSetChanged.
        adapter = new JunkGroupAdapter(viewModel.getJunkItems());
        adapter.setListener(adapterListener);
        binding.expandableListView.setAdapter(adapter);
        binding.expandableListView.setOnChildClickListener(this::onChildClick);
    }

    private boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Returning true marks the child click as handled.
        showPathDialog(groupPosition, childPosition);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hands every animator field to cancelAnimator and clears the handler, ending the ticker
        // loop when the fragment is destroyed.
        cancelAnimator(colorAnimator);
        cancelAnimator(progressAnimator);
        cancelAnimator(restoreColorAnimator);
        cancelAnimator(resetSizeAnimator);
        cancelAnimator(junkSizeAnimator);
        handler.removeCallbacksAndMessages(null);
    }

    private void showPathDialog(int groupPosition, int childPosition) {
        // Returns quietly when the fragment is hidden, detached or any level of the tapped entry's
        // data is missing.
        if (!isVisible() || getActivity() == null) {
            return;
        }
        if (viewModel.getCachedGroups() == null) {
            return;
        }
        // Group and child positions index the holder's cached list, which must match the order the
        // adapter shows.
        RubbishCategory junkGroup = viewModel.getCachedGroups().get(groupPosition);
        if (junkGroup.getRubbishBeans() == null || junkGroup.getRubbishBeans().isEmpty()) {
            return;
        }
        CleanEntry info = junkGroup.getRubbishBeans().get(childPosition);
        List<File> files = info.getFiles();
        if (files == null || files.isEmpty()) {
            return;
        }

        StringBuilder sb = new StringBuilder();
        sb.append(getActivity().getString(R.string.junk_files_path)).append("\n");
        // Lists at most 30 paths; a single file is shown without a number, several are numbered
        // one per line, and "..." is appended when more than 30 exist. Example: 45 files give
        // entries 1. to 30. followed by "...".
        int pathSize = 30;
        if (files.size() <= pathSize) {
            pathSize = files.size();
        }
        for (int i = 0; i < pathSize; i++) {
            if (pathSize == 1) {
                sb.append(files.get(i));
            } else {
                sb.append(i + 1).append(".").append(files.get(i)).append("\n");
            }
        }
        if (files.size() > pathSize) {
            sb.append("...");
        }
        View pathView = LayoutInflater.from(getActivity()).inflate(R.layout.clean_scanning_dialog_path_content, null);
        View titleView = LayoutInflater.from(getActivity()).inflate(R.layout.clean_scanning_dialog_path_title, null);
        TextView tvPath = pathView.findViewById(R.id.tv_path);
        TextView tvTitle = titleView.findViewById(R.id.tv_title);
        tvPath.setText(sb.toString());
        tvTitle.setText(info.getName());

        new AlertDialog.Builder(getActivity())
                .setCustomTitle(titleView)
                .setView(pathView)
                .setPositiveButton(android.R.string.ok, CleanScanningFragment::dismissDialog)
                .show();
    }

    /**
     * The OK button only dismisses the dialog.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void startProgressAnimation() {
        // Fades the theme over one second from the idle color to the scanning color;
        // onScanFinished and the second button press set the idle color back.
        colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), 0xFF17213A, 0xFFFF3232);
        colorAnimator.setDuration(1000);
        colorAnimator.addUpdateListener(this::onColorAnimated);
        colorAnimator.start();
    }

    private void onColorAnimated(ValueAnimator animator) {
        // Skips frames that arrive after detach, since setThemeColor calls methods on
        // getActivity().
        if (getActivity() == null) {
            return;
        }
        setThemeColor((int) animator.getAnimatedValue());
    }

    /**
     * Paints the activity's toolbar, the header and the status bar together; it requires an
     * attached activity whose layout has R.id.toolbar.
     */
    private void setThemeColor(int color) {
        getActivity().findViewById(R.id.toolbar).setBackgroundColor(color);
        binding.clHeader.setBackgroundColor(color);
        ResourceUtils.setStatusBarColor(getActivity(), color);
    }

    /**
     * Joins the formatted number and unit and draws only the unit at 16 dp, using a span from the
     * end of the number to the end of the text. Example: parts "12.5" and "MB" give "12.5MB" with
     * the span over characters 4 to 6.
     */
    private void updateSizeText(long size) {
        Pair<String, String> pair = SizeFormatter.formatSizeParts(size);
        String number = pair.first;
        String unit = pair.second;
        String ori = number + unit;

        SpannableString span = new SpannableString(ori);
        span.setSpan(new AbsoluteSizeSpan(DimenUtils.dp(16)), number.length(), ori.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        binding.tvTotalSize.setText(span);
    }

    @Override
    public void onClick(View v) {
        // The selection is saved to CleanManager on every press. An empty selection ends like an
        // empty scan; otherwise the tag decides between starting the clean and finishing it.
        int id = v.getId();
        if (id == R.id.iv_clean) {
            viewModel.saveSelectedSize();
            if (viewModel.getSelectedSize() == 0L) {
                onScanFinished();
                return;
            }
            // The tag is read before it is changed, so both checks below see the value from before
            // this press.
            int tag = (int) v.getTag();
            if (tag == 1) {
                v.setTag(2);
            }
            if (tag == 1) {
                // First press: hands the groups to CleanManager and runs the color and size
                // count-downs, whose length depends on item count; the color animation's end
                // listener calls onCleanFinished.
                viewModel.deleteFiles(adapter.getGroups());
                expandAllGroups(adapter.getGroups());
                startRestoreColorAnimation();
                startSizeAnimation();
                binding.ivClean.setImageResource(R.drawable.ic_stop);
                binding.ivClean.setContentDescription(getString(R.string.button_stop));
                animateListOut();
            } else if (tag == 2) {
                // Second press: stops both count-downs, snaps color and size to their end values
                // and reports the clean as finished straight away.
                cancelAnimator(restoreColorAnimator);
                cancelAnimator(resetSizeAnimator);
                setThemeColor(0xFF17213A);
                updateSizeText(0);
                if (callback != null) {
                    callback.onCleanFinished();
                }
            }
        }
    }

    private void animateListOut() {
        // The list slides out row by row with the same timing as animateListIn, applied on the
        // next data refresh.
        Animation anim = AnimationUtils.loadAnimation(AppContext.getContext(), R.anim.push_right_out);
        LayoutAnimationController controller = new LayoutAnimationController(anim);
        controller.setDelay(0.2f);
        controller.setInterpolator(new AccelerateInterpolator());
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        binding.expandableListView.setLayoutAnimation(controller);
        adapter.notifyDataSetChanged();
    }

    /**
     * Counts the size text down from the total to zero over the same duration as the color
     * restore, so both end together.
     */
    private void startSizeAnimation() {
        resetSizeAnimator = ValueAnimator.ofObject(new LongEvaluator(), viewModel.getTotalSize(),
                0L);
        resetSizeAnimator.setDuration(getAnimationDuration());
        resetSizeAnimator.addUpdateListener(this::onSizeCountdownAnimated);
        resetSizeAnimator.start();
    }

    private void onSizeCountdownAnimated(ValueAnimator animation) {
        long value = (long) animation.getAnimatedValue();
        updateSizeText(value);
    }

    private void startRestoreColorAnimation() {
        restoreColorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), 0xFFFF3232, 0xFF17213A);
        restoreColorAnimator.setDuration(getAnimationDuration());
        restoreColorAnimator.addUpdateListener(this::onRestoreColorAnimated);
        // When the restore finishes, the host is told the clean is done.
        restoreColorAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (callback != null) {
                    callback.onCleanFinished();
                }
            }
        });
        restoreColorAnimator.start();
    }

    private void onRestoreColorAnimated(ValueAnimator animator) {
        // Skips frames after detach, since setThemeColor needs the activity.
        if (getActivity() == null) {
            return;
        }
        setThemeColor((int) animator.getAnimatedValue());
    }

    /**
     * Maps the adapter's item count to a duration: over 100 items 4000 ms, 51 to 100 3000 ms, 31
     * to 50 2000 ms, otherwise 1000 ms. Example: 60 items give 3000 ms.
     */
    private long getAnimationDuration() {
        int size = adapter.getTotalCount();
        long duration = 1000;
        if (size > 100) {
            duration = 4000;
        } else if (size > 50) {
            duration = 3000;
        } else if (size > 30) {
            duration = 2000;
        } else {
            duration = 1000;
        }
        return duration;
    }

    @Override
    protected String getFragmentTag() {
        // Fixed tag string returned to BaseFragment.
        return "CleanScanningFragment";
    }
}
