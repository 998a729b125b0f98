// Stand-in for the HeWeather SDK (interfaces.heweather.com.interfacesmodule), not on Maven Central:
// asks the weather server of the app's setting (prefs "weather_base_url", default string weather_base_url,
// http://127.0.0.1:8765/) with GET weather/now and answers on the main thread.
package interfaces.heweather.com.interfacesmodule.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.wf.qd.R;

import interfaces.heweather.com.interfacesmodule.bean.Lang;
import interfaces.heweather.com.interfacesmodule.bean.Unit;
import interfaces.heweather.com.interfacesmodule.bean.weather.now.Now;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class HeWeather {

    public interface OnResultWeatherNowBeanListener {
        void onError(Throwable throwable);

        void onSuccess(Now now);
    }

    public static void getWeatherNow(Context context, String location, Lang lang, Unit unit, OnResultWeatherNowBeanListener listener) {
        // Unlike HeWeather's SDK, which calls HeWeather's own service, this stub asks the base URL
        // set in preferences.
        String baseUrl = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("weather_base_url", context.getString(R.string.weather_base_url));
        String url = baseUrl + "weather/now?location=" + location + "&lang=" + lang.getCode() + "&unit=" + unit.getCode();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                String body = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
                Now now = new Gson().fromJson(body, Now.class);
                main.post(() -> listener.onSuccess(now));
            } catch (Exception e) {
                main.post(() -> listener.onError(e));
            }
        }).start();
    }
}
