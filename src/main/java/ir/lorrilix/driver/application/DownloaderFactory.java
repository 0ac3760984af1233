package ir.lorrilix.driver.application;

import f.a.b;

import i.a.a;

public final class DownloaderFactory implements a<com.squareup.picasso.r> {
    private final PicassoModule picassoModule;
    private final a<j.x> clientProvider;

    public DownloaderFactory(PicassoModule picassoModule, a<j.x> clientProvider) {
        this.picassoModule = picassoModule;
        this.clientProvider = clientProvider;
    }

    public static DownloaderFactory create(PicassoModule picassoModule, a<j.x> clientProvider) {
        return new DownloaderFactory(picassoModule, clientProvider);
    }

    public static com.squareup.picasso.r provideDownloader(PicassoModule picassoModule, j.x downloadClient) {
        com.squareup.picasso.r downloader = picassoModule.createDownloader(downloadClient);
        b.d(downloader);
        return downloader;
    }

    @Override
    public com.squareup.picasso.r get() {
        return provideDownloader(this.picassoModule, this.clientProvider.get());
    }
}
