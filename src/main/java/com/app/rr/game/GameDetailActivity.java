/*
 * Shows a game's name, online player count and icon from intent extras, with one button that
 * either launches the installed game or opens its store page. Callers start it through start(),
 * which writes the extras under the same keys that onCreate reads back.
 */
package com.app.rr.game;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.app.databinding.GlideApp;
import com.app.databinding.base.BaseActivity;
import com.wf.qd.R;

import app.ui.binding.AppInfoUtil;
import app.ui.binding.GameListAdapter;
import app.ui.binding.PlayerControlBindingImpl;

/**
 * 游戏详情：已安装则启动游戏，否则打开应用市场页面
 */
public class GameDetailActivity extends BaseActivity {
    public static final String EXTRA_PACKAGE = "package_name";
    private static final String EXTRA_NAME = "name";
    private static final String EXTRA_ICON = "icon_url";
    private static final String EXTRA_PLAYERS = "online_players";

    public static void start(Context context, GameListAdapter.GameItem game) {
        context.startActivity(new Intent(context, GameDetailActivity.class)
                .putExtra(EXTRA_PACKAGE, game.packageName)
                .putExtra(EXTRA_NAME, game.name)
                .putExtra(EXTRA_ICON, game.iconUrl)
                .putExtra(EXTRA_PLAYERS, game.onlinePlayers));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlayerControlBindingImpl binding = DataBindingUtil.setContentView(this, R.layout.activity_game_detail);
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        Intent intent = getIntent();
        String packageName = intent.getStringExtra(EXTRA_PACKAGE);
        binding.tvName.setText(intent.getStringExtra(EXTRA_NAME));
        // The player count falls back to 0 when the extra is missing.
        binding.tvNum.setText(getString(R.string.game_list_online_player, intent.getIntExtra(EXTRA_PLAYERS, 0)));
        // The placeholder is shown while the icon loads, and it also stays in place if loading
        // fails.
        GlideApp.with(this)
                .load(intent.getStringExtra(EXTRA_ICON))
                .placeholder(R.drawable.game_list_placeholder)
                .error(R.drawable.game_list_placeholder)
                .into(binding.ivIcon);

        // Installation is checked once here, so the button's label and action reflect the state
        // when the screen was created, not the state when it is tapped.
        boolean installed = AppInfoUtil.isInstalled(packageName);
        binding.btnPlay.setText(installed ? R.string.game_detail_play : R.string.game_detail_install);
        binding.btnPlay.setOnClickListener(v -> startActivity(installed
                ? getPackageManager().getLaunchIntentForPackage(packageName)
                : new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))));
    }
}
