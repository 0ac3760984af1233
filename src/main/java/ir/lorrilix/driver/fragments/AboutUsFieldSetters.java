/*
 * Static helpers that write an API client, a preferences store and a Picasso loader straight into
 * AboutUsFragment's fields, with no checks or copying.
 */
package ir.lorrilix.driver.fragments;

import com.squareup.picasso.Picasso;

import ir.lorrilix.driver.network.TaxiApi;

import app.prefs.UserPreferences;

public final class AboutUsFieldSetters {

  public static void setNetwork(AboutUsFragment target, TaxiApi taxiApi) {
    target.serverApi = taxiApi;
  }

  public static void setDataSource(AboutUsFragment target, UserPreferences dataSource) {
    target.preferences = dataSource;
  }

  public static void setPicasso(AboutUsFragment target, Picasso picasso) {
    target.picasso = picasso;
  }
}
