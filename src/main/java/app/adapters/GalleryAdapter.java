/*
 * Shows a grid of local photos, one square cell per GallaryDataModel, and forwards taps to the
 * OnItemClickListener given at construction. onBindViewHolder loads each photo's file path through
 * Glide and attaches a click handler that reports the tapped view and its position.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.tools.r8.GeneratedOutlineSupport;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.syrelin.quickboost.R;
import com.syrelin.quickboost.model.GallaryDataModel;

import java.util.ArrayList;

public class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public ArrayList<GallaryDataModel> photos;
    public OnItemClickListener listener;

    public GalleryAdapter(Context context, ArrayList<GallaryDataModel> photos, OnItemClickListener listener) {
        this.context = context;
        this.photos = photos;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GalleryViewHolder(GeneratedOutlineSupport.a(parent, R.layout.square_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof GalleryViewHolder) {
            GalleryViewHolder viewHolder = (GalleryViewHolder) holder;
            GallaryDataModel photo = photos.get(position);
            Glide.with(this.context).load("file://" + photo.getPhotoUri()).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(viewHolder.image);
            viewHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is the one captured at bind time, so the listener receives the
                    // index the row had when it was last bound.
                    GalleryAdapter.this.listener.onItemClick(view, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    public class GalleryViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public GalleryViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageGlich);
        }
    }

    /**
     * Callback for taps on a cell, given the tapped ImageView and the adapter position.
     */
    public interface OnItemClickListener {

        void onItemClick(View view, int position);
    }
}
