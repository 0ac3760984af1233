/*
 * Wraps a single ChangePassFragment given at construction and returns that same instance from
 * getFragment.
 */
package app.di.factory;

import ir.lorrilix.driver.fragments.ChangePassFragment;

public class ChangePassModule {

	private final ChangePassFragment fragment;

	public ChangePassModule(ChangePassFragment fragment) {
		this.fragment = fragment;
	}

	public ChangePassFragment getFragment(){
		return fragment;
	}

}
