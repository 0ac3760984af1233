package app.mvp.view;

import app.mvp.base.Presenter2;
import app.mvp.contract.TravelListView;

/**
 * Presenter contract whose view type must be a TravelListView.
 */
public interface ProgressView<V extends TravelListView> extends Presenter2<V> {
    void setProgress(int progress);
}
