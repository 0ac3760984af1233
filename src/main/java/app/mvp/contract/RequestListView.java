/*
 * Paged view contract that shows a page of request rows or a single row, and can clear the list.
 */
package app.mvp.contract;

import ir.lorrilix.driver.models.RequestListRowModel;

import java.util.ArrayList;

public interface RequestListView extends ScheduledTravelBaseView {
    void showRequests(int i, ArrayList<RequestListRowModel> travelListRowModels);

    void showRequest(RequestListRowModel row);

    void clearRequests();
}
