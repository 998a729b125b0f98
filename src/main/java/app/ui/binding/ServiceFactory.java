/*
 * Builds one shared Retrofit instance from FeedManager's network config and hands out API proxies
 * from it. The instance is created on the first getInstance call. Its OkHttp client gets 30-second
 * timeouts and body-level logging, plus the config's interceptors and certificate pinner when the
 * config is an OkHttpConfig; Retrofit then adds Gson and RxJava 2 adapters.
 */
package app.ui.binding;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceFactory {

    private NetworkConfig config;
    private Retrofit retrofit;

    private ServiceFactory() {
        // The config is read during construction, so FeedManager must be configured before the
        // first getInstance call.
        this.config = FeedManager.getInstance().getConfig().getNetworkConfig();
        retrofit = createRetrofit(buildClient());
    }

    private OkHttpClient buildClient() {
        // Body-level logging writes the full headers and bodies of requests and responses to the
        // Android log.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addNetworkInterceptor(
                        new HttpLoggingInterceptor(ServiceFactory::logHttp)
                                .setLevel(HttpLoggingInterceptor.Level.BODY));
        if (config instanceof NetworkConfig.OkHttpConfig) {
            List<Interceptor> interceptors = ((NetworkConfig.OkHttpConfig) config).getInterceptors();
            if (interceptors != null && !interceptors.isEmpty()) {
                for (Interceptor interceptor : interceptors) {
                    // These are application interceptors, so on each call they run before the
                    // logging network interceptor.
                    builder.addInterceptor(interceptor);
                }
            }
        }
        if (config instanceof NetworkConfig.OkHttpConfig) {
            CertificatePinner certificatePinner = ((NetworkConfig.OkHttpConfig) config).getCertificatePinner();
            if (certificatePinner != null) {
                builder.certificatePinner(certificatePinner);
            }
        }
        return builder.build();
    }

    private static void logHttp(String message) {
        Log.i("HttpLoggingInterceptor", message);
    }

    private Retrofit createRetrofit(OkHttpClient client) {
        // An empty base URL throws here, during the holder's static initialization, so the first
        // getInstance call surfaces it as ExceptionInInitializerError.
        if (TextUtils.isEmpty(config.getBaseUrl())) {
            throw new IllegalArgumentException("baseUrl can not empty");
        }
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(config.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    public static ServiceFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Java initializes this holder, and so the instance, only when getInstance first touches it,
     * and the JVM runs that initialization once, even under concurrent calls.
     */
    static class SingletonHolder {
        static ServiceFactory INSTANCE = new ServiceFactory();
    }
}
