/*
 * Shows a bottom sheet listing every locale in LocaleConfig.localeCodes and switches the app
 * language when one is picked. onCreate inflates the layout, binds language_list through
 * ButterKnife and then fills the list. The LanguageAdapter reports a pick through the
 * ErrorListener callback onError, whose message is the chosen locale code. A new code is saved to
 * the session and applied, and the app restarts at LoginActivity. Picking the current language
 * only closes the sheet.
 */
package ir.lorrilix.driver.dialogs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.locale.LocaleConfig;
import app.mvp.contract.ErrorListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import ir.lorrilix.driver.ChangeLanguage.LanguageAdapter;
import ir.lorrilix.driver.ChangeLanguage.LanguageItem;
import ir.lorrilix.driver.activities.LoginActivity;
import ir.lorrilix.driver.application.App;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.taxi100.driver.R;

import java.util.ArrayList;
import java.util.Locale;

public class ChangeLanguageDialog extends BottomSheetDialog implements ErrorListener {

    private LinearLayoutManager layoutManager;
    private LanguageAdapter adapter;

    public ChangeLanguageDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // The cast requires a LoginActivity context, otherwise ClassCastException; that activity
        // later supplies the layout manager, the divider and the restart intent.
        setOwnerActivity((LoginActivity) context);
    }

    @Override
    public void onError(String msg) {


        // The language is the first two characters and the country is everything from index 3, so
        // "en_US" gives language "en" and country "US"; a code shorter than three characters
        // throws StringIndexOutOfBoundsException.
        Locale locale = new Locale(msg.substring(0, 2), msg.substring(3));

        // The stored language is compared with the whole code, ignoring case, so only a real
        // change saves and restarts.
        if (!App.getInstance().getSession().getLanguage().equalsIgnoreCase(msg)) {
            App.getInstance().getSession().updateLanguage(msg);

            AndroidUtilities.changeLanguage();
            AndroidUtilities.changeLocal(locale, getOwnerActivity());

            Intent intent = new Intent();
            // NEW_TASK together with CLEAR_TASK finishes every activity of the task before
            // LoginActivity starts, so no screen stays open under the old language.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            intent.setClass(getOwnerActivity(), LoginActivity.class);
            getOwnerActivity().startActivity(intent);
        } else {

            dismiss();

        }
    }


    @Override
    public void cancel() {

        super.cancel();
    }

    @BindView(R.id.cld_list)
    RecyclerView language_list;

    ArrayList<LanguageItem> languages = new ArrayList<>();

    /**
     * Must run after ButterKnife.bind, because language_list is null before then; onCreate keeps
     * that order. Each call appends to languages without clearing it first.
     */
    public void setupLanguageList() {

        for (int i = 0; i < LocaleConfig.localeCodes.length; i++) {

            LanguageItem languageItem = new LanguageItem(LocaleConfig.localeCodes[i], AndroidUtilities.getLanguageText(LocaleConfig.localeCodes[i]));

            languages.add(languageItem);

        }


        // The adapter receives this dialog as its ErrorListener, which is how a pick reaches
        // onError, along with the index from AndroidUtilities.getDefaultLanguageIndex.
        adapter = new LanguageAdapter(true, this, languages, AndroidUtilities.getDefaultLanguageIndex());
        layoutManager = new LinearLayoutManager(getOwnerActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        language_list.setLayoutManager(layoutManager);
        language_list.setAdapter(adapter);
        language_list.setHasFixedSize(true);

        DividerItemDecoration decoration = new DividerItemDecoration(getOwnerActivity(), DividerItemDecoration.VERTICAL);
        language_list.addItemDecoration(decoration);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android accepts requestWindowFeature only before content is set, so this call must stay
        // above setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.change_languge_dialog);
        ButterKnife.bind(this);
        // Full width, with the height wrapping the list.
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setupLanguageList();

    }
}
