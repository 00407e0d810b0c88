/*
 * Runs one second after the scroll listener adds a placeholder: it advances CategoriesFragment's
 * page, removes the trailing null row and requests that page.
 */
package app.hashtag.ui;

public class CategoriesLoadMoreTask implements Runnable {

    public final CategoriesFragment fragment;

    public CategoriesLoadMoreTask(CategoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.page++;
        fragment.categories.remove(fragment.adapter.getItemCount() - 1);
        fragment.adapter.notifyItemRemoved(fragment.adapter.getItemCount());
        fragment.loadCategories();
    }
}
