/*
 * Turns the hashtag string of hashtagModel into a cloud of selectable chips and keeps a selected
 * or unselected flag per lowercased tag in tagStates. One index addresses a chip in chipCloud, its
 * name in tagNames and its text in tags. Taps on chips are passed to listener, while selectChip,
 * unselectChip, clearSelection and selectTags change chips from code. hashtagModel and listener
 * must be set before the view is created or a chip is touched.
 */
package app.hashtag.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.adroitandroid.chipcloud.Chip;
import com.adroitandroid.chipcloud.ChipCloud;
import com.adroitandroid.chipcloud.ChipListener;
import com.syrelin.quickboost.R;
import com.syrelin.quickboost.model.HashtagModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class HashtagChipFragment extends Fragment {

    public ChipCloud chipCloud;
    /**
     * Keyed by the lowercased "#tag" text; entries are only added or overwritten, never removed.
     */
    public HashMap<String, Boolean> tagStates = new HashMap<>();
    public ArrayList<String> tagNames = new ArrayList<>();
    public String[] tags;
    public HashtagModel hashtagModel;
    public TagListener listener;

    public interface TagListener{
        void onTagSelected(String tag);
        void onTagUnselected(String tag);
    }

    /**
     * Selects chip index and records it in tagStates; index must be valid for both chipCloud and
     * tagNames.
     */
    public final void selectChip(int index){
        Chip c = (Chip) chipCloud.getChildAt(index);
        c.select();
        c.setLocked(false);
        tagStates.put(tagNames.get(index), true);
    }

    public final void unselectChip(int index){
        Chip c = (Chip) chipCloud.getChildAt(index);
        c.deselect();
        c.setLocked(false);
        tagStates.put(tagNames.get(index), false);
    }

    /**
     * With notifyListener set, listener hears an unselect for every tag, including ones that were
     * not selected.
     */
    public void clearSelection(boolean notifyListener){
        for (int i=0; i< tagNames.size(); i++){
            unselectChip(i);
            if (notifyListener){
                listener.onTagUnselected(tagNames.get(i));
            }
        }
    }

    /**
     * Returns true when at least one requested tag matched a chip; an empty request clears every
     * chip and notifies listener.
     */
    public boolean selectTags(ArrayList<String> selectedTags){
        boolean tagsSelected = false;
        if (selectedTags.size() > 0) {
            // When more tags are requested than chips exist, only matching chips get selected and
            // every other chip keeps its state.
            if (selectedTags.size() > tagNames.size()) {
                for (int x = 0; x < selectedTags.size(); x++) {
                    for (int y = 0; y < tagNames.size(); y++) {
                        if (selectedTags.get(x).equals(tagNames.get(y))) {
                            tagsSelected = true;
                            selectChip(y);
                            break;
                        }
                    }
                }
            } else {
                // Here each chip ends selected if its name is in selectedTags and unselected
                // otherwise, being unselected on each mismatch before its match; for chips #a and
                // #b with selectedTags [#b], #a ends unselected and #b selected.
                for (int x = 0; x < tagNames.size(); x++) {
                    for (int y = 0; y < selectedTags.size(); y++) {
                        if (tagNames.get(x).equals(selectedTags.get(y))) {
                            tagsSelected = true;
                            selectChip(x);
                            break;
                        } else {
                            unselectChip(x);
                        }
                    }
                }
            }
        }else {
            clearSelection(true);
        }
        return tagsSelected;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hashtag, container, false);
        chipCloud = (ChipCloud) view.findViewById(R.id.chipTags);
        // A string starting with '#' splits into an empty first element, which copyOfRange drops
        // along with any text before the first '#'; for example "#Love#Travel" gives the tags
        // "#love" and "#travel".
        String[] hashtags = hashtagModel.getHashtags().split("#");
        hashtags = Arrays.copyOfRange(hashtags, 1, hashtags.length);
        tags = new String[hashtags.length];
        // A recreated view builds its chips again, so the names start over with them.
        tagNames.clear();
        if (hashtags.length > 0) {
            for (int i = 0; i < hashtags.length; i++) {
                tags[i] = "#" + hashtags[i].toLowerCase();
                tagNames.add("#" + hashtags[i].toLowerCase());
                tagStates.put("#" + hashtags[i].toLowerCase(), false);
            }
            chipCloud.addChips(tags);

            // Taps are only forwarded to listener with the tag text at the tapped chip's index.
            chipCloud.setChipListener(new ChipListener() {
                @Override
                public void chipDeselected(int i) {
                    listener.onTagUnselected(tags[i]);
                }

                @Override
                public void chipSelected(int i) {
                    listener.onTagSelected(tags[i]);
                }
            });
        }
        return view;
    }
}
