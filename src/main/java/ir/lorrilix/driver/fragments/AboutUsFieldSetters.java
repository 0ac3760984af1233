package ir.lorrilix.driver.fragments;

import com.squareup.picasso.s;

import ir.lorrilix.driver.network.TaxiApi;

import app.shared.core.data.DataSource;

/**
 * Same pattern for AboutUsFragment: each setter assigns one field as given, without checks.
 */
public final class AboutUsFieldSetters {

  public static void setNetwork(AboutUsFragment target, TaxiApi taxiApi) {
    target.taxiApi = taxiApi;
  }

  public static void setDataSource(AboutUsFragment target, DataSource dataSource) {
    target.dataSource = dataSource;
  }

  public static void setPicasso(AboutUsFragment target, s picasso) {
    target.picasso = picasso;
  }
}
