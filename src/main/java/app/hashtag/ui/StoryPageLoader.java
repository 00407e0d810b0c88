package app.hashtag.ui;

/**
 * Runs after the scroll delay to remove the loading row and fetch the next story page.
 */
public class StoryPageLoader implements Runnable{

   private final StoryCaptionFragment fragment;

    public StoryPageLoader(StoryCaptionFragment fragment){
        this.fragment = fragment;
    }

    // Drops the loading placeholder and requests the next page
    @Override
    public void run() {
        // A pull to refresh during the delay emptied the list and started again from page 1, so
        // no placeholder is left to remove.
        if (fragment.stories.isEmpty() || fragment.stories.get(fragment.stories.size() - 1) != null) {
            return;
        }
        // Incremented first so loadStories requests the following page.
        fragment.page++;
        // Removes the last item, which is the null row the scroll listener appended.
        fragment.stories.remove(fragment.storyAdapter.getItemCount() - 1);
        fragment.storyAdapter.notifyItemRemoved(fragment.storyAdapter.getItemCount());
        fragment.loadStories(true);
    }
}
