/*
 * Lists saved hashtag collections, one row per CollectionEntity with its name, a delete button and
 * a copy button. Each bind queries DBFlow for the FavoriteHashtagEntity rows whose collection
 * column equals the collection's name, and the copy button hands those tag names to
 * AppUtils.copyTags. Delete goes through the listener to the owning SavedHashtagFragment. It
 * removes the collection from that fragment's list, refreshes its adapter, deletes the database
 * row by id and shows the empty view when nothing is left.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.tools.r8.GeneratedOutlineSupport;
import app.data.tables.CollectionEntity;
import app.data.tables.CollectionEntityAdapter;
import app.data.tables.FavoriteHashtagEntity;
import app.data.tables.FavoriteHashtagEntityAdapter;
import app.hashtag.ui.SavedHashtagFragment;
import com.syrelin.quickboost.R;
import com.syrelin.quickboost.utils.AppUtils;
import com.raizlabs.android.dbflow.sql.language.Delete;

import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.ArrayList;
import java.util.List;

public class SavedHashtagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Supplies the row count and each row's collection; the delete handler edits
     * fragment.savedHashtags, not this field.
     */
    public List<CollectionEntity> savedCategories;
    /**
     * This must be a SavedHashtagFragment.DeleteListener, because the delete click casts to
     * that type and throws ClassCastException otherwise.
     */
    public  SavedHashtagListener listener;
    public Context context;

    public SavedHashtagAdapter(Context context, List<CollectionEntity> savedCategories, SavedHashtagListener listener) {
        this.context = context;
        this.savedCategories = savedCategories;
        this.listener = listener;
    }

    public interface SavedHashtagListener {

    }

    public class SavedCategoryHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public ImageView deleteButton;
        public ImageView copyButton;

        public SavedCategoryHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.txtUserCategory);
            deleteButton = view.findViewById(R.id.delete);
            copyButton = view.findViewById(R.id.copy);
        }
    }

    @Override
    public int getItemCount() {
        return savedCategories.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one row layout, so viewType is ignored.
        View view = GeneratedOutlineSupport.a(parent, R.layout.user_saved_category_list, parent, false);
        return new SavedCategoryHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {

        final CollectionEntity collection = savedCategories.get(i);

        // Always true, since onCreateViewHolder creates no other holder type.
        if (holder instanceof SavedCategoryHolder) {

            SavedCategoryHolder savedHolder = (SavedCategoryHolder) holder;
            savedHolder.titleView.setText(collection.name);

            // Runs a select on every bind and returns its result directly. Tags are matched by
            // collection name rather than id, so collections with equal names see the same tags.
            List<FavoriteHashtagEntity> tags = new Where<>(new From<>(new Select(new IProperty[0]), FavoriteHashtagEntity.class), new SQLOperator[]{FavoriteHashtagEntityAdapter.collectionProperty.eq(collection.name)}).queryList();
            // Copied into a final list so the copy listener can capture it; it holds the tags as
            // they were when the row was bound.
            final ArrayList<FavoriteHashtagEntity> favoriteList = new ArrayList<>(tags);

            savedHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener holds the owning fragment, whose list, adapter and empty view
                    // are updated here.
                    SavedHashtagFragment.DeleteListener deleteListener = (SavedHashtagFragment.DeleteListener) listener;
                    SavedHashtagFragment fragment = deleteListener.fragment;
                    // contains and indexOf compare with equals; a collection not found in the
                    // fragment's list leaves both that list and the database unchanged.
                    if (fragment.savedHashtags.contains(collection)) {
                        int index = fragment.savedHashtags.indexOf(collection);
                        fragment.savedHashtags.remove(index);
                        // notifyDataSetChanged rebinds every visible row, which runs the tag query
                        // again for each of them.
                        fragment.savedAdapter.notifyDataSetChanged();

                        // Only the CollectionEntity row with this id is deleted; the
                        // FavoriteHashtagEntity rows for its name are not touched here.
                        new Delete().from(CollectionEntity.class).where(CollectionEntityAdapter.idProperty.eq(collection.id)).execute();

                        // Show the empty state once the last collection is gone
                        if (fragment.savedHashtags.size() <= 0) {
                            fragment.errorLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });

            savedHolder.copyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                   // Names keep the order of the query result; a collection with no tags yields an
                   // empty list.
                   final ArrayList<String> tagNames = new ArrayList<>();
                    for (int i = 0; i < favoriteList.size(); i++) {
                        tagNames.add(favoriteList.get(i).tagName);
                    }

                    AppUtils.copyTags(context, tagNames, v);
                }
            });
        }
    }
}
