/*
 * Network settings: a base URL, plus a separate OkHttp extension that supplies interceptors and a
 * certificate pinner.
 */
package app.ui.binding;

import java.util.List;

import okhttp3.CertificatePinner;
import okhttp3.Interceptor;

public interface NetworkConfig {

    String getBaseUrl();

    /**
     * 定制OkHttp
     */
    interface OkHttpConfig {
        List<Interceptor> getInterceptors();
        CertificatePinner getCertificatePinner();
    }
}
