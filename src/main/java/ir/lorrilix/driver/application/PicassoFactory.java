package ir.lorrilix.driver.application;

import android.content.Context;

import f.a.b;

import i.a.a;

public final class PicassoFactory implements a<com.squareup.picasso.Picasso> {
    private final PicassoModule picassoModule;
    private final a<Context> contextProvider;
    private final a<com.squareup.picasso.OkHttp3Downloader> downloaderProvider;

    public PicassoFactory(PicassoModule picassoModule, a<Context> contextProvider, a<com.squareup.picasso.OkHttp3Downloader> downloaderProvider) {
        this.picassoModule = picassoModule;
        this.contextProvider = contextProvider;
        this.downloaderProvider = downloaderProvider;
    }

    public static PicassoFactory create(PicassoModule picassoModule, a<Context> contextProvider, a<com.squareup.picasso.OkHttp3Downloader> downloaderProvider) {
        return new PicassoFactory(picassoModule, contextProvider, downloaderProvider);
    }

    public static com.squareup.picasso.Picasso providePicasso(PicassoModule picassoModule, Context context, com.squareup.picasso.OkHttp3Downloader downloader) {
        com.squareup.picasso.Picasso picasso = picassoModule.createPicasso(context, downloader);
        b.d(picasso);
        return picasso;
    }

    @Override
    public com.squareup.picasso.Picasso get() {
        return providePicasso(this.picassoModule, this.contextProvider.get(), this.downloaderProvider.get());
    }
}
