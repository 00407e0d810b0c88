package app.hashtag.ui;

/**
 * Runs after the one-second delay: moves to the next page, removes the placeholder row and loads
 * without the refresh spinner.
 */
public class BiosLoadMoreTask implements Runnable {

    public final BiosFragment fragment;

    public BiosLoadMoreTask(BiosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // A pull to refresh during the delay emptied the list and started again from page 1, so
        // no placeholder is left to remove.
        if (fragment.bios.isEmpty() || fragment.bios.get(fragment.bios.size() - 1) != null) {
            return;
        }
        fragment.page++;
        // Removes the last row, the null placeholder added by the scroll listener.
        fragment.bios.remove(fragment.adapter.getItemCount() - 1);
        fragment.adapter.notifyItemRemoved(fragment.adapter.getItemCount());
        fragment.loadBios(true);
    }
}
