/*
 * Presenter contract for a ChildView with two actions, loading comments and rating a travel. Each
 * action reports its outcome through a ResultCallback, not a return value.
 */
package app.mvp.view;

import app.mvp.base.MvpPresenter;
import app.mvp.contract.ChildView;
import com.google.gson.JsonArray;
import ir.lorrilix.driver.network.ResultCallback;

public interface CommentMvpPresenter<V extends ChildView> extends MvpPresenter<V> {
    void loadComments(ResultCallback callback);

    /**
     * The travel id is passed as a String, and starCount is an int.
     */
    void rateTravel(String travelId, JsonArray rateTextArray, JsonArray rateTextIds, String text, int starCount, ResultCallback callback);
}
