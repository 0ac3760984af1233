package app.mvp.contract;

import app.mvp.base.MvpView;

/**
 * Adds no methods to MvpView and bounds the CommentMvpPresenter contract.
 */
public interface ChildView  extends MvpView{
}
