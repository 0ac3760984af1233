/*
 * Holds the about-screen view and turns a session into a new AboutPresenter for it on every
 * providePresenter call.
 */
package app.di.factory;

import app.driver.travel.AboutPresenter;
import app.mvp.contract.AboutView;
import app.mvp.view.AboutMvpPresenter;
import app.prefs.UserPreferences;
import ir.lorrilix.driver.fragments.AboutUsFragment;
import ir.lorrilix.driver.network.TaxiApi;

public class AboutUsModule {

	/**
	 * AboutUsFragment is stored through its AboutView interface.
	 */
	private final AboutView fragment;

	public AboutUsModule(AboutUsFragment fragment) {
		this.fragment = fragment;
	}

	AboutMvpPresenter providePresenter(TaxiApi server , UserPreferences session){
		return new AboutPresenter<>(fragment,session);
	}

}
