package app.mvp.view;

import app.mvp.base.Presenter2;
import app.mvp.contract.LoadingView;
import ir.lorrilix.driver.network.ResultCallback;

/**
 * The fare is a double here, unlike JobView's String price.
 */
public interface FareView<V extends LoadingView> extends Presenter2<V> {
    void updateFare(double fare, ResultCallback callback);
}
