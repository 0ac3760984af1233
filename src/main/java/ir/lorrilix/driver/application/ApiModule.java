/*
 * Builds the networking objects by hand: a Gson with a Joda DateTime adapter, two Retrofit
 * instances with the same setup but different base URLs, and TaxiApi services created from
 * whichever Retrofit is passed in. Both Retrofits use the RxJava2 call adapter, so TaxiApi methods
 * can return Rx types. Both also use a converter that reads and writes only @Expose fields.
 */
package ir.lorrilix.driver.application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import ir.lorrilix.driver.network.DateTimeConverter;
import ir.lorrilix.driver.network.TaxiApi;

public class ApiModule {

    public TaxiApi provideApiService(retrofit2.Retrofit retrofit) {
        return retrofit.create(TaxiApi.class);
    }

    /**
     * Same TaxiApi interface as provideApiService; the endpoints reached differ only by the base
     * URL of the Retrofit handed in.
     */
    public TaxiApi provideSecondaryApiService(retrofit2.Retrofit retrofit) {
        return retrofit.create(TaxiApi.class);
    }

    public Gson provideGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(org.joda.time.DateTime.class, new DateTimeConverter());
        return gsonBuilder.create();
    }

    public retrofit2.Retrofit provideRetrofit(okhttp3.OkHttpClient client, Gson gson) {
        retrofit2.Retrofit.Builder builder = new retrofit2.Retrofit.Builder();
        // The converter gets its own Gson that skips any field without @Expose, so a model field
        // lacking that annotation is neither filled from JSON nor written to it.
        builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()));
        builder.addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create());
        builder.client(client);
        builder.baseUrl(App.baseUrl);
        return builder.build();
    }

    public retrofit2.Retrofit provideSecondaryRetrofit(okhttp3.OkHttpClient client) {
        retrofit2.Retrofit.Builder builder = new retrofit2.Retrofit.Builder();
        builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()));
        builder.addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create());
        builder.client(client);
        // The base URL is App.projectKey; Retrofit throws IllegalArgumentException when it is set
        // if it is not an HTTP URL or if its path does not end in '/'.
        builder.baseUrl(App.projectKey);
        return builder.build();
    }
}
