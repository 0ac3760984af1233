package app.mvp.contract;

import ir.lorrilix.driver.models.SubscriptionModel;

/**
 * Extends no interface, so it is not an MvpView and cannot bound MvpPresenter.
 */
public interface SubscriptionView   {


    void showStatus(String msg);

    void showSubscriptionDetails(String name, String msg);
    void showSubscription(SubscriptionModel model);
}
