/*
 * Drives the memory boost screen. It builds the process list, counts the used-memory percentage
 * up, fades the header color, and turns each event posted by BoostLoadingViewModel into one view
 * update, such as an adapter notification, a checkbox icon or a size text. The boost button
 * springs into view once the scan total is known. Its view tag holds a two-step state: the first
 * click starts a size countdown, a reverse color fade and timed item removal, and the second click
 * cancels the fade and countdown. The host activity gets onBoostFinished from a zero-size button,
 * a second click, or the later of removal completion and fade end.
 */
package app.ui.binding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.app.clean.adapter.ProcessAdapter;
import com.app.clean.adapter.WrapContentLinearLayoutManager;
import com.app.rr.base.BaseFragment;
import com.app.rr.boost.BoostCallback;
import com.app.clean.util.AnimationEndListener;
import android.animation.ArgbEvaluator;
import com.app.rr.util.LongEvaluator;
import com.app.rr.util.ResourceUtils;
import com.wf.qd.R;

import java.util.List;

public class BoostLoadingFragment extends BaseFragment implements View.OnClickListener,
    ProcessAdapter.ProcessAdapterListener {

  public static final String TAG = "fg";

  private BoostLoadingFragmentBinding binding;

  private BoostLoadingViewModel viewModel;
  private ProcessAdapter adapter;

  private ValueAnimator countAnimator;
  private ValueAnimator colorAnimator;
  /**
   * Created only by the first boost click, so both stay null until then; the second click and
   * onDestroy cancel them.
   */
  @Nullable private ValueAnimator transitionAnimator;
  @Nullable private ValueAnimator countdownAnimator;
  private BoostCallback boostCallback;
  /**
   * Two halves of a completion handshake: animationFinished is set when the reverse color fade
   * ends, and stopRequested when the ViewModel reports every item removed. Each side sets its own
   * flag and then checks the other, so only the one that arrives second calls onBoostFinished.
   */
  private boolean animationFinished = false;
  private boolean stopRequested = false;

  /**
   * Attaches an empty arguments bundle; no parameters are read from it in this class.
   */
  public static BoostLoadingFragment newInstance() {

    Bundle args = new Bundle();

    BoostLoadingFragment fragment = new BoostLoadingFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected String getPageName() {
    return "BoostLoadingFragment";
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    // The host context must implement BoostCallback, otherwise this cast throws
    // ClassCastException; every completion path of this fragment goes through this callback.
    boostCallback = (BoostCallback) context;
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    this.binding = BoostLoadingFragmentBinding.inflate(inflater, container, false);
    // Tag 1 is the button's idle state; onClick moves it to 2 on the first click that has
    // something to reclaim, which turns the next click into a stop.
    binding.ivBoost.setTag(1);
    return binding.getRoot();
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    if (!isAdded()) {
      return;
    }
    // The ViewModel must exist before the binding and observers use it, and setupRecyclerView must
    // create the adapter before any observer that notifies it; the count and color animations
    // start at once, without waiting for scan results.
    this.viewModel = ViewModelProviders.of(this).get(BoostLoadingViewModel.class);
    binding.setViewModel(viewModel);
    startColorAnimation();
    startCountAnimation();

    setupRecyclerView();

    bindClickListeners();

    // Starts the process scan; each observe call after it links one ViewModel stream to one UI
    // update.
    viewModel.startScan();
    observeItems();
    observeItemInserted();
    observeTitle();
    observeSelectedSize();
    observeReclaimedSize();
    observeItemRemoved();
    observeBoostComplete();
    observeCheckUnchecked();
    observeCheckChecked();
    observeCheckPartial();
    observeBoostStart();
    observeBoostVisibility();
    observeDataSetChanged();
    observeRunningProcessText();
  }

  private void observeRunningProcessText() {
    // Each pair is (adapter position, running count) for a process name seen again during the
    // scan. Example: (2, 3) writes a count of 3 into row 2, but only if that row's holder is
    // bound, since findViewHolderForAdapterPosition returns null for rows not laid out.
    viewModel.getProgressEvents().observe(this, new Observer() {

      @Override public void onChanged(@Nullable Object o) {
        Pair<Integer, Integer> data = (Pair<Integer, Integer>) o;
        updateProcessText(data);
      }

      public void updateProcessText(@Nullable Pair<Integer, Integer> data) {
        RecyclerView.ViewHolder viewHolder =
            binding.recyclerView.findViewHolderForAdapterPosition(data.first);
        if (viewHolder instanceof ProcessAdapter.ProcessViewHolder) {
          ProcessAdapter.ProcessViewHolder holder =
              (ProcessAdapter.ProcessViewHolder) viewHolder;
          holder.tvRunningProcess.setText(getString(R.string.memory_boost_running_process, data.second));
        }
      }
    });
  }

  private void observeDataSetChanged() {
    this.viewModel.getDataChangeEvents().observe(BoostLoadingFragment.this, this::onDataSetChanged);
  }

  /**
   * Used after select-all or deselect-all, which change every row's check state at once.
   */
  private void onDataSetChanged(String event) {
    adapter.notifyDataSetChanged();
  }

  private void bindClickListeners() {
    binding.llRunningApps.setOnClickListener(this);
  }

  private void observeBoostVisibility() {
    this.viewModel.getHideBoostEvents().observe(BoostLoadingFragment.this, this::hideBoostView);
  }

  /**
   * Only a visible button is hidden; showBoostView depends on the GONE state to replay its spring
   * the next time the button is shown.
   */
  private void hideBoostView(String event) {
    if (binding.ivBoost.getVisibility() == View.VISIBLE) {
      binding.ivBoost.setVisibility(View.GONE);
    }
  }

  private void onBoostRequested(String event) {
    showBoostView();
  }

  private void observeBoostStart() {
    this.viewModel.getShowBoostEvents()
        .observe(BoostLoadingFragment.this, this::onBoostRequested);
  }

  /**
   * The three check events set the header checkbox to partial, checked or unchecked; the ViewModel
   * picks which one from its selected count.
   */
  private void observeCheckPartial() {
    this.viewModel.getPartialEvents().observe(BoostLoadingFragment.this, this::setPartialCheckIcon);
  }

  private void setPartialCheckIcon(String event) {
    binding.ivCheckboxTotal.setImageResource(R.drawable.ic_checkbox_partialchecked);
  }

  private void observeCheckChecked() {
    this.viewModel.getCheckedEvents().observe(BoostLoadingFragment.this, this::setCheckedIcon);
  }

  private void setCheckedIcon(String event) {
    binding.ivCheckboxTotal.setImageResource(R.drawable.ic_checkbox_checked);
  }

  private void observeCheckUnchecked() {
    this.viewModel.getUncheckedEvents().observe(BoostLoadingFragment.this, this::setUncheckedIcon);
  }

  private void setUncheckedIcon(String event) {
    binding.ivCheckboxTotal.setImageResource(R.drawable.ic_checkbox_unchecked);
  }

  private void observeBoostComplete() {
    this.viewModel.getClearEvents().observe(BoostLoadingFragment.this, this::onBoostComplete);
  }

  /**
   * Runs once the ViewModel has removed every item; stopRequested is set first, so if the fade is
   * still running its end listener finishes instead.
   */
  private void onBoostComplete(String event) {
    stopRequested = true;
    if(animationFinished) {
      if(boostCallback != null) {
        boostCallback.onBoostFinished();
      }
    }
  }

  private void observeItemRemoved() {
    this.viewModel.getRemovedEvents().observe(BoostLoadingFragment.this, this::onItemRemoved);
  }

  /**
   * Each removal event drops the head of the ViewModel's list, so the adapter is always told about
   * position 0.
   */
  private void onItemRemoved(String event) {
    adapter.notifyItemRemoved(0);
  }

  private void observeReclaimedSize() {
    this.viewModel.getReclaimedEvents().observe(BoostLoadingFragment.this, new Observer() {

      @Override public void onChanged(@Nullable Object o) {

        Long reclaimed = (Long) o;
        updateReclaimedText(reclaimed);
      }

      // Runs when the scan ends, carrying the total size found. It stops the count-up and pins the
      // final used percentage, then shrinks the text, swaps in the formatted size when the shrink
      // ends and grows it back, and finally reveals the boost button.
      public void updateReclaimedText(@Nullable Long reclaimed) {
        cancelAnimator(countAnimator);

        int percentage = MemoryUtil.getUsedPercent();

        String text = getActivity().getResources()
            .getString(R.string.memory_boost_percentage, percentage);
        binding.tvTotalSizePercent.setText(text);

        Animation scaleDown = android.view.animation.AnimationUtils.loadAnimation(
            AppContext.get(), R.anim.scale_down_anim);
        scaleDown.setAnimationListener(new AnimationEndListener() {
          @Override public void onAnimationEnd(Animation animation) {
            super.onAnimationEnd(animation);
            setReclaimedSizeText(reclaimed);

            Animation scaleUp = android.view.animation.AnimationUtils.loadAnimation(
                AppContext.get(), R.anim.scale_up_anim);

            binding.tvTotalSizePercent.startAnimation(scaleUp);
          }
        });
        binding.tvTotalSizePercent.startAnimation(scaleDown);
        // The selected-size line shows the full scanned total here, the same value onLoadFinished
        // gives reclaimedBytes.
        String totalSelectedSizeStr = AppContext.get().getString(R.string.memory_boost_select_size,
            SizeFormatter.formatSize(reclaimed));
        binding.tvPathSelectedSize.setText(totalSelectedSizeStr);
        showBoostView();
      }
    });
  }

  /**
   * The early return keeps a visible button from restarting its spring; only a change from hidden
   * to visible plays it.
   */
  public void showBoostView() {
    if (binding.ivBoost.getVisibility() == View.VISIBLE) {
      return;
    }
    binding.ivBoost.setVisibility(View.VISIBLE);
    startSpringAnimation();
  }

  /**
   * The button is pushed at 2000 px/s toward a final TRANSLATION_Y of 0; stiffness 200 with
   * damping ratio 0.2 is underdamped, so it overshoots and bounces several times before settling.
   */
  @SuppressLint("ClickableViewAccessibility")
  private void startSpringAnimation() {
    // Spring the boost button's translation back to zero.
    SpringAnimation animation =
        new SpringAnimation(binding.ivBoost, DynamicAnimation.TRANSLATION_Y);

    SpringForce springForce = new SpringForce(0);
    springForce.setStiffness(200f);
    springForce.setDampingRatio(0.2f);
    animation.setSpring(springForce);
    animation.setStartVelocity(2000f);

    // If the spring settles with nothing to reclaim, the button becomes unclickable, the header
    // goes back to colorAnimator's start color and the host is told to finish right away.
    animation.addEndListener(new DynamicAnimation.OnAnimationEndListener() {
      @Override public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value,
          float velocity) {
        if (viewModel.getReclaimedSize().get() == 0) {
          binding.ivBoost.setClickable(false);
          if (getActivity() == null) {
            return;
          }
          applyBackgroundColor(0xFF17213A);
          if(boostCallback != null) {
            boostCallback.onBoostFinished();
          }
        }
      }
    });
    // Touch and click handlers are attached only after the spring ends, so taps during the bounce
    // reach neither onBoostTouch nor onClick.
    animation.addEndListener((springAnimation, canceled, value, velocity) ->
        onSpringEnd(springAnimation, canceled, value, velocity));
    animation.start();
  }

  private void onSpringEnd(DynamicAnimation animation, boolean canceled, float value,
      float velocity) {
    binding.ivBoost.setOnTouchListener((view, motionEvent) -> onBoostTouch(view, motionEvent));
    binding.ivBoost.setOnClickListener(this);
  }

  /**
   * Scales the button to 0.9 on press and back to 1 on release or cancel with default springs;
   * returning false leaves the event unconsumed, so the click listener still fires. reloadItems
   * runs on every touch event and pushes the current list and selected size to ProcessManager.
   */
  private boolean onBoostTouch(View view, MotionEvent motionEvent) {
    viewModel.reloadItems();
    SpringAnimation xAnimation, yAnimation;
    switch (motionEvent.getAction()) {
      case MotionEvent.ACTION_DOWN: {
        xAnimation = new SpringAnimation(binding.ivBoost,
            DynamicAnimation.SCALE_X, 0.9f);
        yAnimation = new SpringAnimation(binding.ivBoost,
            DynamicAnimation.SCALE_Y, 0.9f);
        xAnimation.start();
        yAnimation.start();
        break;
      }

      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP: {
        xAnimation = new SpringAnimation(binding.ivBoost,
            DynamicAnimation.SCALE_X,
            1f);
        yAnimation = new SpringAnimation(binding.ivBoost,
            DynamicAnimation.SCALE_Y,
            1f);
        xAnimation.start();
        yAnimation.start();
        break;
      }
    }
    return false;
  }

  /**
   * formatSizeParts yields a number part and a unit part; the 16dp span covers only the second
   * part, from the first part's length to the end. Example: with a three-character first part and
   * a two-character second part, characters 3 to 5 get the span.
   */
  private void setReclaimedSizeText(long reclaimed) {
    Pair<String, String> result = SizeFormatter.formatSizeParts(reclaimed);

    String finalSizeStr = result.first + result.second;
    SpannableString spannableString = new SpannableString(finalSizeStr);
    spannableString.setSpan(
        new AbsoluteSizeSpan(DensityUtils.dpToPx(16)), result.first.length(),
        finalSizeStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

    binding.tvTotalSizePercent.setText(spannableString);
  }

  /**
   * Animator listeners touch the binding and the activity, so all four animators are cancelled
   * here.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    cancelAnimator(countAnimator);
    cancelAnimator(colorAnimator);
    cancelAnimator(transitionAnimator);
    cancelAnimator(countdownAnimator);
  }

  /**
   * Fades the header over one second while the scan runs. Its start color is the value
   * applyBackgroundColor restores when boosting ends, and startColorTransition runs the same pair
   * in reverse.
   */
  private void startColorAnimation() {
    colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(),
        0xFF17213A,
        0xFFFF3232);
    colorAnimator.setDuration(1000);
    colorAnimator.addUpdateListener((animator) ->
        onColorAnimate(animator));
    colorAnimator.start();
  }

  private void onColorAnimate(ValueAnimator animator) {
    if (getActivity() == null) {
      return;
    }
    applyBackgroundColor((Integer) animator.getAnimatedValue());
  }

  /**
   * Counts the percentage text from 0 up to MemoryUtil.getUsedPercent() over two seconds, e.g.
   * through values 0 to 64 when 64 percent is used; updateReclaimedText cancels it when the scan
   * result arrives.
   */
  private void startCountAnimation() {
    this.countAnimator = ValueAnimator.ofInt(0, MemoryUtil.getUsedPercent());
    countAnimator.setDuration(2000);
    countAnimator.addUpdateListener((animator) ->
        onCountAnimate(animator));
    countAnimator.start();
  }

  private void onCountAnimate(ValueAnimator animator) {
    if (getActivity() == null) {
      return;
    }
    Integer val = (Integer) animator.getAnimatedValue();
    String text = getActivity().getResources().getString(R.string.memory_boost_percentage, val);
    binding.tvTotalSizePercent.setText(text);
  }

  private void observeSelectedSize() {
    this.viewModel.getReclaimedTotalEvents()
        .observe(BoostLoadingFragment.this, (e) -> updateSelectedText(e));
  }

  /**
   * tvPathSelectedSize also receives the scan title and the total from updateReclaimedText, so
   * whichever write comes last is shown.
   */
  private void updateSelectedText(Long e) {
    String text =
        AppContext.get().getString(R.string.memory_boost_select_size, SizeFormatter.formatSize(e));
    binding.tvPathSelectedSize.setText(text);
  }

  private void observeTitle() {
    this.viewModel.getTitleText().observe(BoostLoadingFragment.this, this::setTitleText);
  }

  private void setTitleText(String title) {
    binding.tvPathSelectedSize.setText(title);
  }

  private void observeItemInserted() {
    this.viewModel.getInsertedPositions()
        .observe(BoostLoadingFragment.this, integer -> onItemInserted(integer));
  }

  /**
   * The position is 0 while the list has fewer than three rows and 1 afterwards, matching where
   * the ViewModel inserted the item.
   */
  private void onItemInserted(Integer integer) {
    if (integer == null) {
      return;
    }
    adapter.notifyItemInserted(integer);
  }

  /**
   * Called with the ViewModel's list whenever itemsLive changes; the ViewModel sets itemsLive only
   * in its constructor.
   */
  private void setItems(List items) {
    adapter.setItems(items);
  }

  private void observeItems() {
    this.viewModel.getItemsLive()
        .observe(BoostLoadingFragment.this, list -> setItems(list));
  }

  /**
   * The first item animator overshoots, with 250 ms adds and 300 ms removes; startRemoveAnimation
   * later replaces it with a fade animator whose remove time depends on list size.
   */
  private void setupRecyclerView() {
    this.adapter = new ProcessAdapter(getActivity());
    adapter.setListener(this);
    binding.recyclerView.setLayoutManager(
        new WrapContentLinearLayoutManager(getActivity()));

    DividerItemDecoration dv =
        new DividerItemDecoration(getActivity(), RecyclerView.VERTICAL);
    dv.setDrawable(
        AppContext.get().getResources().getDrawable(
            R.drawable.memory_boost_loading_recycle_item_divider));
    binding.recyclerView.addItemDecoration(dv);
    OvershootItemAnimator animator = new OvershootItemAnimator(new OvershootInterpolator(1));
    binding.recyclerView.setItemAnimator(animator);
    binding.recyclerView.getItemAnimator().setAddDuration(250L);
    binding.recyclerView.getItemAnimator().setRemoveDuration(300L);
    binding.recyclerView.setNestedScrollingEnabled(false);
    binding.recyclerView.setAdapter(adapter);
  }

  /**
   * Keeps the activity toolbar, the header and the status bar on the same color; makes no change
   * once the fragment is detached from its activity.
   */
  private void applyBackgroundColor(int color) {
    if (getActivity() == null) {
      return;
    }
    getActivity().findViewById(R.id.toolbar).setBackgroundColor(color);
    binding.clHeader.setBackgroundColor(color);
    ResourceUtils.setStatusBarColor(getActivity(), color);
  }

  /**
   * True only after the ViewModel's scan has reached onLoadFinished.
   */
  @Override public boolean isLoaded() {
    return viewModel.loaded;
  }

  @Override
  public void onItemChecked(ProcessItem item) {
    viewModel.updateItemSelection(item);
  }

  @Override
  public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.iv_boost) {
      viewModel.reloadItems();
      // With nothing to reclaim, a click ends the flow at once: the header returns to the start
      // color and the host is notified.
      if (viewModel.getReclaimedSize().get() == 0) {
        if (getActivity() == null) {
          return;
        }
        applyBackgroundColor(0xFF17213A);
        if (boostCallback != null) {
          boostCallback.onBoostFinished();
        }
      } else {
        // The tag is read before it is changed, so on the first click both checks below see 1: the
        // icon becomes stop, and the fade, countdown and item removal start together. A later
        // click sees 2, cancels the fade and countdown, restores the color and calls
        // onBoostFinished without waiting for removal.
        int tag = (int) view.getTag();
        if (tag == 1) {
          view.setTag(2);
        }
        if (tag == 1) {
          binding.ivBoost.setImageResource(R.drawable.ic_stop);
          binding.ivBoost.setContentDescription(getString(R.string.button_stop));
          startColorTransition();
          startCountdownAnimation();
          startRemoveAnimation();
        } else if (tag == 2) {
          cancelAnimator(transitionAnimator);
          cancelAnimator(countdownAnimator);
          applyBackgroundColor(0xFF17213A);
          if (boostCallback != null) {
            boostCallback.onBoostFinished();
          }
        }
      }
    } else if (id == R.id.ll_running_apps) {
      // The header row toggles between selecting all and deselecting all; the ViewModel decides
      // which from its selected count.
      viewModel.toggleSelectAll();
    }
  }

  /**
   * The fade lasts one removal step per item, e.g. 12 items at 400 ms take 4800 ms, which matches
   * the last timed removal. Its end listener sets the animationFinished half of the completion
   * handshake.
   */
  private void startColorTransition() {
    transitionAnimator = ValueAnimator.ofObject(new ArgbEvaluator(),
        0xFFFF3232,
        0xFF17213A);
    transitionAnimator.setDuration(calculateAnimDuration() * adapter.getItems().size());
    transitionAnimator.addUpdateListener((animator) ->
        onTransitionAnimate(animator));
    transitionAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        animationFinished = true;
        if (stopRequested && boostCallback != null) {
          boostCallback.onBoostFinished();
        }
      }
    });
    transitionAnimator.start();
  }

  private void onTransitionAnimate(ValueAnimator animator) {
    if (getActivity() == null) {
      return;
    }
    applyBackgroundColor((Integer) animator.getAnimatedValue());
  }

  /**
   * Counts the displayed size down from the scanned total to 0 over the same span as the color
   * transition, drawing each frame through setReclaimedSizeText.
   */
  private void startCountdownAnimation() {
    countdownAnimator = ValueAnimator.ofObject(
        new LongEvaluator(), viewModel.getReclaimedSize().get(), 0L);
    countdownAnimator.setDuration(calculateAnimDuration() * adapter.getItems().size());
    countdownAnimator.addUpdateListener((animator) ->
        onCountdownAnimate(animator));
    countdownAnimator.start();
  }

  private void onCountdownAnimate(ValueAnimator animator) {
    setReclaimedSizeText((Long) animator.getAnimatedValue());
  }

  /**
   * Each row fades out in half a step, e.g. 200 ms of a 400 ms step, so a row is gone before the
   * next removal tick; the ViewModel removes one item per step.
   */
  private void startRemoveAnimation() {
    FadeRemoveItemAnimator animator = new FadeRemoveItemAnimator();
    binding.recyclerView.setItemAnimator(animator);
    long animDuration = calculateAnimDuration();
    binding.recyclerView.getItemAnimator().setRemoveDuration(animDuration / 2);
    viewModel.scheduleItemRemoval(animDuration);
  }

  /**
   * The step per item shrinks as the list grows: 250 ms for 20 or more rows, 300 ms for 16 to 19,
   * 400 ms for 11 to 15, and 500 ms for 10 or fewer, including an empty list.
   */
  private long calculateAnimDuration() {
    long animDuration;
    int size = adapter.getItems().size();

    if (size >= 20) {
      animDuration = 250L;
    } else if (size > 15) {
      animDuration = 300L;
    } else if (size > 10) {
      animDuration = 400L;
    } else {
      animDuration = 500L;
    }
    return animDuration;
  }
}
