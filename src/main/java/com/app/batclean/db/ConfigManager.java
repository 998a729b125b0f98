/*
 * Keeps remote configuration in the remote_config preferences. refresh fetches a JSON object from
 * the configured server and replaces every stored value. getConfigValue reads a stored value as a
 * string, or null when the key is absent.
 */
package com.app.batclean.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.wf.qd.R;

import org.json.JSONObject;

import java.util.Iterator;

import app.ui.binding.AppContextHolder;
import app.ui.binding.Logger;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 远程配置：从配置服务器（设置 config_base_url）取 config，存到本地，getConfigValue 读本地
 */
public class ConfigManager {
    private static final ConfigManager instance = new ConfigManager();

    public static ConfigManager getInstance() {
        return instance;
    }

    private SharedPreferences values() {
        return AppContextHolder.context.getSharedPreferences("remote_config", Context.MODE_PRIVATE);
    }

    public String getConfigValue(String key) {
        return values().getString(key, null);
    }

    // 拉取远程配置，需在后台线程调用
    public void refresh() {
        Context context = AppContextHolder.context;
        String baseUrl = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("config_base_url", context.getString(R.string.config_base_url));
        try {
            // The base URL is read from the preference, falling back to the resource. "config" is
            // appended directly, so the base must end with a slash.
            String body = new OkHttpClient().newCall(new Request.Builder().url(baseUrl + "config").build())
                    .execute().body().string();
            JSONObject json = new JSONObject(body);
            // Clearing and writing happen in one editor that is committed only after the whole
            // object parses, so a failure leaves the previous values in place.
            SharedPreferences.Editor editor = values().edit().clear();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Non-string values are stored as text; for example, the number 5 becomes "5" and
                // a nested object becomes its JSON string.
                editor.putString(key, json.get(key).toString());
            }
            editor.commit();
        } catch (Exception e) {
            Logger.error("ConfigManager refresh: " + e);
        }
    }
}
