/*
 * Declares only a constructor taking a TravelListFragment and holds no fields.
 */
package app.di.factory;

import ir.lorrilix.driver.fragments.TravelListFragment;

public class TravelListModule {

    public TravelListModule(TravelListFragment fragment) {

    }


}
