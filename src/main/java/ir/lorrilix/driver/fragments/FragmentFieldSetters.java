/*
 * Static helpers that write an API client, a preferences store and a presenter straight into
 * TransactionListFragment's fields; each call only assigns the one field it names.
 */
package ir.lorrilix.driver.fragments;

import app.driver.travel.TransactionListPresenter;

import ir.lorrilix.driver.network.TaxiApi;

import app.prefs.UserPreferences;

public final class FragmentFieldSetters {
  public static void setNetwork(TransactionListFragment target, TaxiApi api) {
    target.apiService = api;
  }

  public static void setDataSource(TransactionListFragment target, UserPreferences dataSource) {
    target.preferences = dataSource;
  }

  public static void setPresenter(TransactionListFragment target, TransactionListPresenter presenter) {
    target.presenter = presenter;
  }
}
