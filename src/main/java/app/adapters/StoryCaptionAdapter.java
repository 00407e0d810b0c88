/*
 * Lists story captions as three kinds of rows: text-only cards, cards with a cropped and rounded
 * image, and loading rows for null entries. getItemViewType decides the kind from each item,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder fills the text and sets the
 * copy, share and Instagram buttons. Those buttons hand the caption title to AppUtils. The two
 * caption holders take their typeface from the MyApplication singleton: regular for text cards and
 * fatface for image cards.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syrelin.quickboost.utils.AppUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.syrelin.quickboost.MyApplication;
import com.android.tools.r8.GeneratedOutlineSupport;
import com.syrelin.quickboost.R;
import com.syrelin.quickboost.model.StoryCaptionModel;

import java.util.ArrayList;

public class StoryCaptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Backing list read by position; a null entry yields a loading row.
     */
    public ArrayList<StoryCaptionModel> storyCaptions;

    public StoryCaptionAdapter(Context context, ArrayList<StoryCaptionModel> storyCaptions) {
        this.context = context;
        this.storyCaptions = storyCaptions;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;

        // Type 0 is a text card, 1 a loading row and any other value an image card, matching the
        // 0, 1 and 2 returned by getItemViewType.
        if (viewType == 0) {
            viewHolder = new TextCaptionViewHolder(GeneratedOutlineSupport.a(parent, R.layout.storycaption_list, parent, false));
        } else if (viewType == 1) {
            viewHolder = new LoadingViewHolder(GeneratedOutlineSupport.a(parent, R.layout.loading_item, parent, false));
        } else {
            viewHolder = new ImageCaptionViewHolder(GeneratedOutlineSupport.a(parent, R.layout.img_caption_list, parent, false));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The item is read before the holder check, so for a loading row it is null. No harm
        // follows, because neither branch below runs for that holder.
        final StoryCaptionModel storyCaption = storyCaptions.get(position);
        if (holder instanceof TextCaptionViewHolder) {
            final TextCaptionViewHolder textCaptionViewHolder = (TextCaptionViewHolder) holder;
            textCaptionViewHolder.captionText.setText(storyCaption.getTitle());


            // All three buttons pass only the title, and the copying, sharing and opening of
            // Instagram happen in AppUtils, with no ad counting in this adapter.
            textCaptionViewHolder.instaButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.copyAndOpenInstagram(StoryCaptionAdapter.this.context, storyCaption.getTitle());
                }
            });
            textCaptionViewHolder.copyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.copyCaption(StoryCaptionAdapter.this.context, storyCaption.getTitle());
                }
            });
            textCaptionViewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.shareCaption(StoryCaptionAdapter.this.context, storyCaption.getTitle());
                }
            });

        } else if (holder instanceof ImageCaptionViewHolder) {
            final ImageCaptionViewHolder imageCaptionViewHolder = (ImageCaptionViewHolder) holder;
            imageCaptionViewHolder.captionText.setText(storyCaption.getTitle());
            // Center-crop runs before the corners are rounded to a 4-pixel radius, so the rounding
            // follows the cropped bounds. The 324 by 576 override requests a 9:16 portrait image.
            RequestOptions options = new RequestOptions()
                    .transform(new Transformation[]{new CenterCrop(), new RoundedCorners(4)})
                    .placeholder(R.drawable.bg_placehoder);
            Glide.with(context).load(storyCaption.getImages()).apply(options).override(324, 576).into(imageCaptionViewHolder.captionImage);


            // Image cards wire the same three AppUtils actions as text cards and likewise pass
            // only the title, not the image.
            imageCaptionViewHolder.instaButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.copyAndOpenInstagram(StoryCaptionAdapter.this.context, storyCaption.getTitle());
                }
            });
            imageCaptionViewHolder.copyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.copyCaption(StoryCaptionAdapter.this.context, storyCaption.getTitle());
                }
            });
            imageCaptionViewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.shareCaption(StoryCaptionAdapter.this.context, storyCaption.getTitle());
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return storyCaptions.size();
    }

    /**
     * A null item gives 1, a non-empty images string gives 2 and an empty one gives 0. getImages
     * must not return null for a real item, since equals is called on its result directly.
     */
    @Override
    public int getItemViewType(int position) {
        if (storyCaptions.get(position) == null)
            return 1;
        else if (!storyCaptions.get(position).getImages().equals(""))
            return 2;
        return 0;
    }

    /**
     * Views of a text-only card, resolved once per inflated row and reused across binds.
     */
    public class TextCaptionViewHolder extends RecyclerView.ViewHolder {
        public TextView captionText;
        public ImageView copyButton, shareButton, instaButton;

        public TextCaptionViewHolder(@NonNull View itemView) {
            super(itemView);
            captionText = itemView.findViewById(R.id.tvCaption);
            copyButton = itemView.findViewById(R.id.imgcopy);
            shareButton = itemView.findViewById(R.id.imgshare);
            instaButton = itemView.findViewById(R.id.imgInsta);

            MyApplication mainApplication = MyApplication.getInstance();
            captionText.setTypeface(mainApplication.regularTypeface);
        }
    }

    /**
     * Views of an image card; its caption text uses the fatface typeface rather than the regular
     * one used by text cards.
     */
    public class ImageCaptionViewHolder extends RecyclerView.ViewHolder {
        public ImageView captionImage;
        public TextView captionText;
        public ImageView copyButton, shareButton, instaButton;

        public ImageCaptionViewHolder(@NonNull View itemView) {
            super(itemView);

            captionImage = itemView.findViewById(R.id.imgCaption);
            captionText = itemView.findViewById(R.id.tvImgCaption);
            copyButton = itemView.findViewById(R.id.imgcopy);
            shareButton = itemView.findViewById(R.id.imgshare);
            instaButton = itemView.findViewById(R.id.imgInsta);

            MyApplication mainApplication = MyApplication.getInstance();
            captionText.setTypeface(mainApplication.fatfaceTypeface);


        }
    }

    /**
     * Row for null entries, with nothing to bind.
     */
    public class LoadingViewHolder extends RecyclerView.ViewHolder {

        public LoadingViewHolder(@NonNull View itemView) {
            super(itemView);
            ProgressBar progressBar = itemView.findViewById(R.id.progressBar);
        }
    }
}
