/*
 * Marker view contract that adds no methods to MvpView.
 */
package app.mvp.contract;

import app.mvp.base.MvpView;

public interface DriverView extends MvpView {
}
