/*
 * Shows a list of games fetched as JSON from a catalogue service whose base URL comes from the
 * game_settings preferences, falling back to a string resource. onCreate wires up the adapter and
 * starts loadGames, whose OkHttp callback parses the body on a worker thread and then hands the
 * list to the UI thread, where it is stored in games and pushed into the adapter. An item click
 * reports a package name, which openGame looks up in games to open the detail screen. The pending
 * call is kept so onDestroy can cancel it, and a cancelled call shows no failure toast.
 */
package com.app.rr.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.databinding.base.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wf.qd.R;

import java.io.IOException;
import java.util.List;

import app.ui.binding.GameListAdapter;
import app.ui.binding.MainBindingImpl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 游戏列表：从游戏目录服务加载
 */
public class GameListActivity extends BaseActivity {
    /** 设置项：游戏目录服务地址，默认 R.string.game_catalogue_base_url */
    public static final String PREFS_NAME = "game_settings";
    /**
     * The stored value has "game/list" appended with no separator added, so it must end in a
     * slash; a base ending in "/api/" yields ".../api/game/list".
     */
    public static final String KEY_BASE_URL = "game_catalogue_base_url";

    private final GameListAdapter adapter = new GameListAdapter();
    /**
     * Assigned only on the UI thread once a response parses; openGame searches it by package name.
     */
    private List<GameListAdapter.GameItem> games;
    /**
     * The last enqueued request, kept so onDestroy can cancel it.
     */
    private Call call;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, GameListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainBindingImpl binding = DataBindingUtil.setContentView(this, R.layout.activity_game_list);
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        adapter.setOnItemClickListener(this::openGame);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        loadGames();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A call cancelled before it completes reaches onFailure with isCanceled() true, so no
        // toast is shown for a closed screen.
        call.cancel();
    }

    private void loadGames() {
        String baseUrl = getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
                .getString(KEY_BASE_URL, getString(R.string.game_catalogue_base_url));
        // A new OkHttpClient is made for each load, and the request is a plain GET of baseUrl +
        // "game/list".
        call = new OkHttpClient().newCall(new Request.Builder().url(baseUrl + "game/list").build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                if (!call.isCanceled()) {
                    runOnUiThread(() -> Toast.makeText(GameListActivity.this, R.string.game_list_load_failed, Toast.LENGTH_SHORT).show());
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try {
                    // A non-2xx response is closed and turned into an IOException, so it falls
                    // into the same catch and failure toast as a network error.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("HTTP " + response.code());
                    }
                    // Parses the whole body as a JSON array of GameItem on the OkHttp thread; a
                    // parse error also lands in the catch below.
                    List<GameListAdapter.GameItem> items = new Gson().fromJson(response.body().string(),
                            new TypeToken<List<GameListAdapter.GameItem>>() {}.getType());
                    // games and the adapter are only touched on the UI thread.
                    runOnUiThread(() -> {
                        games = items;
                        adapter.setItems(items);
                    });
                } catch (Exception e) {
                    // Wraps any error and reuses onFailure, so this path is also silent when the
                    // call was cancelled.
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * Opens the detail screen for the first game whose packageName equals the clicked one; if
     * nothing matches, nothing happens.
     */
    private void openGame(String packageName) {
        for (GameListAdapter.GameItem game : games) {
            if (game.packageName.equals(packageName)) {
                GameDetailActivity.start(this, game);
                return;
            }
        }
    }
}
