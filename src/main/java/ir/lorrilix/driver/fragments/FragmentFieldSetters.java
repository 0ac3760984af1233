package ir.lorrilix.driver.fragments;

import app.shared.core.session.SessionManager;

import ir.lorrilix.driver.network.TaxiApi;

import app.shared.core.data.DataSource;

/**
 * Static setters that store dependencies into TransactionListFragment fields. Each is a plain
 * assignment, null included.
 */
public final class FragmentFieldSetters {
  public static void setNetwork(TransactionListFragment target, TaxiApi api) {
    target.apiService = api;
  }

  public static void setDataSource(TransactionListFragment target, DataSource dataSource) {
    target.dataSource = dataSource;
  }

  public static void setRequestHandler(TransactionListFragment target, SessionManager sessionManager) {
    target.sessionManager = sessionManager;
  }
}
