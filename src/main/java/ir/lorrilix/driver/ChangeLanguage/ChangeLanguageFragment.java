/*
 * Lists the available locales, lets the driver pick one and, on confirm, reports the choice to the
 * server before switching the app locale. onAttach builds the Dagger component that supplies the
 * presenter and preferences. onCreateView inflates the layout, and onActivityCreated binds views
 * to it and fills the list, so binding must follow inflation. A confirm click stores the pick in
 * the session, then the presenter's loadReport answers through a ResultCallback. On success the
 * locale is applied and MainActivity restarts in a fresh task; on failure the message is shown and
 * the earlier language is written back to preferences.
 */
package ir.lorrilix.driver.ChangeLanguage;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.locale.LocaleConfig;
import app.mvp.base.ViewPresenterFragment;
import app.mvp.contract.SimpleView;
import app.mvp.view.ChangeLanguageMvpPresenter;
import app.prefs.UserPreferences;

import ir.lorrilix.driver.activities.DrawerActivity;
import ir.lorrilix.driver.activities.MainActivity;
import ir.lorrilix.driver.application.App;
import ir.lorrilix.driver.network.ResultCallback;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.driver.utils.CustomDynamicButton;
import ir.lorrilix.taxi100.driver.R;

import java.util.ArrayList;
import java.util.Locale;

public class ChangeLanguageFragment extends ViewPresenterFragment<DrawerActivity, ChangeLanguageMvpPresenter>
        implements SimpleView {
    View rootView;
    @BindView(R.id.cl_language_list)
    RecyclerView language_list;
    @BindView(R.id.cl_confirm_btn)
    CustomDynamicButton confirm_btn;
    /**
     * Set by PreferencesInjector during injection in onAttach; read only in the error path of
     * submitLanguageChange.
     */
    UserPreferences preferences;
    private LanguageAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Both are captured on the confirm click and read later by the server callbacks, which run
     * after the click handler has returned.
     */
    private String selectedLanguage;
    private String originalLanguage;

    ArrayList<LanguageItem> languages = new ArrayList<>();

    private void setupLanguageList() {
        // Emptied first: a view rebuilt from the back stack runs this again on the same list.
        languages.clear();
        for (String code : LocaleConfig.localeCodes)
            languages.add(new LanguageItem(code, AndroidUtilities.getLanguageText(code)));
        // The adapter starts with the tick on the default language index and in non-callback mode,
        // so row taps only move the selection.
        adapter = new LanguageAdapter(false, null, languages, AndroidUtilities.getDefaultLanguageIndex());
        layoutManager = new LinearLayoutManager(getHostActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        language_list.setLayoutManager(layoutManager);
        language_list.setAdapter(adapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getHostActivity(), RecyclerView.VERTICAL);
        language_list.addItemDecoration(dividerItemDecoration);
    }

    /**
     * Null-checked because unbinding clears confirm_btn, and server callbacks can arrive after the
     * view is gone.
     */
    public void setLoading(boolean state) {
        try {
            if (confirm_btn != null)
                confirm_btn.setLoading(state);
        } catch (Exception ignored) {
        }
    }

    /**
     * Pops this fragment off the host's back stack after the base close; any exception from the
     * host is swallowed.
     */
    @Override
    public void close() {
        super.close();
        try {
            if (getHostActivity() != null)
                getHostActivity().getSupportFragmentManager().popBackStack();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onBackPressed() {
        close();
    }

    @Override
    public void onViewsReady() {
        super.onViewsReady();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUnbinder(ButterKnife.bind(this, rootView));
        setupLanguageList();
        onViewsReady();
    }

    @Override
    public void onActivityResult(int reqCode, int resCode, Intent data) {
        super.onActivityResult(reqCode, resCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs here, before any view exists, so the presenter and preferences are set by
        // the time onActivityCreated and the click handler use them.
        DaggerChangeLanguageComponent.Builder builder = DaggerChangeLanguageComponent.builder();
        builder.setModule(new ChangeLanguageModule(this));
        builder.setAppComponent(App.getAppFromActivity(getHostActivity()).component);
        builder.build().inject(this);
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the confirm button is handled. Choosing the current language again (compared
            // ignoring case) sends nothing; otherwise the session is updated first and the server
            // is told after.
            case R.id.cl_confirm_btn:
                // Captured before the session update so the error path can write the old value
                // back.
                originalLanguage = App.getInstance().getSession().getLanguage();
                selectedLanguage = ((LanguageAdapter) language_list.getAdapter()).getSelectedLanguage();
                if (!App.getInstance().getSession().getLanguage().equalsIgnoreCase(selectedLanguage)) {
                    App.getInstance().getSession().updateLanguage(selectedLanguage);
                    submitLanguageChange();
                }
        }
    }

    /**
     * Reports the newly selected language to the server.
     */
    public void submitLanguageChange() {
        setLoading(true);
        if (getPresenter() != null)
            getPresenter().loadReport(new ResultCallback() {
                @Override
                public void onSuccess(Object... objects) {
                    try {
                        setLoading(false);
                        // Splits the code at fixed offsets: the first two characters become the
                        // language and everything from index 3 the country, so "en_US" gives
                        // Locale("en", "US"). A code shorter than three characters throws, and the
                        // catch below swallows it.
                        Locale locale = new Locale(selectedLanguage.substring(0, 2), selectedLanguage.substring(3));
                        AndroidUtilities.changeLanguage();
                        AndroidUtilities.changeLocal(locale, getHostActivity());
                        Intent intent = new Intent();
                        // NEW_TASK with CLEAR_TASK drops every activity in the task and starts
                        // MainActivity as its new root, so all screens are recreated under the new
                        // locale.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.setClass(getHostActivity(), MainActivity.class);
                        getHostActivity().finish();
                        getHostActivity().startActivity(intent);
                    } catch (Exception ignored) {
                    }
                }

                @Override
                public void onError(String err) {
                    try {
                        setLoading(false);
                        showMessage(err);
                        // Writes the language captured at the click back through the injected
                        // preferences; skipped if injection has not set them.
                        if (preferences != null) preferences.updateLanguage(originalLanguage);
                    } catch (Exception ignored) {
                    }
                }
            });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.change_language, container, false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the host toolbar is retitled and the edit-profile button hidden
        // again after returning from another screen.
        getHostActivity().setToolbarTitle(AndroidUtilities.getString(R.string.change_language_title));
        getHostActivity().findViewById(R.id.ab_edit_profile_btn).setVisibility(View.GONE);
    }
}
