/*
 * Holds the two construction steps for image loading: createDownloader wraps an OkHttpClient, and
 * createPicasso builds Picasso around that downloader.
 */
package ir.lorrilix.driver.application;

import android.content.Context;

public class PicassoModule {
    public com.squareup.picasso.OkHttp3Downloader createDownloader(okhttp3.OkHttpClient downloadClient) {
        return new com.squareup.picasso.OkHttp3Downloader(downloadClient);
    }

    public com.squareup.picasso.Picasso createPicasso(Context context, com.squareup.picasso.OkHttp3Downloader downloader) {
        // Only the downloader is set; every other builder option keeps Picasso's defaults.
        return new com.squareup.picasso.Picasso.Builder(context).downloader(downloader).build();
    }
}
