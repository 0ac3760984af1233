package ir.lorrilix.driver.application;

import f.a.b;

import i.a.a;

public final class DownloaderFactory implements a<com.squareup.picasso.OkHttp3Downloader> {
    private final PicassoModule picassoModule;
    private final a<okhttp3.OkHttpClient> clientProvider;

    public DownloaderFactory(PicassoModule picassoModule, a<okhttp3.OkHttpClient> clientProvider) {
        this.picassoModule = picassoModule;
        this.clientProvider = clientProvider;
    }

    public static DownloaderFactory create(PicassoModule picassoModule, a<okhttp3.OkHttpClient> clientProvider) {
        return new DownloaderFactory(picassoModule, clientProvider);
    }

    public static com.squareup.picasso.OkHttp3Downloader provideDownloader(PicassoModule picassoModule, okhttp3.OkHttpClient downloadClient) {
        com.squareup.picasso.OkHttp3Downloader downloader = picassoModule.createDownloader(downloadClient);
        b.d(downloader);
        return downloader;
    }

    @Override
    public com.squareup.picasso.OkHttp3Downloader get() {
        return provideDownloader(this.picassoModule, this.clientProvider.get());
    }
}
