/*
 * Supplies a fragment pager with pages and tab titles registered in pairs through addFragment, so
 * index i of the fragment list always matches index i of the title list.
 */
package app.adapters;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabsPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    public TabsPagerAdapter (FragmentManager fm){
        super(fm);
    }

    public void addFragment(Fragment fragment, String title){
        fragments.add(fragment);
        titles.add(title);
    }

    /**
     * Returns the live title list itself, so adding or removing titles here without a matching
     * fragment breaks the pairing that getItem relies on.
     */
    public List<String> getTitles(){
        return titles;
    }
    @Override
    public int getCount() {
        // The page count comes from the titles, which equals the fragment count as long as entries
        // only arrive through addFragment.
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }


    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
