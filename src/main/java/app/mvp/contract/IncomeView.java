/*
 * Paged view contract that shows a list of income items or an empty state.
 */
package app.mvp.contract;

import ir.lorrilix.driver.models.IncomeItem;

import java.util.ArrayList;

public interface IncomeView extends ScheduledTravelBaseView {
    void showIncome(ArrayList<IncomeItem> data);
    void showNoIncome();
}
