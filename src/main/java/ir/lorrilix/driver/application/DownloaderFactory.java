/*
 * Wraps an OkHttpClient in Picasso's OkHttp3Downloader so image requests go through that client:
 * get takes the client from clientProvider, and provideDownloader passes it to
 * PicassoModule.createDownloader. The downloader produced here is the type PicassoFactory takes
 * through its downloaderProvider.
 */
package ir.lorrilix.driver.application;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloaderFactory implements Provider<com.squareup.picasso.OkHttp3Downloader> {
    private final PicassoModule picassoModule;
    private final Provider<okhttp3.OkHttpClient> clientProvider;

    public DownloaderFactory(PicassoModule picassoModule, Provider<okhttp3.OkHttpClient> clientProvider) {
        this.picassoModule = picassoModule;
        this.clientProvider = clientProvider;
    }

    public static DownloaderFactory create(PicassoModule picassoModule, Provider<okhttp3.OkHttpClient> clientProvider) {
        return new DownloaderFactory(picassoModule, clientProvider);
    }

    public static com.squareup.picasso.OkHttp3Downloader provideDownloader(PicassoModule picassoModule, okhttp3.OkHttpClient downloadClient) {
        com.squareup.picasso.OkHttp3Downloader downloader = picassoModule.createDownloader(downloadClient);
        // Rejects a null downloader with a NullPointerException, so Picasso is never built without
        // one.
        Preconditions.checkNotNull(downloader, "Cannot return null from a non-@Nullable @Provides method");
        return downloader;
    }

    @Override
    public com.squareup.picasso.OkHttp3Downloader get() {
        return provideDownloader(this.picassoModule, this.clientProvider.get());
    }
}
