/*
 * Shared contract for paged lists, covering per-page load errors, a no-connection state and a
 * loaded signal.
 */
package app.mvp.contract;

import app.mvp.base.MvpView;

public interface ScheduledTravelBaseView  extends MvpView{
    void showLoadError(int page, String message, int code);

    void showNoConnection(int page);

    void onLoaded();
}
