package ir.lorrilix.driver.application;

import android.content.Context;

public class PicassoModule {
    public com.squareup.picasso.r createDownloader(j.x downloadClient) {
        return new com.squareup.picasso.r(downloadClient);
    }

    public com.squareup.picasso.s createPicasso(Context context, com.squareup.picasso.r downloader) {
        return new com.squareup.picasso.s.b(context).b(downloader).a();
    }
}
