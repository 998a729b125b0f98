/*
 * Shows one installed app's details in a full-width dialog and offers to remove it. The
 * constructor keeps the context and AppInfo, onCreate inflates the layout and widens the window,
 * then initViews looks up the views, wires the clicks and fills in the values. Both the detail
 * text and the uninstall button start removal of the app's package, while cancel only dismisses.
 */
package app.ui.binding;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.app.rr.util.PackageUtil;
import com.wf.qd.R;

public class AppDetailDialog extends AlertDialog {
	private ImageView iconView;
	private TextView appNameView;
	private TextView versionView;
	private TextView sizeView;
	private TextView dateView;
	private TextView packageView;
	private TextView detailView;
	private TextView cancelButton;
	private TextView uninstallButton;
	private Context context;
	private AppInfo appInfo;

	public AppDetailDialog(Context context, AppInfo appInfo) {
		super(context, R.style.dialog);
		this.context = context;
		this.appInfo = appInfo;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.app_manager_detail_dialog);
		Window dialogWindow = getWindow();
		if (dialogWindow != null) {
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			// Only the width is forced to match the screen; the height keeps whatever the window
			// attributes already hold.
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			dialogWindow.setAttributes(lp);
		}
		initViews();
	}

	public void initViews() {
		detailView = findViewById(R.id.tvDetail);
		appNameView = findViewById(R.id.tvAppName);
		versionView = findViewById(R.id.tvVersion);
		sizeView = findViewById(R.id.tvSize);
		dateView = findViewById(R.id.tvDate);
		packageView = findViewById(R.id.tvpkg);
		this.iconView = findViewById(R.id.img_appicon);
		cancelButton = findViewById(R.id.btnCancel);
		uninstallButton = findViewById(R.id.btnUninstall);
		detailView.setOnClickListener(this::uninstallApp);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		uninstallButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				// The second setAction replaces the first, so the intent goes out as ACTION_DELETE
				// on the "package:" URI of this app.
				intent.setAction(Intent.ACTION_DELETE);
				intent.addCategory(Intent.CATEGORY_DEFAULT);
				intent.setData(Uri.parse("package:" + appInfo.getPackname()));
				context.startActivity(intent);
				dismiss();
			}
		});
		// With a null appInfo the views keep whatever the layout gave them.
		if (appInfo != null) {
			this.iconView.setImageDrawable(appInfo.getAppIcon());
			appNameView.setText(appInfo.getAppName());
			versionView.setText("  " + appInfo.getVersion());
			// append keeps whatever text the view already shows and adds the value after two
			// spaces.
			sizeView.append("  " + SizeFormatter.formatSize(appInfo.getPkgSize()));
			dateView.append("  " + DateFormatter.formatDate(appInfo.getLastUpdateTime()));
			packageView.append("  " + appInfo.getPackname());
		}
	}

	private void uninstallApp(View view) {
		PackageUtil.uninstall(context, appInfo.getPackname());
	}
}
