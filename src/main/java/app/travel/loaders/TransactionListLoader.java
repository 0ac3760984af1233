/*
 * Loads one page of the driver's transaction history and appends it to a list adapter. The
 * constructor sends the request at once, so each instance handles exactly one page, and the
 * fragment's preferences and apiService must already be set. On success the page's items are added
 * and the fragment is told to move to its next page; on failure only the first page reports back
 * to the fragment.
 */
package app.travel.loaders;

import app.adapters.TransactionListAdapter;

import ir.lorrilix.driver.fragments.TransactionListFragment;
import ir.lorrilix.driver.models.TransactionModel;
import ir.lorrilix.driver.utils.ApiCallback;
import ir.lorrilix.driver.utils.RequestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TransactionListLoader {
    private TransactionListFragment fragment;
    private TransactionListAdapter adapter;
    private String perPage, page;
    RequestManager requestSender = new RequestManager();

    public TransactionListLoader(TransactionListFragment fragment, TransactionListAdapter adapter, String perPage, String page) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.perPage = perPage;
        this.page = page;
        loadTransactions();
    }

    private void loadTransactions() {
        Map<String, String> map = new HashMap<>();
        map.put("taxi_id", fragment.preferences.getDriverId());
        map.put("page", page);
        map.put("per_page", perPage);
        map.put("token", fragment.preferences.getToken());
        ApiCallback<TransactionModel> callback = new ApiCallback<TransactionModel>() {

            @Override
            public void onResponse(TransactionModel model) {
                ArrayList<TransactionModel.Transaction> data = model.getData();

                // An empty page marks the end of the list, yet the loop below simply adds nothing
                // and fragment.nextPage() is still called.
                if (data.size() == 0) {
                    adapter.showEndOfList();
                }

                for (TransactionModel.Transaction transaction : data) {
                    adapter.addItem(transaction);
                }
                adapter.notifyDataSetChanged();
                fragment.nextPage();
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onFailure(Throwable error) {
                // page is compared as a string, so only exactly "1" counts; a failed later page is
                // dropped silently and the rows already shown stay.
                if (page.equals("1")) {
                   fragment.onDataLoaded();
                }
            }
        };
        // The request runs on an io thread and its callbacks on the main thread, so the adapter
        // and fragment are touched only from the UI thread; the callback is also registered with
        // requestSender under transaction_list_req.
        fragment.apiService.getTransactions(map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribeWith(callback);
        requestSender.add("transaction_list_req", callback);
    }
}
