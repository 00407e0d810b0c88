package app.hashtag.ui;

/**
 * Runs after the scroll delay to remove the loading row and fetch the next category page.
 */
public class CategoryPageLoader implements Runnable{

    private final HashtagCategoryFragment fragment;

    public CategoryPageLoader(HashtagCategoryFragment fragment){
        this.fragment = fragment;
    }

    // Drops the loading placeholder and requests the next page
    @Override
    public void run() {
        // Incremented before loading so loadCategories requests the following page.
        fragment.page++;
        // The adapter shows one row more than the list (the "all" tile), so item count minus two
        // is the list index of the placeholder that the scroll listener appended last.
        fragment.categories.remove(fragment.adapter.getItemCount() - 2);
        fragment.adapter.notifyItemRemoved(fragment.adapter.getItemCount());
        fragment.loadCategories();
    }
}
