/*
 * Lists caption categories with a name and an icon, and a tap on a category opens
 * CaptionTagsItemActivity with its name, icon, id and sub-categories as extras. A null entry in
 * the list marks a load-more row. getItemViewType maps that entry to type 2, onCreateViewHolder
 * inflates the progress layout for any type other than 1, and onBindViewHolder leaves that row
 * untouched. The list belongs to the caller, who adds or removes the null entry and notifies the
 * adapter.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.syrelin.quickboost.MyApplication;
import com.syrelin.quickboost.R;
import com.syrelin.quickboost.activities.CaptionTagsItemActivity;
import com.syrelin.quickboost.model.CategoryModel;

import java.io.Serializable;
import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Entries are categories or null. Binding never dereferences a null entry, because only
     * non-null entries get type 1 and so a CategoryViewHolder.
     */
    public ArrayList<CategoryModel> categories;

    public CategoryAdapter(Context context, ArrayList<CategoryModel> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Type 1 is a category row, and every other value, in practice 2, gets the load-more
        // layout.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_categorylist, parent, false);
            return new CategoryViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_list_loadmore, parent, false);
            return new LoadMoreViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


        // Load-more rows fail this check and get nothing bound.
        if (holder instanceof CategoryViewHolder) {
            final CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
            final CategoryModel category = categories.get(position);

            viewHolder.name.setText(category.getName());

            // Categories without an image get a fallback icon and no click listener, so tapping
            // them does nothing; a recycled row drops the listener of the category it showed.
            if (TextUtils.isEmpty(category.getImage())) {
                viewHolder.image.setImageResource(R.drawable.ic_attitude);
                viewHolder.itemView.setOnClickListener(null);
            } else {
                // Glide decodes the icon at 120 by 120 pixels instead of the view's own size.
                Glide.with(context).load(category.getImage()).override(120, 120).into(viewHolder.image);

                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(context, CaptionTagsItemActivity.class);
                        i.putExtra("name", category.getName());
                        i.putExtra("icon", category.getImage());
                        i.putExtra("extra_category_id", category.getId());
                        // The cast needs the list's runtime type to be Serializable, such as
                        // ArrayList; any other type throws ClassCastException when the row is
                        // tapped.
                        i.putExtra("subCategories", (Serializable) category.getSubcategory());
                        context.startActivity(i);
                    }
                });

            }
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    // a null entry stands for the load-more row
    @Override
    public int getItemViewType(int position) {
        return categories.get(position) == null ? 2 : 1;
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public TextView name;
        public ImageView image;

        public CategoryViewHolder(View itemView) {
            super(itemView);

            name = (TextView) itemView.findViewById(R.id.tvcategory);
            image = (ImageView) itemView.findViewById(R.id.imageView);
            MyApplication application = new MyApplication();
            // Each category name is drawn in the application's bold typeface.
            name.setTypeface(application.getInstance().boldTypeface);
        }
    }

    public class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public LoadMoreViewHolder(final View itemView) {
            super(itemView);

            ProgressBar progressBar = itemView.findViewById(R.id.progressLoadMore);

        }
    }
}
