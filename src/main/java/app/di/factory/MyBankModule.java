/*
 * Holds one MyBankFragment from construction and returns that same instance from getFragment.
 */
package app.di.factory;

import ir.lorrilix.driver.fragments.MyBankFragment;

public class MyBankModule {

	private final MyBankFragment fragment;

	public MyBankModule(MyBankFragment fragment) {
		this.fragment = fragment;
	}

	public MyBankFragment getFragment(){
		return fragment;
	}

}
