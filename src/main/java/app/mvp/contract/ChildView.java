package app.mvp.contract;

import app.mvp.base.MvpView;

/**
 * Adds no methods to MvpView and bounds the CommentMvpPresenter presenter contract.
 */
public interface ChildView  extends MvpView{
}
