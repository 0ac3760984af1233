package app.mvp.contract;

import app.driver.core.mvp.base.MvpView;

/**
 * Adds no methods to MvpView and bounds the JobView presenter contract.
 */
public interface ChildView  extends MvpView{
}
