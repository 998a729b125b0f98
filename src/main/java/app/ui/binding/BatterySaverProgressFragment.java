/*
 * Runs the battery saver's progress screen: it starts the view model's scan, shows each app being
 * handled in the subtitle, and reports the end to its host. onAttach takes the host as listener,
 * onCreateView inflates the binding, and onActivityCreated starts the scan, subscribes to the two
 * streams and hands the app list to the progress view. When the final count arrives the subtitle
 * shows the total and the host is told to move on.
 */
package app.ui.binding;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.app.batterysaver.BatterySaverView;
import com.app.rr.batterysaver.BatterySaverManager;
import com.app.rr.base.BaseFragment;
import com.wf.qd.R;

import java.util.List;

public class BatterySaverProgressFragment extends BaseFragment {
	private BatterySaverView listener;
	private BatterySaverViewModel viewModel;
	private ProgressFragmentBinding binding;

	public static BatterySaverProgressFragment newInstance() {
		Bundle args = new Bundle();
		BatterySaverProgressFragment fragment = new BatterySaverProgressFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host activity must implement BatterySaverView; otherwise this cast throws
		// ClassCastException at attach time.
		listener = (BatterySaverView) context;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		binding = ProgressFragmentBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (isAdded()) {
			setStatusBarColor(R.color.common_black_color);
			viewModel = ViewModelProviders.of(this).get(BatterySaverViewModel.class);
			viewModel.scanApps();
			observeAppNames();
			observeCounts();
			// The progress view gets the same app list from the manager singleton that the view
			// model scans.
			List<BatteryApp> appList = BatterySaverManager.getInstance().getApps();
			binding.progressView.setRunningApps(appList);
		}
	}

	@Override
	public void onDestroy() {
		if (binding.progressView != null) {
			binding.progressView.release();
		}
		super.onDestroy();
	}

	private void observeCounts() {
		viewModel.getCountLiveData().observe(this, new Observer() {
			@Override
			public void onChanged(@Nullable Object object) {
				showCount((Integer) object);
			}

			public void showCount(@Nullable Integer count) {
				// For 12 apps the subtitle shows the success title above "12/12".
				binding.subtitleText.setText(buildSpannableText(getString(R.string.success), count + "/" + count));
				// The count arrives only when the scan has completed, so the host's transition
				// follows directly.
				notifyFinished();
			}
		});
	}

	private void notifyFinished() {
		if (listener != null) {
			listener.showTransition();
		}
	}

	private void observeAppNames() {
		viewModel.getAppNameLiveData().observe(this, new Observer() {
			@Override
			public void onChanged(@Nullable Object object) {
				showAppName((Pair<String, String>) object);
			}

			public void showAppName(@Nullable Pair<String, String> progressAppName) {
				if (progressAppName == null) {
					return;
				}
				// The second element, the app name, fills the format string; the first, a progress
				// such as "3 / 10", becomes the subtitle line.
				String text = getString(R.string.opmitize_appname, progressAppName.second);
				binding.subtitleText.setText(buildSpannableText(text, progressAppName.first));
			}
		});
	}

	private SpannableString buildSpannableText(String title, String subTitle) {
		// Title and subtitle are split by a newline and only the title is scaled to 60%; for a
		// 7-character title the span covers indices 0 to 7 and the subtitle keeps full size.
		SpannableString ss = new SpannableString(title + "\n" + subTitle);
		ss.setSpan(new RelativeSizeSpan(0.6f), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ss;
	}

	@Override
	protected String getFragmentTag() {
		return "BatterySaverProgressFragment";
	}
}
