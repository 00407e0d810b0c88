package app.adapters;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Pages come from the fragments list; adding to it does not notify the pager on its own.
 */
public class CaptionPagerAdapter extends b.m.a.o {
    public final ArrayList<Fragment> fragments = new ArrayList<>();

    public CaptionPagerAdapter(b.m.a.h_2 fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int a() {
        return this.fragments.size();
    }
}
