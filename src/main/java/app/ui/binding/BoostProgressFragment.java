/*
 * Plays a boost animation over the processes that ProcessManager reports as boostable, then tells
 * the host activity through BoostCallback that it has finished. onActivityCreated filters the
 * process list into boostItems and starts the rocket shake. If nothing is boostable it goes
 * straight to the exit animation; otherwise an Rx interval emits one tick per item, and each tick
 * updates the progress text and flies a new icon view through four chained animator sets. When the
 * ticks end, a further 300 ms timer starts the exit animation, and a post timed to that
 * animation's end calls onBoostFinished. Subscriptions live in disposables and the host in
 * boostHost; onDestroy releases both.
 */
package app.ui.binding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.rr.base.BaseFragment;
import com.app.rr.boost.BoostCallback;
import com.wf.qd.R;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BoostProgressFragment extends BaseFragment {

    private static final String TAG ="fi";

    private BoostProgressFragmentBinding binding;

    /**
     * Holds the rocket shake so that startExitAnimation and onDestroy can cancel it; the per-item
     * animator sets made in showBoostStep are locals and are not stored here.
     */
    private AnimatorSet animatorSet;

    int progress = 0;

    /**
     * Only the items whose isBoostable() is true, in ProcessManager's order; a tick number is used
     * directly as an index into this list.
     */
    private List<ProcessItem> boostItems = new ArrayList<>();

    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Set in onAttach and cleared in onDestroy, so a delayed notifyBoostFinished that runs after
     * destruction does nothing.
     */
    private BoostCallback boostHost;

    public static BoostProgressFragment newInstance() {

        Bundle args = new Bundle();
        BoostProgressFragment fragment = new BoostProgressFragment();
        fragment.setArguments(args);
        return fragment;
    }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.boostHost = (BoostCallback) context;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      binding = BoostProgressFragmentBinding.inflate(inflater,container,false);
      return binding.getRoot();
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    if (isAdded()) {
        setStatusBarColor(R.color.common_black_color);
        // boostItems is cleared before refilling, so running this again does not add the same
        // processes twice.
        List<ProcessItem> processItemList = ProcessManager.getInstance().getProcessList();
        boostItems.clear();
        for (ProcessItem item : processItemList) {
          if (item.isBoostable()) {
            boostItems.add(item);
          }
        }
        // The shake starts in both branches; the empty branch cancels it at once inside
        // startExitAnimation.
        startShakeAnimation();
        if (boostItems.isEmpty()) {
          binding.tvBoostProgressOrTips.setText(AppContext.getInstance().getString(R.string.memory_boost_no_boost));
          // 现有没有能杀的进程，进入停留1s动画后返回
          startExitAnimation();      //动画推出fragment
        } else {
          // The listener is cleared only when items will be boosted, just before the tick sequence
          // starts.
          ProcessManager.getInstance().setListener(null);
          startBoostSequence();  //加速逻辑
        }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Disposing stops any pending ticks and the delayed exit timer; the field is not recreated, so
    // later add calls on it dispose their subscription at once.
    disposables.dispose();
    cancelAnimator(animatorSet);
    boostHost = null;
  }

  //震动动画
  private void startShakeAnimation() {
        // The rocket moves between -8 dp and +8 dp; each sweep lasts 100 ms and reverses forever
        // until cancelled.
        int dp2Px = DensityUtils.dpToPx(8);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(binding.imageViewRocket, "translationY", -dp2Px, dp2Px);
        translationY.setRepeatMode(ObjectAnimator.REVERSE);
        translationY.setRepeatCount(ObjectAnimator.INFINITE);

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationY);
        animatorSet.setDuration(100L);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.start();
    }

    //推出动画
    private void startExitAnimation() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }

        // The start value uses integer division before it becomes a float: with a 1920 px screen
        // the rocket moves from 640 px below its place to 1920 px above it.
        int screenHeight = DensityUtils.getScreenHeight();
        ObjectAnimator translate = ObjectAnimator.ofFloat(binding.imageViewRocket, "translationY", screenHeight / 3, -screenHeight);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(translate);
        set.setDuration(1000);
        set.setInterpolator(new AnticipateOvershootInterpolator());
        // The post delay equals the set's 1000 ms duration, so the host is told only once the
        // rocket has flown off; it is posted to the container view, not tied to an animator
        // listener.
        binding.container.postDelayed(()-> notifyBoostFinished(),set.getDuration());
        set.start();
    }

    /**
     * Forwards the finish event only while a host is still attached.
     */
    private void notifyBoostFinished() {
      if (boostHost != null) {
        boostHost.onBoostFinished();
      }
    }

    /**
     * Emits one tick per boostable item and drives showBoostStep on the main thread. With more
     * than 10 items the first delay and the period both drop from 500 ms to 300 ms. For 4 items
     * the ticks fire at 500, 1000, 1500 and 2000 ms, and the exit animation starts about 300 ms
     * after the last tick. doFinally also runs when the stream is disposed.
     */
    private void startBoostSequence() {
      long period = 500;
      long beginDelay = 500;
      if (boostItems.size() > 10) {
        period = 300;
        beginDelay = 300;
      }
      disposables.add(Observable.interval(beginDelay, period, TimeUnit.MILLISECONDS)
          .take(boostItems.size())
          .doFinally(new Action() {
            @Override
            public void run() throws Exception {
              // Waits 300 ms for a single value, and observeOn moves the exit animation to the
              // main thread whichever thread completion happened on.
              disposables.add(Observable.interval(300, 10, TimeUnit.MILLISECONDS)
                  .take(1)
                  .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long value) throws Exception {
                      onTick(value);
                    }

                    public void onTick(Long tick)
                        throws Exception {
                      BoostProgressFragment.this.startExitAnimation(); //播放退出动画
                    }
                  }));  //延迟300ms退出
            }
          })
          .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long value) throws Exception {
                    showBoostStep(value);
                }

                // Shows progress as "(tick + 1)/size", so tick 2 of 5 items reads "3/5". It then
                // adds a new 60 dp icon view to the container and plays its animation chain. The
                // chain lasts 500 + 200 + 200 + 100 = 1000 ms, longer than either tick period, so
                // icons from consecutive items animate at the same time.
                public void showBoostStep (Long tick) throws Exception {
                  final int size = boostItems.size();
                  //change progress text  更新文案  1/10
                  binding.tvBoostProgressOrTips.setText((tick + 1) + "/" + size);

                  final int index = tick.intValue();
                  ProcessItem item = boostItems.get(index);
                  binding.tvBoostApp.setText(AppContext.getInstance().getString(R.string.memory_boost_boosting, item.getName()));

                  //initial flying view
                  final ImageView imageView = new ImageView(getActivity());
                  RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(DensityUtils.dpToPx(60), DensityUtils.dpToPx(60));
                  int padding = DensityUtils.dpToPx(10);
                  imageView.setPadding(padding, padding, padding, padding);
                  imageView.setImageDrawable(item.getIcon());
                  imageView.setBackgroundResource(R.drawable.memory_boost_progress_pkg_bg_planet);
                  binding.container.addView(imageView, lp);

                  // The container size is read on every tick and scales the random fractions from
                  // createRandomTranslation into pixels.
                  final int width = binding.container.getWidth();
                  final int height = binding.container.getHeight();

                  TranslationBean bean = createRandomTranslation();

                  //create translation animator
                  AnimatorSet translationSet = createTranslationAnimator(imageView, width, height, bean);

                  //create disappear animator
                  AnimatorSet disappearSet = createFadeOutAnimator(imageView);

                  //create spin animator
                  AnimatorSet spinSet = createSpinAnimator(imageView);

                  //create shrink animator
                  AnimatorSet shrinkSet = createShrinkAnimator(imageView);

                  // playSequentially runs the sets in order: fly in, scale to nothing, spin back
                  // in as a star, shrink away.
                  AnimatorSet animatorSet = new AnimatorSet();
                  animatorSet.playSequentially(translationSet, disappearSet, spinSet, shrinkSet);
                  animatorSet.start();
                }

                @NonNull
                private AnimatorSet createFadeOutAnimator(final ImageView imageView) {
                  AnimatorSet scaleSet = new AnimatorSet();
                  scaleSet.setDuration(200);
                  ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(imageView, "scaleX", 1, 0);
                  ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(imageView, "scaleY", 1, 0);
                  scaleSet.playTogether(scaleXAnimator, scaleYAnimator);

                  scaleSet.addListener(new AnimatorListenerAdapter() {
                    @Override public void onAnimationEnd(Animator animation) {
                      super.onAnimationEnd(animation);
                      imageView.setImageResource(R.drawable.memory_boost_progress_bling_star);
                      imageView.setBackgroundResource(0);
                    }
                  });
                  return scaleSet;
                }
            }));
    }

    /**
     * Builds the fractional path for one icon. toX equals fromX, so the icon moves only
     * vertically. fromY is fixed at -0.2, and toY = -0.2 + dy with dy in [0, 1), so toY falls in
     * [-0.2, 0.8). Math.random() lands in (0.3, 0.7) four times in ten, so about 2.5 tries are
     * needed on average.
     */
    TranslationBean createRandomTranslation() {
        TranslationBean bean;
        // retry until the horizontal position lies in the middle of the container
        do {
            bean = new TranslationBean();
            bean.fromX = (float) Math.random();
            final float dy = (float) Math.random();
            bean.toX = bean.fromX;
            bean.fromY = -0.2f;
            bean.toY = bean.fromY + dy;

        } while (!(bean.toX > 0.3f && bean.toX < 0.7f));
        return bean;
    }

  /**
   * Multiplies the bean's fractions by the container size and runs X, Y and a fade from 1 to 0.8
   * alpha together over 500 ms. For example, width 1000, height 2000, fromX 0.45 and dy 0.5 give a
   * fixed X of 450 px and a Y path from -400 px to 600 px.
   */
  @NonNull
  private AnimatorSet createTranslationAnimator(ImageView imageView, int width, int height,
                                                TranslationBean bean) {
    ObjectAnimator xAnimator = ObjectAnimator.ofFloat(imageView, "translationX",
        bean.fromX * width, bean.toX * width);
    ObjectAnimator yAnimator = ObjectAnimator.ofFloat(imageView, "translationY",
        bean.fromY * height, bean.toY * height);
    ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(imageView, "alpha", 1f, 0.8f);

    AnimatorSet translationSet = new AnimatorSet();
    translationSet.setDuration(500);
    translationSet.playTogether(xAnimator, yAnimator, alphaAnimator);
    return translationSet;
  }

  /**
   * Grows the icon from zero to 0.8 scale while turning it one full revolution in 200 ms.
   */
  @NonNull
  private AnimatorSet createSpinAnimator(ImageView imageView) {
    ObjectAnimator scaleXSpinAnimator = ObjectAnimator.ofFloat(imageView, "scaleX", 0f, 0.8f);
    ObjectAnimator scaleYSpinAnimator = ObjectAnimator.ofFloat(imageView, "scaleY", 0f, 0.8f);
    ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 360f);

    AnimatorSet spinSet = new AnimatorSet();
    spinSet.setDuration(200);
    spinSet.playTogether(scaleXSpinAnimator, scaleYSpinAnimator, rotationAnimator);
    return spinSet;
  }

  /**
   * Scales X and Y from 1 to 0 over 100 ms.
   */
  @NonNull
  private AnimatorSet createShrinkAnimator(ImageView imageView) {
    ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(imageView, "scaleX", 1, 0);
    ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(imageView, "scaleY", 1, 0);

    AnimatorSet shrinkSet = new AnimatorSet();
    shrinkSet.setDuration(100);
    shrinkSet.playTogether(scaleXAnimator, scaleYAnimator);
    return shrinkSet;
  }

  /**
   * Start and end positions stored as fractions of the container's width and height, not as
   * pixels.
   */
  class TranslationBean {
        float fromX;
        float toX;
        float fromY;
        float toY;

        @Override
        public String toString() {
            return "TranslationBean{" +
                    "mFromXValue=" + fromX +
                    ", mToXValue=" + toX +
                    ", mFromYValue=" + fromY +
                    ", mToYValue=" + toY +
                    '}';
        }
    }

  @Override
  protected String getFragmentName() {
    return "BoostProgressFragment";
  }
}
