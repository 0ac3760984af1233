package ir.lorrilix.driver.application;

import android.content.Context;

import f.a.b;

import i.a.a;

public final class PicassoFactory implements a<com.squareup.picasso.s> {
    private final PicassoModule picassoModule;
    private final a<Context> contextProvider;
    private final a<com.squareup.picasso.r> downloaderProvider;

    public PicassoFactory(PicassoModule picassoModule, a<Context> contextProvider, a<com.squareup.picasso.r> downloaderProvider) {
        this.picassoModule = picassoModule;
        this.contextProvider = contextProvider;
        this.downloaderProvider = downloaderProvider;
    }

    public static PicassoFactory create(PicassoModule picassoModule, a<Context> contextProvider, a<com.squareup.picasso.r> downloaderProvider) {
        return new PicassoFactory(picassoModule, contextProvider, downloaderProvider);
    }

    public static com.squareup.picasso.s providePicasso(PicassoModule picassoModule, Context context, com.squareup.picasso.r downloader) {
        com.squareup.picasso.s picasso = picassoModule.createPicasso(context, downloader);
        b.d(picasso);
        return picasso;
    }

    @Override
    public com.squareup.picasso.s get() {
        return providePicasso(this.picassoModule, this.contextProvider.get(), this.downloaderProvider.get());
    }
}
