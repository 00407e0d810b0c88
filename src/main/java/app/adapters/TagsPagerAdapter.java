/*
 * Serves a fixed list of HashtagChipFragment pages to a ViewPager, returning the stored fragment
 * instances instead of creating new ones, and reports whether the tag states recorded on a page
 * are all true.
 */
package app.adapters;

import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.hashtag.ui.HashtagChipFragment;

import java.util.ArrayList;

public class TagsPagerAdapter extends FragmentStatePagerAdapter {

    public ArrayList<HashtagChipFragment> hashtagChipFragments = new ArrayList<>();

    public TagsPagerAdapter(FragmentManager fm, ArrayList<HashtagChipFragment> hashtagChipFragments) {
        super(fm);
        this.hashtagChipFragments = hashtagChipFragments;
    }

    @Override
    public int getCount() {
        return hashtagChipFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return hashtagChipFragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as removed on each notifyDataSetChanged,
        // so all pages are rebuilt from the list.
        return POSITION_NONE;
    }

    // True when at least one of the page's tags has a state and none of those states is false
    public boolean getCheckState(int position) {
        // Example: tagNames [a, b, c] with tagStates {a: true, c: true} gives true; adding b:
        // false returns false as soon as b is reached; an empty tagStates gives false.
        HashtagChipFragment fragment = hashtagChipFragments.get(position);
        boolean hasState = false;
        for (int i = 0; i < fragment.tagNames.size(); i++) {
            if (fragment.tagStates.containsKey(fragment.tagNames.get(i))) {
                if (!fragment.tagStates.get(fragment.tagNames.get(i))) {
                    return false;
                }
                hasState = true;
            }
        }
        return hasState;
    }
}
