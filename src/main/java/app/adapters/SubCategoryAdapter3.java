/*
 * Shows a selectable strip of sub-categories in which the row at selectedPosition is highlighted,
 * while null entries show a load-more row. The selected row shows its icon, a background picked
 * from colors by cycling on the position, and white text; other rows get the unselected background
 * and grey text. A tap moves the selection, rebinds the old and the new row, and reports the
 * sub-category id and position to the listener.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.android.tools.r8.GeneratedOutlineSupport;
import com.syrelin.quickboost.R;
import com.syrelin.quickboost.model.HashtagSubCategoryModel;

import java.util.ArrayList;

public class SubCategoryAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface SubCategorySelectListener {
        void onSubCategorySelected(int subcategoryId, int position);
    }
    /**
     * Starts at 0, so the first row shows as selected before any tap.
     */
    public int selectedPosition = 0;
    /**
     * Holds drawable resource ids, passed to setBackgroundResource, not colour values.
     */
    public ArrayList<Integer> colors;
    public ArrayList<HashtagSubCategoryModel> subCategories;

    public SubCategorySelectListener listener;

    public SubCategoryAdapter3(Context context, ArrayList<HashtagSubCategoryModel> subCategories,
                               ArrayList<Integer> colors, SubCategorySelectListener listener) {

        this.subCategories = subCategories;
        this.colors = colors;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return subCategories.size();
    }

    @Override
    public int getItemViewType(int position) {

        // A null entry gets type 2; onCreateViewHolder builds the load-more row for any type other
        // than 1.
        if(subCategories.get(position) == null) return 2;
        else return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if(viewType == 1) {
            View view = GeneratedOutlineSupport.a(parent, R.layout.subcategory_list_view, parent, false);
            return new HashtagSubCategoryHolder(view);
        }
        else {
            View view = GeneratedOutlineSupport.a(parent, R.layout.subcategory_list_loadmore, parent, false);
            return new SubCategoryLoadMoreHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Null for load-more rows, but read only inside the HashtagSubCategoryHolder branch.
        final HashtagSubCategoryModel subCategory = subCategories.get(position);

        if(holder instanceof HashtagSubCategoryHolder) {

            HashtagSubCategoryHolder subCategoryHolder = (HashtagSubCategoryHolder) holder;
            subCategoryHolder.titleView.setText(GeneratedOutlineSupport.a("#").append(subCategory.getName())
                    .toString());

            if(position == selectedPosition) {
                subCategoryHolder.selectedIcon.setVisibility(View.VISIBLE);
                // The modulo cycles through the backgrounds: with 3 entries, position 4 uses
                // colors[1]. An empty colors list makes this throw ArithmeticException when the
                // selected row binds.
                subCategoryHolder.container.setBackgroundResource(colors.get(position % colors.size()));

                subCategoryHolder.titleView.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                subCategoryHolder.selectedIcon.setVisibility(View.GONE);
                subCategoryHolder.container.setBackgroundResource(R.drawable.bg_subcategory_unselect);

                subCategoryHolder.titleView.setTextColor(Color.parseColor("#ABB6BD"));
            }

            subCategoryHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The old index is kept so both the row losing and the row gaining the
                    // selection rebind; tapping the row that is already selected just rebinds it
                    // twice.
                    int previousPosition = selectedPosition;
                    selectedPosition = position;
                    notifyItemChanged(previousPosition);
                    notifyItemChanged(selectedPosition);

                    // position is the value captured when this row was last bound.
                    listener.onSubCategorySelected(subCategory.getId(), position);
                }
            });

        }
    }

    public class HashtagSubCategoryHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView selectedIcon;
        public ConstraintLayout container;

        public HashtagSubCategoryHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.txtsubcategoryName);
            selectedIcon = view.findViewById(R.id.imgSelected);
            container = view.findViewById(R.id.clMain);
        }
    }

    public class SubCategoryLoadMoreHolder extends RecyclerView.ViewHolder {
        public SubCategoryLoadMoreHolder(View view) {
            super(view);
            ProgressBar progressBar = view.findViewById(R.id.progressLoadMore);
        }
    }
}
