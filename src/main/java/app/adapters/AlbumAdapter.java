/*
 * Shows gallery albums as rows, each giving the album's name, its photo count and a thumbnail
 * taken from its first photo. Rows are bound straight from the caller's list, and a tap on a row
 * is reported to the listener with that row's position. The listener decides what opening an album
 * means.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.syrelin.quickboost.R;
import com.syrelin.quickboost.model.GallaryDataModel;
import com.syrelin.quickboost.model.GalleryAlbumsModel;

import java.util.ArrayList;

public class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * This is the caller's list, not a copy, so after changing it the caller must notify the
     * adapter for getItemCount and the bound rows to agree.
     */
    public ArrayList<GalleryAlbumsModel> albums;
    public OnAlbumClickListener listener;


    public AlbumAdapter(Context context, ArrayList<GalleryAlbumsModel> albums, OnAlbumClickListener listener) {

        this.context = context;
        this.albums = albums;
        this.listener = listener;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.square_album_item, parent, false);
        return new AlbumViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof AlbumViewHolder) {
            final AlbumViewHolder viewHolder = (AlbumViewHolder) holder;
            final GalleryAlbumsModel model = albums.get(position);

            viewHolder.title.setText(model.getName());

            // The count is the size of the album's photo list, so an album of 7 photos shows "7".
            // Each album needs at least one photo, because the thumbnail below is read from index
            // 0 of this same list.
            viewHolder.photoCount.setText(String.valueOf(model.getAlbumPhotos().size()));

            // the first photo of the album is used as its thumbnail
            Glide.with(context).load("file://" + ((GallaryDataModel) model.getAlbumPhotos().get(0)).getPhotoUri()).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(viewHolder.thumbnail);


            // The whole frame is the tap target, and the position passed on is the one this row
            // was bound at.
            viewHolder.frame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick2(v, position);
                }
            });


        }
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    public class AlbumViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public TextView title, photoCount;
        public FrameLayout frame;

        public AlbumViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.albumthumbnail);
            title = (TextView) itemView.findViewById(R.id.albumtitle);
            photoCount = (TextView) itemView.findViewById(R.id.photoscount);
            frame = (FrameLayout) itemView.findViewById(R.id.albumFrame);

        }
    }

    /**
     * Implemented by the host to learn which album row was tapped; the position indexes the albums
     * list.
     */
    public interface OnAlbumClickListener {
        void onItemClick2(View v, int position);
    }

}
