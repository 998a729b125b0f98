/*
 * Plays a two-stage flip of a tick icon and then hands a one-line result message to the hosting
 * activity. onCreate reads a tag from the arguments. onActivityCreated picks resultText from that
 * tag, shows it, sets a black status bar and posts the animation. The first flip turns the
 * container from 0 to 90 degrees and swaps the visible tick at that point; a second flip from 270
 * to 360 finishes the turn. When it ends, the host's onTransitionEnd receives the second tick view
 * and resultText. The host must implement ActionCallback, because onAttach casts the context to
 * it.
 */
package app.ui.binding;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.rr.base.BaseFragment;
import com.app.batterysaver.BSActivity;
import com.app.rr.batterysaver.BatterySaverManager;
import com.app.rr.boost.BoostActivity;
import com.app.rr.clean.CActivity;
import com.app.clipboard.ClipboardManagerActivity;
import com.app.clipboard.content.ClipboardManagerContentActivity;
import com.app.rr.cpucooler.CpuCoolerActivity;
import com.app.rr.nc.NotificationCleanerActivity;
import com.app.rr.similarphoto.SimilarPhotoActivity;
import com.app.rr.util.ActionCallback;
import com.app.clean.util.AnimationEndListener;
import com.app.rr.util.WeakHandler;
import com.app.rr.videomanager.VideoManagerActivity;
import com.app.cleaner.view.FlipAnimation;
import com.wf.qd.R;

import java.util.List;

public class GeneralTransitionFragment extends BaseFragment {

    public static final String TAG = "kr";

    private GeneralTransitionFragmentBinding binding;
    /**
     * Names the screen that opened this fragment. It is compared against each activity's TAG to
     * choose the result message.
     */
    private String tag;

    /**
     * Used to post the first flip to a later turn of the main thread.
     */
    private WeakHandler handler = new WeakHandler();
    private ActionCallback host;
    /**
     * Starts empty, so a tag that matches no branch sends an empty message to the host.
     */
    private String resultText = "";

    /**
     * Stores only the tag; the result argument is not set.
     */
    public static GeneralTransitionFragment newInstance(String tag) {
        Bundle args = new Bundle();

        GeneralTransitionFragment fragment = new GeneralTransitionFragment();
        args.putString("com.bat.clean.args_general_transition_tag", tag);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as newInstanceWithResult. The result string is read for only one tag, where it is
     * formatted into the cache-release message.
     */
    public static GeneralTransitionFragment newInstance(String tag, String result) {
        return newInstanceWithResult(tag, result);
    }

    public static GeneralTransitionFragment newInstanceWithResult(String tag, String result) {
        Bundle args = new Bundle();
        args.putString("com.bat.clean.args_general_transition_tag", tag);
        GeneralTransitionFragment fragment = new GeneralTransitionFragment();
        args.putString("com.bat.clean.args_general_transition_result", result);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the activity does not implement ActionCallback. The host
        // stored here is the object that receives the final callback.
        host = (ActionCallback) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, tag stays null and none of the branches in updateResultText match,
        // because equals(null) is false.
        if (getArguments() != null) {
            tag = getArguments().getString("com.bat.clean.args_general_transition_tag");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = GeneralTransitionFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Stops setup if the fragment has been removed before its activity finished being created.
        if (!isAdded()) return;
        // The text is set before the animation starts, so it is visible during the flip and ready
        // for the host callback.
        updateResultText();
        setStatusBarColor(R.color.common_black_color);
        scheduleEnterAnimation();
    }

    private void scheduleEnterAnimation() {
        // Posting runs the flip on a later main-thread turn, after the view has had a chance to be
        // laid out, so getHitRect reads real bounds.
        handler.post(() -> playFlipAnimation());
    }

    private void playFlipAnimation() {
        ImageView centerPointView = binding.ivTick;
        Rect rect = new Rect();
        // getHitRect gives the tick's bounds in its parent's coordinates. For example, a 100x100
        // tick at left 20, top 40 gives a pivot of 70,90, which both flips share.
        centerPointView.getHitRect(rect);

        final float pivotX = rect.centerX();
        final float pivotY = rect.centerY();

        // First half: 0 to 90 degrees, ending edge-on so the image swap that follows is hard to
        // see. It speeds up toward the end; the last flag is true here and false for the second
        // half.
        final FlipAnimation flipAnimation = new FlipAnimation(
                0,
                90,
                pivotX,
                pivotY,
                true);
        flipAnimation.setDuration(600);
        flipAnimation.setInterpolator(new AccelerateInterpolator());
        flipAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // At 90 degrees the container is edge-on, so the second tick is shown and the
                // first hidden before the turn continues.
                binding.ivTickSecond.setVisibility(View.VISIBLE);
                binding.ivTick.setVisibility(View.INVISIBLE);

                // Second half: starts edge-on at 270 and ends flat at 360, the same angle as 0,
                // slowing down as it finishes.
                final FlipAnimation flipAnimationSecond = new FlipAnimation(
                        270,
                        360,
                        pivotX,
                        pivotY,
                        false);
                flipAnimationSecond.setDuration(600);
                // Keeps the final 360-degree state after the animation ends instead of snapping
                // back.
                flipAnimationSecond.setFillAfter(true);
                flipAnimationSecond.setInterpolator(new DecelerateInterpolator());
                flipAnimationSecond.setAnimationListener(new AnimationEndListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        super.onAnimationEnd(animation);
                        // Skips the callback when no host was attached.
                        if (host != null) {
                            host.onTransitionEnd(binding.ivTickSecond, resultText);
                        }
                    }
                });
                binding.flTickContainer.startAnimation(flipAnimationSecond);
            }
        });
        binding.flTickContainer.startAnimation(flipAnimation);
    }

    @Override
    protected String getPageName() {
        return "GeneralTransitionFragment";
    }

    /**
     * Each branch picks the message for one source screen. Size-based branches show a "nothing
     * done" text when the size is 0 and a formatted size otherwise; for example, boost with 0
     * bytes freed shows the no-boost text. The battery branch depends on whether any apps are
     * listed. A tag that matches no branch leaves resultText unchanged.
     */
    private void updateResultText() {
        if (BoostActivity.TAG.equals(tag)) {
            long freedSize = ProcessManager.getInstance().getFreedSize();
            resultText = (freedSize == 0 ? AppContext.getContext().getResources().getString(R.string.memory_boost_no_boost) :
                    AppContext.getContext().getResources().getString(R.string.general_result_memory_freed,
                            SizeFormatter.formatSize(freedSize)));
        } else if (CActivity.TAG.equals(tag)) {
            long cleanSize = CleanManager.getInstance().getTotalSize();
            resultText = (cleanSize == 0 ? AppContext.getContext().getResources().getString(R.string.junk_files_junk_clean_complete) :
                    AppContext.getContext().getResources().getString(R.string.junk_files_junk_cleaned2,
                            SizeFormatter.formatSize(cleanSize)));
        } else if (BSActivity.TAG.equals(tag)) {
            List<BatteryApp> boostAppInfoList = BatterySaverManager.getInstance().getApps();
            resultText = (AppContext.getContext().getString(boostAppInfoList.size() == 0 ?
                    R.string.general_result_battery_no_apps_drained_tips :
                    R.string.general_result_battery_tips));
        } else if (NotificationCleanerActivity.TAG.equals(tag)) {
            resultText = (AppContext.getContext().getString(R.string.general_result_notification_tips));
        } else if (CpuCoolerActivity.TAG.equals(tag)) {
            // A stored boolean preference chooses between the "optimized" and "already good"
            // cooler messages.
            boolean isNeedCool = AppPrefs.getInstance().getBoolean("key_is_from_cool_down");
            resultText = (AppContext.getContext().getString(isNeedCool ? R.string.general_result_cpu_cooler_optimized_tips :
                    R.string.general_result_cpu_cooler_good_tips));
        } else if (ClipboardManagerContentActivity.TAG.equals(tag) ||
                ClipboardManagerActivity.TAG.equals(tag)) {
            resultText = (AppContext.getContext().getString(R.string.general_result_clipboard_manager_tips));
        } else if (VideoManagerActivity.TAG.equals(tag)) {
            resultText = (AppContext.getContext().getString(R.string.general_result_clipboard_manager_tips));
        } else if (SimilarPhotoActivity.TAG.equals(tag)) {
            resultText = (AppContext.getContext().getString(R.string.general_result_clipboard_manager_tips));
        } else if ("WeChatCleanupActivity".equals(tag)) {
            // Uses the result argument given at creation, or "0B" when the fragment has no
            // arguments at all.
            resultText = getString(R.string.chat_clean_result_release_cache, getArguments() != null ? getArguments().getString("com.bat.clean.args_general_transition_result") : "0B");
        }
        // Written to tvDesc even when it is empty.
        binding.tvDesc.setText(resultText);
    }
}
