/*
 * Spins the cooler fan image continuously for five seconds and then tells the CpuCoolerHost that
 * cooldown has finished. The delayed callback is posted on the fan view and checks host, which
 * onDetach clears, so a closed page is not notified. onDestroy cancels the endless rotation.
 */
package app.ui.binding;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.rr.base.BaseFragment;
import com.app.rr.cpucooler.CpuCoolerHost;
import com.wf.qd.R;

public class CpuCoolerCooldownFragment extends BaseFragment {
    private ImageView fanView;
    private CpuCoolerHost host;
    private ObjectAnimator rotateAnimator;

    public static CpuCoolerCooldownFragment newInstance() {
        Bundle args = new Bundle();
        CpuCoolerCooldownFragment fragment = new CpuCoolerCooldownFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        host = (CpuCoolerHost) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        host = null;    // 离开后，延时的回调不再通知已关闭的页面
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cpu_cooler_cooldown_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isAdded()) {
            setStatusBarColor(R.color.common_black_color);
            startRotation();
            // The 5000 ms delay fixes how long the cooldown screen stays visible, whatever the
            // animation is doing.
            fanView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (host != null) {
                        host.onCooldownFinished();
                    }
                }
            }, 5000);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelAnimator(rotateAnimator);
    }

    private void startRotation() {
        // One full turn per second with a linear interpolator, restarting forever until cancelled
        // in onDestroy.
        rotateAnimator = ObjectAnimator.ofFloat(fanView, "rotation", 0, 360);
        rotateAnimator.setDuration(1000);
        rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.start();
    }

    private void bindViews(View view) {
        // Runs from onViewCreated, which comes before onActivityCreated, so fanView is set before
        // startRotation uses it.
        fanView = view.findViewById(R.id.iv_cpu_cooler_fan);
    }

    @Override
    protected String getFragmentName() {
        return "CpuCoolerCooldownFragment";
    }
}
