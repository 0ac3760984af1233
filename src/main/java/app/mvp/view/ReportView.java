package app.mvp.view;

import app.mvp.base.Presenter2;
import app.mvp.contract.SimpleView;
import ir.lorrilix.driver.network.ResultCallback;

/**
 * Presenter contract whose view type must be a SimpleView.
 */
public interface ReportView<V extends SimpleView> extends Presenter2<V> {
    void loadReport(ResultCallback callback);
}
