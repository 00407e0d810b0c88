/*
 * Serves ViewPager pages from the public fragments list: the page count is the list size, and each
 * position returns the fragment at that index.
 */
package app.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class CaptionPagerAdapter extends FragmentPagerAdapter {
    /**
     * This list is the only source of pages, so fragments must be added to it before the pager
     * asks for the count.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>();

    public CaptionPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }
}
