/*
 * Shows sub-categories in a fast-scroll list whose bubble shows the first letter of each row's
 * name. filter swaps the shown list for the matches of a search text within a full list the caller
 * keeps, reports through the listener whether anything matched and refreshes the whole list. A tap
 * on a row opens HashtagSubCategoryAndTagsActivity for that sub-category, flagged as opened from
 * the all view.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.tools.r8.GeneratedOutlineSupport;
import com.syrelin.quickboost.R;
import com.syrelin.quickboost.activities.HashtagSubCategoryAndTagsActivity;
import com.syrelin.quickboost.model.HashtagSubCategoryModel;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.ArrayList;

public class SubCategoryAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FastScrollRecyclerView.SectionedAdapter {
    /**
     * Replaced as a whole by filter; after an empty constraint it is the caller's own full list,
     * not a copy of it.
     */
    public ArrayList<HashtagSubCategoryModel> subCategories;
    public Context context;
    /**
     * The constructor never sets this, so it must be assigned before any filter, which calls it.
     */
    public ItemListener listener;

    public SubCategoryAdapter2(Context context, ArrayList<HashtagSubCategoryModel> subCategory) {
        this.subCategories = subCategory;
        this.context = context;
    }

    public interface ItemListener {

        void onEmptyStateChanged(boolean hasResults);
    }

    public class SubCategoryHolder extends RecyclerView.ViewHolder {
        public View clickView;
        public TextView titleView;

        public SubCategoryHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.txtSubCategoryName);
            clickView = view.findViewById(R.id.viewClick);
        }
    }

    @Override
    public int getItemCount() {
        return subCategories.size();
    }

    /**
     * Filters allSubCategories by the constraint. An empty constraint shows the full list and tells
     * the listener it has results. Otherwise matching is a case-insensitive substring test, so "oo"
     * matches both "Food" and "Outdoor".
     */
    public void filter(String filterConstraint, ArrayList<HashtagSubCategoryModel> allSubCategories) {
        ArrayList<HashtagSubCategoryModel> filterModels = new ArrayList<>();

        // A null constraint throws NullPointerException here.
        if(filterConstraint.length() > 0) {

            for(HashtagSubCategoryModel model : allSubCategories) {

                // Both sides are lower-cased with the default locale before the substring test.
                if(model.getName().toLowerCase().contains(filterConstraint.toLowerCase())) {
                    filterModels.add(model);
                }
            }

            subCategories = filterModels;

            if(subCategories.size() > 0)
                listener.onEmptyStateChanged(true);
            else
                listener.onEmptyStateChanged(false);
        }
        else {
            subCategories = allSubCategories;
            listener.onEmptyStateChanged(true);
        }

        // The list object itself changed, so the whole data set is refreshed rather than single
        // items.
        notifyDataSetChanged();
    }

    // The fast-scroll bubble shows the first letter of the row's name
    @Override
    public String getSectionName(int position) {
        String name = subCategories.get(position).getName();
        // Positions map straight to subCategories with no offset, so a row named "food" gives "F".
        return name.isEmpty() ? "" : name.substring(0, 1).toUpperCase();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so a holder is only recycled
        // for the same position; onCreateViewHolder ignores the value and builds the same row for
        // every type.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = GeneratedOutlineSupport.a(parent, R.layout.all_subcategory_list_row, parent, false);
        return new SubCategoryHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SubCategoryHolder subCategoryHolder = (SubCategoryHolder) holder;

        final HashtagSubCategoryModel subCategory = subCategories.get(position);
        subCategoryHolder.titleView.setText(subCategory.getName());

        subCategoryHolder.clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, HashtagSubCategoryAndTagsActivity.class);
                intent.putExtra("extra_category_id", subCategory.getCategory_id());
                intent.putExtra("extra_subcategory_id", subCategory.getId());
                // The sub-category's own name is sent under the category-name key, and
                // extra_is_from_all marks where the screen was opened from.
                intent.putExtra("extra_category_name", subCategory.getName());
                intent.putExtra("extra_is_from_all", true);
                // NEW_TASK lets startActivity work even when the held context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }
}
