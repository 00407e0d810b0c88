/*
 * Shows hashtag categories in a RecyclerView behind a fixed "all" tile. Adapter positions are
 * therefore one ahead of indexes in the categories list. Category rows show the name with a
 * leading # and an image loaded by Glide, and the all tile shows a bundled drawable. A tap on
 * either kind checks and advances the shared AdManager click count, may show an interstitial, and
 * then opens the tags screen for that category or the screen listing all sub-categories.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.tools.r8.GeneratedOutlineSupport;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import app.ads.AdManager;
import com.syrelin.quickboost.R;
import com.syrelin.quickboost.activities.HashtagAllSubCategoryActivity;
import com.syrelin.quickboost.activities.HashtagSubCategoryAndTagsActivity;
import com.syrelin.quickboost.model.CategoryModel;

import java.util.ArrayList;

public class CategoryAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds only real categories and load-more nulls; the all tile has no entry, so each index is
     * the adapter position minus one.
     */
    public ArrayList<CategoryModel> categories;
    public Context context;

    public CategoryAdapter2(Context context, ArrayList<CategoryModel> categories) {
        this.context = context;
        this.categories = categories;
    }

    // Position 0 holds the "all" tile; a null entry shows the load-more row
    @Override
    public int getItemViewType(int position) {
        if(position == 0) return 0;
        // Example: with categories [A, B, null] there are 4 rows; position 0 is type 0, positions
        // 1 and 2 are A and B with type 1, and position 3 reads the null and gets type 2.
        if(categories.get(position-1) == null) return 2;
        return 1;
    }

    public class CategoryHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView imageView;

        public CategoryHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.txtName);
            imageView = view.findViewById(R.id.imgCategory);
        }
    }

    public class CategoryImageHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public CategoryImageHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imgCategory);
        }
    }

    public class LoadMoreHolder extends RecyclerView.ViewHolder {
        public LoadMoreHolder(View view) {
            super(view);

            ProgressBar progressBar = view.findViewById(R.id.progressLoadMore);
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the all tile, so an empty list still yields 1 row.
        return categories.size() + 1;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Type 0 maps to the all tile and 1 to a category row; any other value, which
        // getItemViewType only gives as 2, maps to the load-more row.
        if(viewType == 0) {
            View view = GeneratedOutlineSupport.a(parent, R.layout.category_list_all, parent, false);
            return new CategoryImageHolder(view);
        }
        else if(viewType == 1) {
            View view = GeneratedOutlineSupport.a(parent, R.layout.category_list_view, parent, false);
            return new CategoryHolder(view);
        }
        else {
            View view = GeneratedOutlineSupport.a(parent, R.layout.category_list_loadmore, parent, false);
            return new LoadMoreHolder(view);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Built on every bind. CenterCrop runs before RoundedCorners, so corners with a 10 pixel
        // radius are cut into the already cropped image; the placeholder shows while the load is
        // running.
        RequestOptions requestOptions = new RequestOptions()
                .transform(new Transformation[]{new CenterCrop(), new RoundedCorners(10)})
                .placeholder(R.drawable.bg_placehoder);

        // Load-more holders match neither branch and get nothing bound.
        if(holder instanceof CategoryHolder) {
            CategoryHolder categoryHolder = (CategoryHolder) holder;

            // Subtracting one undoes the all tile's offset, so adapter position 1 reads
            // categories[0].
            final CategoryModel category = categories.get(position - 1);
            categoryHolder.titleView.setText(GeneratedOutlineSupport.a("#")
                    .append(category.getName())
                    .toString());

            // override asks Glide for a 386 by 84 pixel result, whatever size the view has.
            Glide.with(context).load(category.getImage())
                    .apply(requestOptions).override(386, 84)
                    .into(categoryHolder.imageView);

            categoryHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // When the count is a multiple of the interval an ad shows; every click moves
                    // the count by one, so with an interval of 3 ads come on every third click.
                    if (AdManager.clickCount % AdManager.adInterval == 0) {
                        AdManager.showInterstitial(context, AdManager.interstitialAdId, AdManager.adUnitId);
                    }

                    AdManager.clickCount += 1;

                    Intent intent = new Intent(context, HashtagSubCategoryAndTagsActivity.class);
                    // Only the category id and name are passed; no sub-category id is set here.
                    intent.putExtra("extra_category_id", category.getId());
                    intent.putExtra("extra_category_name", category.getName());
                    context.startActivity(intent);
                }
            });
        }
        else if(holder instanceof CategoryImageHolder) {
            CategoryImageHolder categoryImageHolder = (CategoryImageHolder) holder;

            // The all tile loads a local drawable through the same options, so it gets the same
            // crop, corners and placeholder as category images.
            Glide.with(context).load(R.drawable.img_all1)
                    .apply(requestOptions)
                    .into(categoryImageHolder.imageView);

            categoryImageHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Uses the same rule as category rows and the same AdManager count, so taps on
                    // both kinds of tile advance it together.
                    if (AdManager.clickCount % AdManager.adInterval == 0) {
                        AdManager.showInterstitial(context, AdManager.interstitialAdId, AdManager.adUnitId);
                    }

                    AdManager.clickCount += 1;

                    Intent intent = new Intent(context, HashtagAllSubCategoryActivity.class);
                    context.startActivity(intent);
                }
            });
        }
    }
}
