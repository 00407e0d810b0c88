/*
 * Shows sub-category names as selectable labels with one of them highlighted. selectedPosition
 * starts at 0, so the first row is highlighted before any tap. A tap moves the highlight,
 * refreshes the two rows concerned and then calls the listener. The listener is a public field the
 * constructor does not set, so the host must assign it before any tap.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrelin.quickboost.MyApplication;
import com.syrelin.quickboost.R;
import com.syrelin.quickboost.model.SubCategoryModel;

import java.util.List;

public class SubCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Index into subCategories of the highlighted row. It is not checked against the list size, so
     * if it lies past the end no row is highlighted.
     */
    public int selectedPosition = 0;
    public List<SubCategoryModel> subCategories;
    public OnSubCategoryClickListener listener;

    public SubCategoryAdapter(Context context, List<SubCategoryModel> subCategories) {
        this.context = context;
        this.subCategories = subCategories;
    }

    @Override
    public int getItemCount() {
        return subCategories.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subcategory, parent, false);
        return new SubCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SubCategoryViewHolder) {
            final SubCategoryViewHolder viewHolder = (SubCategoryViewHolder) holder;
            final SubCategoryModel model = subCategories.get(position);

            viewHolder.label.setText(model.getName());

            // Both branches set background and text color because holders are recycled; a row
            // reused from the selected one would otherwise keep the accent look.
            if (position == selectedPosition) {
                viewHolder.label.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
                viewHolder.label.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                viewHolder.label.setBackgroundResource(R.drawable.ripple_effect);
                viewHolder.label.setTextColor(Color.parseColor("#2c3e50"));

            }

            viewHolder.label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // refresh the previously and the newly selected rows
                    int previous = selectedPosition;
                    selectedPosition = position;
                    notifyItemChanged(previous);
                    notifyItemChanged(selectedPosition);

                    // Called after the highlight has moved, with the position this row was bound
                    // at.
                    listener.onSubCategoryClick(v, position);

                }
            });
        }
    }

    public class SubCategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView label;

        public SubCategoryViewHolder(View itemView) {
            super(itemView);

            label = (TextView) itemView.findViewById(R.id.tvSubCat);

            // The bold typeface comes from the application singleton.
            MyApplication application = MyApplication.getInstance();
            label.setTypeface(application.boldTypeface);
        }
    }

    public interface OnSubCategoryClickListener {
        void onSubCategoryClick(View v, int position);
    }

}
