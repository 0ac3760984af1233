/*
 * Shows and edits the driver's bank details (account holder name, sheba number and bank) together
 * with the avatar, loading them from the server and sending changes back through MyBankPresenter.
 * onAttach injects session, picasso and presenter, and onCreateView inflates the layout.
 * onActivityCreated binds the views, installs the sheba formatter and the button listeners, and
 * finally calls initNetworkState, which either starts loadDriverInfo or shows the retry panel. A
 * confirmed form passes local checks before updateBankInfo posts it. onDestroyView cancels the
 * pending info request and unbinds, and onDestroy drops the host and presenter.
 */
package ir.lorrilix.driver.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.percentlayout.widget.PercentFrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.wang.avi.AVLoadingIndicatorView;

import app.di.component.MyBankFragmentInjector;
import app.di.factory.MyBankModule;
import app.driver.travel.MyBankPresenter;
import app.locale.LocaleConfig;
import app.prefs.UserPreferences;

import ir.lorrilix.driver.activities.DrawerActivity;
import ir.lorrilix.driver.application.App;
import ir.lorrilix.driver.models.DriverInfo;
import ir.lorrilix.driver.network.ResultCallback;
import app.mvp.base.BaseFragment;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.driver.utils.Components.BoldTextView;
import ir.lorrilix.driver.utils.Components.CustomButton;
import ir.lorrilix.driver.utils.Components.CustomEditText;
import ir.lorrilix.driver.utils.LoadingDialog;
import ir.lorrilix.taxi100.driver.R;

import java.util.HashMap;
import java.util.Map;

public class MyBankFragment extends BaseFragment {
  @BindView(R.id.my_bank_shaba_number_input) CustomEditText my_bank_shaba_number_input;
  @BindView(R.id.my_bank_account_bank_input) CustomEditText my_bank_account_bank_input;
  @BindView(R.id.my_bank_driver_name) CustomEditText my_bank_driver_name;
  @BindView(R.id.my_bank_confirm_btn) CustomButton my_bank_confirm_btn;
  @BindView(R.id.content_layout) PercentFrameLayout content_layout;
  @BindView(R.id.ei_avatar_uploader_layout_img) AppCompatImageView ei_avatar_uploader_layout_img;
  @BindView(R.id.relative_network) LinearLayout relative_network;
  @BindView(R.id.ei_loding)  AVLoadingIndicatorView loadingIndicator;
  @BindView(R.id.chooseLanguageEditText)  BoldTextView languageEdittext;
  @BindView(R.id.chooseLangParent)  RelativeLayout languageBtn;
  /**
   * session, picasso and presenter are filled by injectMembers in onAttach.
   */
  UserPreferences session;

  Picasso picasso;
  MyBankPresenter presenter;
  private DrawerActivity activity;
  private Unbinder unbinder;
  LoadingDialog loadingDialog = new LoadingDialog();

  View rootView;

  /**
   * Does nothing when offline. The dialog calls sit in a try block so that a failure to show the
   * dialog does not stop the request. The map carries the driver id, sheba number, bank, account
   * holder name and token.
   */
  private void updateBankInfo(final String driverName, final String shaba, final String bank) {
    if (App.getInstance().getHelper().isNetworkAvailable()) {
      try {
        loadingDialog.show(activity, true);
        loadingDialog.startLoading();
      } catch (Exception ignored) {

      }

      Map<String, String> fields = new HashMap<>();
      fields.put("taxi_id", session.getDriverId());
      fields.put("sheba_number", shaba);
      fields.put("account_bank", bank);
      fields.put("account_name", driverName);
      fields.put("token", session.getToken());

      presenter.changeAccountInfo(fields, new ResultCallback() {
        @Override public void onSuccess(Object... params) {
          try {
            // Only the bank and the sheba number are stored in the session. The account holder
            // name is sent but not saved locally.
            session.setAccountBank(bank);
            session.setShebaNumber(shaba);

            loadingDialog.dismiss();
          } catch (Exception ignored) {

          }

          App.getInstance()
              .showToast(AndroidUtilities.getString(R.string.changeSuccessfully),
                  getDrawerActivity());
        }

        @Override public void onError(String error) {
          try {
            loadingDialog.dismiss();
          } catch (Exception ignored) {

          }

          App.getInstance().showToast(error, getDrawerActivity());
        }
      });
    }
  }

  /**
   * Fills the form from the server. On success the spinner hides and the form and confirm button
   * appear. Any exception while filling the form is swallowed, so a partial fill stays on screen.
   */
  private void loadDriverInfo() {
    if (App.getInstance().getHelper().isNetworkAvailable()) {
      presenter.fetchDriverInfo(new ResultCallback() {
        @Override public void onSuccess(Object... params) {
          try {
            // Each view is checked for null because the response can arrive after unbind has
            // cleared the fields.
            if (loadingIndicator != null) loadingIndicator.smoothToHide();
          } catch (Exception ignored) {

          }

          try {
            if (content_layout != null) content_layout.setVisibility(View.VISIBLE);
            if (my_bank_confirm_btn != null) my_bank_confirm_btn.setVisibility(View.VISIBLE);

            // Expects the DriverInfo as the first callback argument.
            DriverInfo driverInfo = (DriverInfo) params[0];

            if (my_bank_driver_name != null) my_bank_driver_name.setText(driverInfo.getAccount_name());

            // The avatar is fetched only when its path is non-empty. It comes from App.baseUrl
            // joined to that path with a slash, and a grey circle shows until it loads.
            if (!driverInfo.getDriver_avatar().equals("") && ei_avatar_uploader_layout_img != null) {
              RequestCreator pic = picasso.load(App.baseUrl + "/" + driverInfo.getDriver_avatar());

              pic.placeholder(R.drawable.grey_circle);
              pic.into(ei_avatar_uploader_layout_img);
            }

            if (my_bank_account_bank_input != null) my_bank_account_bank_input.setText(driverInfo.getAccount_bank() + "");
            if (my_bank_shaba_number_input != null) my_bank_shaba_number_input.setText(driverInfo.getSheba_number() + "");
          } catch (Exception ex) {
          }
        }

        // Any failure shows the retry panel and a generic error toast instead of the server's
        // message.
        @Override public void onError(String error) {


          showNetworkError();

          App.getInstance().showToast(AndroidUtilities.getString(R.string.defaultErr),
              getDrawerActivity());
        }
      });
    } else {
      // When offline, the retry panel appears at once and the presenter is not called.
      showNetworkError();
      App.getInstance()
          .showToast(getResources().getString(R.string.err_internet_no_connection),
              getDrawerActivity());
    }
  }

  /**
   * Sets the first screen state. Online, it hides the retry panel, shows the spinner and starts
   * loading; offline, it shows the panel and hides the spinner. The retry listener is installed in
   * both cases.
   */
  private void initNetworkState() {
    if (App.getInstance().getHelper().isNetworkAvailable()) {
      relative_network.setVisibility(View.GONE);

      try {
        loadingIndicator.smoothToShow();
      } catch (Exception ignored) {

      }

      loadDriverInfo();
    } else {
      relative_network.setVisibility(View.VISIBLE);

      try {
        loadingIndicator.smoothToHide();
      } catch (Exception ignored) {

      }
    }

    relative_network.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // A tap while still offline does nothing, so the panel stays visible.
        if (App.getInstance().getHelper().isNetworkAvailable()) {
          try {
            relative_network.setVisibility(View.GONE);
            loadingIndicator.smoothToShow();
          } catch (Exception ignored) {

          }

          loadDriverInfo();
        }
      }
    });
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
    try {
      getDrawerActivity().getSupportFragmentManager().popBackStack();
    } catch (Exception x) {

    }
  }

  public DrawerActivity getDrawerActivity() {
    return activity == null ? (DrawerActivity) getActivity() : activity;
  }

  /**
   * The null checks let this run from a callback after the views have been unbound.
   */
  void showNetworkError() {
    try {
      if (loadingIndicator != null) loadingIndicator.smoothToHide();
    } catch (Exception ignored) {

    }

    try {
      if (relative_network != null) relative_network.setVisibility(View.VISIBLE);
    } catch (Exception ignored) {

    }
  }

  /**
   * Kept in a field so that the watcher can remove and re-add itself.
   */
  TextWatcher shebaTextWatcher;


  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    unbinder = ButterKnife.bind(this, rootView);

    // Reformats the sheba number while typing; the watcher is detached while the text is replaced.
    shebaTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Acts only on non-blank text, so clearing the field leaves it as it is. The watcher must
        // be off during setText, because setText would otherwise call onTextChanged again and
        // recurse without end. The cursor is then placed at the end of the formatted text.
        if (charSequence.toString().trim().length() != 0) {

          my_bank_shaba_number_input.removeTextChangedListener(shebaTextWatcher);
          my_bank_shaba_number_input.setText(AndroidUtilities.getShebText(charSequence.toString().trim().replaceAll(" ", "")));
          my_bank_shaba_number_input.setSelection(AndroidUtilities.getShebText(charSequence.toString().trim().replaceAll(" ", "")).length());
          my_bank_shaba_number_input.addTextChangedListener(shebaTextWatcher);
        }
      }

      @Override
      public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    };

    my_bank_shaba_number_input.addTextChangedListener(shebaTextWatcher);

    // The language row appears only when more than one locale code is configured.
    if (LocaleConfig.localeCodes.length > 1) {
      languageBtn.setVisibility(View.VISIBLE);
      languageEdittext.setText(AndroidUtilities.getDefaultLanguageText());
    }

    my_bank_confirm_btn.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The checks run in order: network, a non-empty sheba, exactly 24 characters once spaces
        // are removed, then a non-empty bank. For example, a sheba typed with spaces passes if it
        // has 24 characters without them, while 23 characters give the enterCorrectSheba toast.
        // The account holder name is not checked.
        if (App.getInstance().getHelper().isNetworkAvailable()) {
          if (my_bank_shaba_number_input.getText().toString().trim().equals("")) {
            App.getInstance().showToast(AndroidUtilities.getString(R.string.enterShaba),
                activity);
          } else if (my_bank_shaba_number_input.getText().toString().trim().replaceAll(" ", "").length() != 24) {
            App.getInstance().showToast(AndroidUtilities.getString(R.string.enterCorrectSheba),
                activity);
          } else if (my_bank_account_bank_input.getText().toString().trim().equals("")) {
            App.getInstance().showToast(AndroidUtilities.getString(R.string.enterBank),
                activity);
          } else {
            // Sends the sheba without spaces, the bank trimmed and the name as typed.
            updateBankInfo(my_bank_driver_name.getText().toString(), my_bank_shaba_number_input.getText().toString().trim().replaceAll(" ", ""), my_bank_account_bank_input.getText().toString().trim());
          }
        } else {
          App.getInstance()
              .showToast(getResources().getString(R.string.err_internet_no_connection),
                  activity);
        }
      }
    });

    languageBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (getDrawerActivity() != null) {
          getDrawerActivity().showFragmentByName("change_language");
        }
      }
    });

    // Called last, after binding and listener setup, because it touches the bound views and may
    // start the load.
    initNetworkState();
  }

  /**
   * Casts the host to DrawerActivity, so any other host fails here. Injection runs before
   * onCreateView, so the injected fields are ready when onActivityCreated uses them.
   */
  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);

    this.activity = (DrawerActivity) activity;
    MyBankFragmentInjector.Builder builder = MyBankFragmentInjector.builder();

    builder.myBankModule(new MyBankModule(MyBankFragment.this));
    builder.appComponent(App.getAppFromActivity(activity).component);

    builder.build().injectMembers(MyBankFragment.this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.edit_info, container, false);
    return rootView;
  }

  /**
   * Drops the host and the presenter. After this, getDrawerActivity falls back to getActivity.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    activity = null;
    presenter = null;
  }

  @Override public void onDestroyView() {
    try {
      // Detaches the presenter and cancels the "get_driver_info" request before the bound views are
      // cleared. This is done only when the presenter and its request manager exist.
      if (presenter != null && presenter.requestManager != null) {
        presenter.fragment = null;
        presenter.requestManager.cancel("get_driver_info");
      }
    } catch (Exception ignored) {

    }
    super.onDestroyView();
    // Unbinds only if onActivityCreated set the unbinder, so a view destroyed before binding does
    // not throw here.
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  /**
   * Sets this screen's title and shows the edit-profile button, which ChangePassFragment hides.
   * Any failure, such as a missing host, is swallowed.
   */
  @Override public void onResume() {
    super.onResume();
    try {
      getDrawerActivity().setToolbarTitle(AndroidUtilities.getString(R.string.item_edit_info));
      getDrawerActivity().findViewById(R.id.ab_edit_profile_btn).setVisibility(View.VISIBLE);
    } catch (Exception ignored) {

    }
  }
}
