/*
 * Builds the Picasso image loader: get resolves a Context and an OkHttp3Downloader from their
 * providers, and providePicasso passes both to PicassoModule.createPicasso. Since the downloader
 * wraps an OkHttpClient, every image load goes through that client. AppComponent exposes the
 * result via getPicasso, and nothing here caches it.
 */
package ir.lorrilix.driver.application;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PicassoFactory implements Provider<com.squareup.picasso.Picasso> {
    private final PicassoModule picassoModule;
    private final Provider<Context> contextProvider;
    private final Provider<com.squareup.picasso.OkHttp3Downloader> downloaderProvider;

    public PicassoFactory(PicassoModule picassoModule, Provider<Context> contextProvider, Provider<com.squareup.picasso.OkHttp3Downloader> downloaderProvider) {
        this.picassoModule = picassoModule;
        this.contextProvider = contextProvider;
        this.downloaderProvider = downloaderProvider;
    }

    public static PicassoFactory create(PicassoModule picassoModule, Provider<Context> contextProvider, Provider<com.squareup.picasso.OkHttp3Downloader> downloaderProvider) {
        return new PicassoFactory(picassoModule, contextProvider, downloaderProvider);
    }

    public static com.squareup.picasso.Picasso providePicasso(PicassoModule picassoModule, Context context, com.squareup.picasso.OkHttp3Downloader downloader) {
        com.squareup.picasso.Picasso picasso = picassoModule.createPicasso(context, downloader);
        // A null Picasso from the module throws here, naming the broken provision.
        Preconditions.checkNotNull(picasso, "Cannot return null from a non-@Nullable @Provides method");
        return picasso;
    }

    @Override
    public com.squareup.picasso.Picasso get() {
        // The Context is resolved before the downloader, following left-to-right argument order.
        return providePicasso(this.picassoModule, this.contextProvider.get(), this.downloaderProvider.get());
    }
}
