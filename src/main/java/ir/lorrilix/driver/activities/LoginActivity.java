/*
 * Login screen for the driver app: onCreate inflates the layout, binds the views with ButterKnife,
 * then builds a Dagger component that injects the preference store and the login presenter. Saved
 * session state chooses the path. A driver whose login state is 1 goes straight to MainActivity,
 * and a leftover stored token triggers a one-button dialog that clears the session. The login
 * button passes the two field values to LoginPresenter, and showLoginError and navigateToMain are
 * the public result paths. A permission rationale dialog and a language dialog are each created
 * once and reused on later shows.
 */
package ir.lorrilix.driver.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.onesignal.OneSignal;

import javax.inject.Inject;

import app.locale.LocaleConfig;
import app.di.component.LoginActivityComponent;
import app.di.factory.LoginModule;
import app.prefs.UserPreferences;
import app.driver.travel.LoginPresenter;

import ir.lorrilix.driver.application.App;
import ir.lorrilix.driver.dialogs.ChangeLanguageDialog;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.driver.utils.Components.BoldTextView;
import ir.lorrilix.driver.utils.Components.CustomButton;
import ir.lorrilix.driver.utils.Components.CustomEditText;
import ir.lorrilix.driver.utils.Components.Dialogs.AnnoncementDialog;
import ir.lorrilix.taxi100.driver.R;

import org.json.JSONObject;

public class LoginActivity extends PermissionActivity {

    /**
     * The view fields below are filled by ButterKnife.bind in onCreate and are null before that
     * call; the id rl_edt_phone_number feeds username_txt and rl_edt_shaba feeds password_txt.
     */
    @BindView(R.id.rl_edt_phone_number)
    CustomEditText username_txt;
    @BindView(R.id.rl_edt_shaba)
    CustomEditText password_txt;
    @BindView(R.id.loginLogoType)
    AppCompatImageView loginLogoType;

    @BindView(R.id.rl_btn_register)
    public CustomButton login_btn;

    @BindView(R.id.rl_change_languge_btn)
    BoldTextView change_languge_btn;

    @BindView(R.id.bgView)
    ViewStub parentBg;


    /**
     * Filled by injectMembers in onCreate; both stay null until the component is built, so nothing
     * earlier in onCreate may read session.
     */
    @Inject
    UserPreferences session;
    @Inject
    LoginPresenter loginPresenter;

    /**
     * Created on the first tap of the language button and reused afterwards.
     */
    private ChangeLanguageDialog changeLanguageDialog;
    /**
     * Built on the first rationale request and shown again on later ones, so at most one instance
     * exists per activity.
     */
    AnnoncementDialog announcementDialog = null;

    /**
     * Paused and restarted by the lifecycle methods below, each of which checks for null first.
     */
    VideoView backgroundVideo;

    /**
     * Shows a non-cancelable dialog explaining the permission request; its OK button dismisses the
     * dialog and only then asks for the permissions, so back cannot skip the explanation.
     */
    @Override
    public void showPermissionRationale() {
        super.showPermissionRationale();
        if (announcementDialog != null) {
            announcementDialog.show();
        } else {
            announcementDialog = new AnnoncementDialog
                    .AnnoncementDialogBuilder(this, AndroidUtilities.getString(R.string.permission), AndroidUtilities.getString(R.string.permission2))
                    .setCancelable(false)
                    .setTxtBtn(AndroidUtilities.getString(R.string.ok)).onAcceptBtnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            announcementDialog.dismiss();
                            // Calls the PermissionActivity version of requestPermissions
                            // explicitly, bypassing any override in this class.
                            LoginActivity.super.requestPermissions();
                        }
                    })
                    .build();
            announcementDialog.show();
        }
    }



    /**
     * Re-enables the login button before the toast, so the driver can retry at once.
     */
    public void showLoginError(String message) {
        login_btn.setEnabled(true);
        App.getInstance().showToast(message, LoginActivity.this);
    }

    /**
     * Opens the socket connection, then replaces this screen with MainActivity; finish() keeps
     * back navigation from returning to the login form.
     */
    public void navigateToMain() {
        ((App) App.getAppContext()).connectSocket();
        login_btn.setEnabled(true);
        Intent intent = new Intent();
        intent.setClass(LoginActivity.this, MainActivity.class);
        LoginActivity.this.startActivity(intent);
        finish();
    }

    /**
     * Registers three OneSignal tags for this device; replace strips the suffix, so the app tag
     * becomes "demoride". Any exception while building or sending is swallowed and both callbacks
     * do nothing, so login never waits on tagging or fails because of it.
     */
    public void sendOneSignalTags() {
        try {
            JSONObject tagsJson = new JSONObject();
            tagsJson.put("os", "android");
            tagsJson.put("type", "driver");
            tagsJson.put("app", "demoride_driver".replace("_driver", ""));
            OneSignal.sendTags(tagsJson, new OneSignal.ChangeTagsUpdateHandler() {
                @Override
                public void onFailure(OneSignal.SendTagsError error) {

                }

                @Override
                public void onSuccess(JSONObject jsonObject) {

                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * Looks up a drawable named type_logo at run time; getIdentifier returns 0 when none exists,
     * and the layout's own image then stays.
     */
    public void setLogoImage() {
        int logoId = App.getAppContext().getResources().getIdentifier("type_logo", "drawable", App.getAppContext().getPackageName());
        // loginLogoType is still null if this runs before ButterKnife.bind.
        if (logoId != 0 && loginLogoType != null)
            loginLogoType.setImageResource(logoId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setContentView must run before ButterKnife.bind, and bind before setLogoImage, because
        // each step needs the views the previous one provides.
        setContentView(R.layout.login);
        ButterKnife.bind(this);
        setLogoImage();


        // Builds the component from this activity's LoginModule and the application-wide
        // component; injectMembers then fills session and loginPresenter, which the session checks
        // below need.
        LoginActivityComponent.Builder builder = LoginActivityComponent.builder();
        builder.loginModule(new LoginModule(this));
        builder.appComponent(App.getAppFromActivity(this).component);
        builder.build().injectMembers(LoginActivity.this);


        // Shows the language switch only when more than one locale is configured; with one locale
        // the button keeps the layout's default visibility.
        if (LocaleConfig.localeCodes.length > 1) {
            change_languge_btn.setVisibility(View.VISIBLE);
            change_languge_btn.setText(AndroidUtilities.getDefaultLanguageText());
        }

        // Masks the typed characters and makes the keyboard's action key read Done.
        password_txt.setTransformationMethod(new PasswordTransformationMethod());
        password_txt.setImeOptions(EditorInfo.IME_ACTION_DONE);

        password_txt.changeTypeFace(true);


        // Three cases: once the old data is marked removed, a login state of 1 skips this screen;
        // otherwise a stored token means a leftover session the driver must clear, and no token
        // just sets the flag. Later launches take only the first branch.
        if (session.isOldRemoved()) {
            if (session.getLoginState() == 1) {
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                LoginActivity.this.startActivity(intent);
                // Finishing here drops the login screen from the back stack, though the rest of
                // onCreate still runs.
                finish();
            }
        } else {

            // Tags are sent only while the removed flag is unset.
            sendOneSignalTags();

            if (session.getToken() != null) {
                // Titleless dialog on a transparent window; it cannot be cancelled with back, so
                // the accept button is the only way out.
                final Dialog dialog = new Dialog(LoginActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                dialog.setContentView(R.layout.question_travel_dialog);
                dialog.setCancelable(false);
                TextView title = dialog.findViewById(R.id.qtd_message_txt);
                final FrameLayout accept_btn = dialog.findViewById(R.id.qtd_ok);
                final FrameLayout reject_btn = dialog.findViewById(R.id.qtd_cancel);
                final BoldTextView qtd_ok_txt = dialog.findViewById(R.id.qtd_ok_txt);
                final BoldTextView qtd_cancel_txt = dialog.findViewById(R.id.qtd_cancel_txt);

                // The shared dialog layout has two buttons; hiding cancel leaves accept as the
                // only choice.
                reject_btn.setVisibility(View.GONE);

                title.setText(AndroidUtilities.getString(R.string.enterAccount));

                accept_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The session is cleared before the flag is set, so the flag is written
                        // after the clear rather than before it.
                        session.clear();
                        dialog.dismiss();
                        session.setOldRemoved(true);
                    }
                });

                dialog.show();
            } else {
                session.setOldRemoved(true);
            }

        }

        login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays disabled until showLoginError or navigateToMain re-enables it, which blocks
                // repeated submits while a request is pending.
                login_btn.setEnabled(false);
                // Click handlers already run on the UI thread, so this Runnable runs at once; the
                // network check picks between a login request and an error that re-enables the
                // button.
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (App.getInstance().getHelper().isNetworkAvailable()) {
                            loginPresenter.validateAndLogin(username_txt.getText().toString(), password_txt.getText().toString());
                        } else {
                            showLoginError(getResources().getString(R.string.err_internet_no_connection));
                        }
                    }
                });
            }
        });
        change_languge_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Creates the bottom-sheet dialog on the first tap and shows the same instance on
                // later taps.
                if (changeLanguageDialog == null) {
                    changeLanguageDialog = new ChangeLanguageDialog(LoginActivity.this, R.style.BottomSheetDialogTheme);
                    changeLanguageDialog.show();
                } else {
                    changeLanguageDialog.show();
                }

            }
        });
    }

    @Override
    public void onPause() {
        // Pauses only when a video is set and playing; onStop repeats the same check.
        if (backgroundVideo != null && backgroundVideo.isPlaying())
            backgroundVideo.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Any exception from starting the video is ignored so resuming the screen continues.
        try {
            if (backgroundVideo != null)
                backgroundVideo.start();
        } catch (Exception ignored) {

        }
        super.onResume();
    }


    @Override
    public void onStop() {
        if (backgroundVideo != null && backgroundVideo.isPlaying())
            backgroundVideo.pause();
        super.onStop();
    }
}
