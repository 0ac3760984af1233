package app.mvp.view;

import app.mvp.base.MvpPresenter;
import app.mvp.contract.ChildView;
import com.google.gson.JsonArray;
import ir.lorrilix.driver.network.ResultCallback;

public interface CommentMvpPresenter<V extends ChildView> extends MvpPresenter<V> {
    void loadJobs(ResultCallback callback);

    /**
     * The price is passed as a String, and isFull is an int, not a boolean.
     */
    void submitJob(String price, JsonArray source, JsonArray destinations, String note, int isFull, ResultCallback callback);
}
