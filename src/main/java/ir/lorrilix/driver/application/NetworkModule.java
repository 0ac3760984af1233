/*
 * Creates the networking objects the dependency graph needs: a preferences instance, a logging
 * interceptor, a cache directory with its cache, and two OkHttp clients that share the same
 * timeouts and interceptors. The two clients differ only in TLS setup. loadTrustManager builds a
 * keystore holding the one certificate bundled as a raw resource, and createSslSocketFactory turns
 * the resulting trust manager into a socket factory. providePinnedHttpClient installs that factory
 * and trust manager together with the platform's default hostname verifier.
 */
package ir.lorrilix.driver.application;

import android.content.Context;

import app.prefs.UserPreferences;

import ir.lorrilix.driver.utils.RequestInterceptor;
import ir.lorrilix.taxi100.driver.R;

import okhttp3.logging.HttpLoggingInterceptor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

//  manage the dependencies for the data layer
public class NetworkModule {

    /**
     * Provides an instance of UserPreferences
     */
    public UserPreferences provideSession(Context context) {
        return new UserPreferences(context);
    }

    /**
     * Provides an instance of OkHttpClient
     */
    public okhttp3.OkHttpClient providePinnedHttpClient(
            HttpLoggingInterceptor loggingInterceptor,
            Context context,
            okhttp3.Cache cacheDir
    ) {
        SSLSocketFactory sslSocketFactory = null;
        X509TrustManager trustManager = null;

        try {
            trustManager = loadTrustManager(context);
            sslSocketFactory = createSslSocketFactory(trustManager);
        } catch (CertificateException | IOException | KeyStoreException | NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }

        okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();
        // Timeouts are read 30 s, connect 20 s and write 60 s, identical to provideOkHttpClient.
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.sslSocketFactory(sslSocketFactory, trustManager);
        builder.hostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                // Delegates to the platform default verifier, so the requested host name must
                // match the server certificate.
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);  // The host must match its certificate
            }
        });
        builder.connectTimeout(20, TimeUnit.SECONDS);
        builder.writeTimeout(60, TimeUnit.SECONDS);
        // RequestInterceptor is a network interceptor, so it runs for each request that reaches
        // the network and not for responses served from the cache. The logging interceptor is an
        // application interceptor and runs once per call.
        builder.addNetworkInterceptor(new RequestInterceptor());
        builder.addInterceptor(loggingInterceptor);
        builder.cache(cacheDir);
        return builder.build();
    }

    public X509TrustManager loadTrustManager(Context context)
            throws CertificateException, IOException, KeyStoreException, NoSuchAlgorithmException, KeyManagementException {
        // Load certificate
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        // Reads the bundled certificate from the raw resource ssl_certificate.
        InputStream caInput = context.getResources().openRawResource(R.raw.ssl_certificate);
        Certificate ca = cf.generateCertificate(caInput);

        // Create KeyStore
        String keyStoreType = KeyStore.getDefaultType();
        KeyStore keyStore = KeyStore.getInstance(keyStoreType);
        // Loading with null creates an empty keystore, so the entry added as "ca" is the only
        // certificate the resulting trust manager holds.
        keyStore.load(null, null);
        keyStore.setCertificateEntry("ca", ca);

        // Initialize TrustManagerFactory
        String algorithm = TrustManagerFactory.getDefaultAlgorithm();
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(algorithm);
        trustManagerFactory.init(keyStore);

        // Return the trust manager
        TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
        return (X509TrustManager) trustManagers[0];
    }

    public SSLSocketFactory createSslSocketFactory(X509TrustManager trustManager)
            throws NoSuchAlgorithmException, KeyManagementException {
        // Create SSLContext
        SSLContext sslContext = SSLContext.getInstance("SSL");
        // Null key managers mean no client certificate is offered, and a null SecureRandom makes
        // the context use its default source.
        sslContext.init(null, new TrustManager[]{trustManager}, null);

        return sslContext.getSocketFactory();
    }


    /**
     * Provides an instance of HttpLoggingInterceptor
     */
    public HttpLoggingInterceptor provideLoggingInterceptor() {
        // The logger callback has an empty body, so lines produced at BODY level are not written
        // anywhere.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> {
        });
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return interceptor;
    }

    /**
     * Provides an instance of OkHttpClient
     */
    public okhttp3.OkHttpClient provideOkHttpClient(
            HttpLoggingInterceptor loggingInterceptor,
            Context context,
            okhttp3.Cache cacheDir) {
        okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.connectTimeout(20, TimeUnit.SECONDS);
        builder.writeTimeout(60, TimeUnit.SECONDS);
        builder.addNetworkInterceptor(new RequestInterceptor());        // Add Request interceptor
        builder.addInterceptor(loggingInterceptor);        // Add logging interceptor

        builder.cache(cacheDir);
        return builder.build();
    }

    public okhttp3.Cache createCache(File file) {
        // The size is 10 × 1000 × 1000 = 10,000,000 bytes, slightly under 10 MiB (10,485,760).
        return new okhttp3.Cache(file, 10 * 1000 * 1000); // 10 MB cache
    }

    /**
     * Provides the cache directory for OkHttp cache
     */
    public File provideCacheDirectory(Context context) {
        // A fixed subdirectory of the app cache directory, which the system may clear when storage
        // runs low.
        return new File(context.getCacheDir(), "okhttp_cache");
    }
}
