package ir.lorrilix.driver.application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import ir.lorrilix.driver.network.DateTimeConverter;
import ir.lorrilix.driver.network.TaxiApi;

public class NetworkModule2 {

    public TaxiApi provideApiService(retrofit2.r retrofit) {
        return retrofit.b(TaxiApi.class);
    }

    public TaxiApi provideAltApiService(retrofit2.r retrofit) {
        return retrofit.b(TaxiApi.class);
    }

    public Gson provideGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(org.joda.time.DateTime.class, new DateTimeConverter());
        return gsonBuilder.create();
    }

    public retrofit2.r provideRetrofit(j.x client, Gson gson) {
        retrofit2.r.b builder = new retrofit2.r.b();
        builder.b(retrofit2.w.a.a.f(new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()));
        builder.a(retrofit2.adapter.rxjava2.g_2.d());
        builder.g(client);
        builder.c(App.baseUrl);
        return builder.e();
    }

    public retrofit2.r provideAltRetrofit(j.x client) {
        retrofit2.r.b builder = new retrofit2.r.b();
        builder.b(retrofit2.w.a.a.f(new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()));
        builder.a(retrofit2.adapter.rxjava2.g_2.d());
        builder.g(client);
        builder.c(App.projectKey);
        return builder.e();
    }
}
