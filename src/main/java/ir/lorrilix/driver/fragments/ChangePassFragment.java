/*
 * Lets a driver set a new password, entered twice, and sends it to the server through an injected
 * ChangePassPresenter. onAttach builds the component and injects session and presenter, and
 * onCreateView inflates the layout. onActivityCreated then binds the views with ButterKnife and
 * installs the confirm listener, so that listener can rely on all of them. A click that passes the
 * local checks reaches changePassword, which shows a loading dialog and posts the request. Both
 * callbacks dismiss the dialog and show a toast.
 */
package ir.lorrilix.driver.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.di.component.ChangePassFragmentComponent;
import app.di.factory.ChangePassModule;
import app.driver.travel.ChangePassPresenter;
import app.prefs.UserPreferences;

import ir.lorrilix.driver.activities.DrawerActivity;
import ir.lorrilix.driver.application.App;
import ir.lorrilix.driver.network.ResultCallback;
import app.mvp.base.BaseFragment;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.driver.utils.Components.CustomButton;
import ir.lorrilix.driver.utils.Components.CustomEditText;
import ir.lorrilix.driver.utils.LoadingDialog;
import ir.lorrilix.taxi100.driver.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Password-change screen. The host must be a DrawerActivity: onAttach casts it and injects session
 * and presenter before any view exists.
 */
public class ChangePassFragment extends BaseFragment {
  @BindView(R.id.change_pass_confirm_btn) CustomButton change_pass_confirm_btn;
  @BindView(R.id.change_pass_repeat_pass_input) CustomEditText change_pass_repeat_pass_input;
  @BindView(R.id.change_pass_pass_input) CustomEditText change_pass_pass_input;
  @BindView(R.id.content_layout) FrameLayout content_layout;

  /**
   * Filled by injection in onAttach. It supplies the driver id and the token sent with each
   * request.
   */
  UserPreferences session;
  ChangePassPresenter presenter;
  private DrawerActivity activity;
  private Unbinder unbinder;
  /**
   * One dialog per fragment instance. It is shown on each request and dismissed by either
   * callback.
   */
  LoadingDialog loadingDialog = new LoadingDialog();

  /**
   * Kept from onCreateView because the views are bound later, in onActivityCreated.
   */
  View rootView;
  /**
   * Checks the network again because it may have dropped since the click. When offline it returns
   * without a message or a dialog. The request map carries the driver id, both password entries
   * and the session token under the server's field names.
   */
  private void changePassword(String password, String repeatPassword) {
    if (App.getInstance().getHelper().isNetworkAvailable()) {
      loadingDialog.show(activity, true);
      loadingDialog.startLoading();

      Map<String, String> fields = new HashMap<>();
      fields.put("taxi_id", session.getDriverId());
      fields.put("password", password);
      fields.put("re_password", repeatPassword);
      fields.put("token", session.getToken());

      // Both callbacks dismiss the dialog before the toast, so it closes whether the change
      // succeeds or fails.
      presenter.changePassword(fields, new ResultCallback() {
        @Override
        public void onSuccess(Object... params) {
          loadingDialog.dismiss();
          App.getInstance().showToast(AndroidUtilities.getString(R.string.changeSuccessfully),
              getDrawerActivity());
        }

        @Override
        public void onError(String error) {
          loadingDialog.dismiss();
          App.getInstance().showToast(error, getDrawerActivity());
        }
      });
    }
  }

  /**
   * Pops this screen off the activity's back stack after the base handling. Any exception from the
   * fragment manager is swallowed.
   */
  @Override public void onBackPressed() {
    super.onBackPressed();
    try {
      if (getDrawerActivity() != null) {
        getDrawerActivity().getSupportFragmentManager().popBackStack();
      }
    } catch (Exception x) {

    }
  }

  /**
   * Prefers the activity saved in onAttach. When that field is null it falls back to getActivity,
   * cast to DrawerActivity.
   */
  public DrawerActivity getDrawerActivity() {
    return activity == null ? (DrawerActivity) getActivity() : activity;
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // ButterKnife finds ChangePassFragment_ViewBinding for this class and fills the @BindView
    // fields from rootView. The returned unbinder is released in onDestroyView.
    unbinder = ButterKnife.bind(this, rootView);

    change_pass_confirm_btn.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The checks run in order and stop at the first failure: network, a non-empty password,
        // both trimmed entries longer than four characters, then a non-empty repeat equal to the
        // password. For example, "abcd" gives the minPass toast, while "abcde" typed twice reaches
        // changePassword.
        if (App.getInstance().getHelper().isNetworkAvailable()) {
          if (!change_pass_pass_input.getText().toString().trim().equals("")) {
            if (change_pass_pass_input.getText().toString().trim().length() > 4
                && change_pass_repeat_pass_input.getText().toString().trim().length() > 4) {
              if (!change_pass_repeat_pass_input.getText()
                  .toString()
                  .trim()
                  .equals("")
                  && change_pass_repeat_pass_input.getText()
                  .toString()
                  .trim()
                  .equals(change_pass_pass_input.getText()
                      .toString()
                      .trim())) {
                // Sends the texts as typed. The trimming above applies only to the checks.
                changePassword(change_pass_pass_input.getText().toString(),
                    change_pass_repeat_pass_input.getText().toString());
              } else {
                App.getInstance().showToast(AndroidUtilities.getString(R.string.invalidRepeatingPass),
                    activity);
              }
            } else {
              App.getInstance().showToast(AndroidUtilities.getString(R.string.minPass),
                  activity);
            }
          } else {
            App.getInstance().showToast(AndroidUtilities.getString(R.string.enterPass),
                activity);
          }
        } else {
          App.getInstance()
              .showToast(getResources().getString(R.string.err_internet_no_connection),
                  activity);
        }
      }
    });
  }

  /**
   * Stores the host for getDrawerActivity, then builds the component from the app's component and
   * a module that holds this fragment.
   */
  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    this.activity = (DrawerActivity) activity;

    ChangePassFragmentComponent.Builder builder = ChangePassFragmentComponent.builder();

    // The module receives this fragment. Building and injecting here makes session and presenter
    // available by onActivityCreated.
    builder.changePassModule(new ChangePassModule(ChangePassFragment.this));
    builder.appComponent(App.getAppFromActivity(activity).component);

    builder.build().inject(ChangePassFragment.this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.change_pass_layout, container, false);
    return rootView;
  }

  /**
   * Relies on onActivityCreated having set unbinder. The binding's unbind then nulls the four view
   * fields.
   */
  @Override public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  /**
   * Runs on every return to this screen, so the toolbar title is set again and the edit-profile
   * button is hidden again even after another screen changed them.
   */
  @Override public void onResume() {
    super.onResume();

    getDrawerActivity().setToolbarTitle(AndroidUtilities.getString(R.string.changePass));
    getDrawerActivity().findViewById(R.id.ab_edit_profile_btn).setVisibility(View.GONE);
  }
}
