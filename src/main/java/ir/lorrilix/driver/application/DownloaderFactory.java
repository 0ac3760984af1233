package ir.lorrilix.driver.application;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloaderFactory implements Provider<com.squareup.picasso.r> {
    private final PicassoModule picassoModule;
    private final Provider<j.x> clientProvider;

    public DownloaderFactory(PicassoModule picassoModule, Provider<j.x> clientProvider) {
        this.picassoModule = picassoModule;
        this.clientProvider = clientProvider;
    }

    public static DownloaderFactory create(PicassoModule picassoModule, Provider<j.x> clientProvider) {
        return new DownloaderFactory(picassoModule, clientProvider);
    }

    public static com.squareup.picasso.r provideDownloader(PicassoModule picassoModule, j.x downloadClient) {
        com.squareup.picasso.r downloader = picassoModule.createDownloader(downloadClient);
        Preconditions.checkNotNull(downloader, "Cannot return null from a non-@Nullable @Provides method");
        return downloader;
    }

    @Override
    public com.squareup.picasso.r get() {
        return provideDownloader(this.picassoModule, this.clientProvider.get());
    }
}
