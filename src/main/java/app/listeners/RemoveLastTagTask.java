package app.listeners;

import com.syrelin.quickboost.activities.CaptionTagsItemActivity;

public class RemoveLastTagTask implements Runnable {
    public final CaptionTagsItemActivity activity;

    public RemoveLastTagTask(CaptionTagsItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A sub-category tap or a refresh during the delay cleared the list and started again from
        // page 1, so no placeholder is left to replace.
        if (activity.captions.isEmpty() || activity.captions.get(activity.captions.size() - 1) != null) {
            return;
        }
        // Advances to the next page, then removes the last list item and notifies the adapter
        // before loading.
        activity.pageNumber++;
        // drop the trailing placeholder item before loading the next page
        activity.captions.remove(activity.captionAdapter.getItemCount() - 1);
        // After the removal, getItemCount() equals the index the item had, so this notifies that
        // same position.
        activity.captionAdapter.notifyItemRemoved(activity.captionAdapter.getItemCount());
        activity.loadCaptions();
    }
}
