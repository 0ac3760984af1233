/*
 * Shows a full-screen dialog where a cancellation reason is picked from a list or typed in, and
 * passes the choice to the hosting MainActivity through its DriverTravelListener. onCreate binds
 * the views, shows the list spinner, wires clicks and builds the adapter. showReasons and
 * showNetworkError report the result of loading reasons, and hideAcceptLoading ends the accept
 * button's spinner. Every view update swallows exceptions, so a call made before binding or after
 * teardown does nothing.
 */
package ir.lorrilix.driver.dialogs;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.CancelTravelAdapter;
import app.map.callback.ActionListener;
import app.map.callback.DriverTravelListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonArray;

import ir.lorrilix.driver.activities.MainActivity;
import ir.lorrilix.driver.models.CancelTravelModel;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.driver.utils.Components.CustomEditText;
import ir.lorrilix.driver.utils.Components.RadialProgressView;
import ir.lorrilix.driver.utils.CustomDynamicButton;
import ir.lorrilix.taxi100.driver.R;

import java.util.ArrayList;

public class CancelReasonsDialog extends Dialog implements ActionListener  {

  @BindView(R.id.cancel_dialog_accept )
  CustomDynamicButton cancel_dialog_accept;

  @BindView(R.id.relative_network)
  LinearLayout relative_network ;

  @BindView(R.id.cancel_dialog_list )
  RecyclerView recyclerView ;

  @BindView(R.id.cancel_dialog_input)
   CustomEditText cancel_dialog_input;

  @BindView(R.id.listLoading)
  RadialProgressView listLoading;

  /**
   * Set once, from the activity passed to the constructor, and cleared in onStop.
   */
  private DriverTravelListener presenter;
  private CancelTravelAdapter adapter;

  /**
   * Rebuilt on every accepted click, so each submission sends a fresh array.
   */
  private JsonArray reasons;

  public CancelReasonsDialog(MainActivity activity){
    super(activity);
    presenter = activity;
  }

  private void showLoading() {
    setLoading(true);
  }

  private void setupListeners(){
    cancel_dialog_accept.setOnClickListener(view -> {
      // Submission needs either typed text or at least one selected entry; with neither, only a
      // message is shown.
      if((TextUtils.isEmpty(cancel_dialog_input.getText().toString())) && (adapter.selectedItems.size() == 0))
        AndroidUtilities.showMessage(AndroidUtilities.getString(R.string.selectItem), getContext());
      else {
        setAcceptButtonLoading(true);
        String id = "";
        reasons = new JsonArray();
        // Entry 0 of selectedItems is sent as the id and entry 1 as a reason, so a non-empty list
        // is expected to hold at least two entries.
        if (adapter.selectedItems.size() != 0) {
          id = adapter.selectedItems.get(0);
          reasons.add(adapter.selectedItems.get(1));
        }
        String text = cancel_dialog_input.getText().toString();
        // The typed text is always appended, even when empty: a selection plus "late" gives
        // [reason, "late"], and a typed reason alone gives ["late"] with an empty id.
        reasons.add(text);
        presenter.onDataReceived(id, reasons);
      }
    });
    // The network panel acts as a retry button.
    relative_network.setOnClickListener(view -> onAction());
  }
  @Override
  public void onAction() {
    setLoading(true);
    if (null != presenter)
      presenter.onTravelEnded();

  }
  public void showNetworkError(){
    try{
      setLoading(false);
      relative_network.setVisibility(View.VISIBLE);
    }catch (Exception ignored){
    }
  }
  /**
   * Before setupRecyclerView the adapter is null, so the reasons are dropped, but the spinner and
   * error panel are still hidden.
   */
  public void showReasons(ArrayList<CancelTravelModel> reasons) {
    try {
      if(null != adapter){
        adapter.addReasons(reasons);
      }
      setLoading(false);
      relative_network.setVisibility(View.GONE);
    }catch (Exception ignored){
    }
  }

  public void hideAcceptLoading(){
    setAcceptButtonLoading(false);
  }

  public void setupRecyclerView() {
    // Passing this as the ActionListener gives the adapter a route back to onAction.
    adapter = new CancelTravelAdapter(getContext().getResources(),this);
    // Setup recycler view
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.addItemDecoration(new SpacingDecoration());
    recyclerView.setAdapter(adapter);
  }

  void setAcceptButtonLoading(boolean loading) {
    try{
      if (null != cancel_dialog_accept)
        cancel_dialog_accept.setLoading(loading);
    }catch (Exception ignored){
    }
  }

  /**
   * True shows the spinner and hides the error panel so the two never show together; false hides
   * only the spinner and leaves the panel as it is.
   */
  public void setLoading(boolean loading) {
    try {
      if (loading) {
        listLoading.setVisibility(View.VISIBLE);
        if (null != relative_network)
          relative_network.setVisibility(View.GONE);
      } else
        listLoading.setVisibility(View.GONE);
    }catch (Exception ignored){
    }
  }

  /**
   * Inner rather than static so that dpToPx can reach the dialog's resources through getContext.
   */
  public class SpacingDecoration extends RecyclerView.ItemDecoration {


        public int dpToPx(int dp) {
          // The cast truncates: 5 dp at density 1.5 gives 7.5, stored as 7.
          return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp
          , getContext().getResources().getDisplayMetrics());
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
          outRect.top = dpToPx(5);
          // The top inset is converted from dp, but the side insets are raw pixels, so on a
          // density-2 screen this gives a 10 px top and 5 px sides.
          outRect.right = 5;
          outRect.bottom = 0;
          outRect.left = 5;
        }


  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The content must be set before binding, and binding must come before the calls below, since
    // they all touch bound fields.
    setContentView(R.layout.dialog_cancel_travel);
    ButterKnife.bind( this);
    // Fills the screen and removes the default window background.
    this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    this.getWindow().setBackgroundDrawable(null);
    showLoading();
    setupListeners();
    setupRecyclerView();
  }

  @Override
  protected void onStop() {
    super.onStop();
    // onAction checks for this null, so a late retry tap after the dialog stops does not reach the
    // activity.
    presenter = null;
  }
}
