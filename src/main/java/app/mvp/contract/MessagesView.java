/*
 * Paged view contract that shows messages together with a status code, or an empty state.
 */
package app.mvp.contract;

import ir.lorrilix.driver.models.Message;

import java.util.ArrayList;

public interface MessagesView extends ScheduledTravelBaseView {

    void showMessages(int messageStatus, ArrayList<Message> messageArrayList);

    void showEmptyMessages();
}
