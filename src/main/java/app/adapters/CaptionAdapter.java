/*
 * Shows a list of caption cards and treats null entries in the list as loading rows. Each card has
 * text, an optional image loaded through Glide and a horizontal row of hashtags. getItemViewType
 * picks the row kind from the item, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder fills caption rows and wires their four buttons. The copy-tags and share
 * buttons put text on the clipboard and step the static AdManager.clickCount, which both handlers
 * share. They show an interstitial when that count is a multiple of AdManager.adInterval.
 */
package app.adapters;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;

import com.syrelin.quickboost.utils.AppUtils;

import com.bumptech.glide.Glide;
import com.syrelin.quickboost.MyApplication;
import com.android.tools.r8.GeneratedOutlineSupport;
import com.syrelin.quickboost.R;
import com.syrelin.quickboost.model.CaptionModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CaptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;

    /**
     * Backing list read by position, where a null entry stands for a loading row. The adapter
     * never changes the list itself, so code that adds or removes items must notify the adapter
     * for RecyclerView to see the change.
     */
    public ArrayList<CaptionModel> captions;


    public CaptionAdapter(Context context, ArrayList<CaptionModel> captions) {
        this.context = context;
        this.captions = captions;

    }

    @Override
    public int getItemCount() {
        return captions.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks a null placeholder item and type 0 a real caption; onCreateViewHolder
        // relies on exactly these two values.
        return captions.get(position) == null ? 1 : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        RecyclerView.ViewHolder viewHolder;

        // Any type other than 0 gets a loading row, so only the two values from getItemViewType
        // are expected here.
        if (viewType == 0) {
            viewHolder = new CaptionViewHolder(GeneratedOutlineSupport.a(parent, R.layout.item_latestpopularlist, parent, false));
        } else {
            viewHolder = new LoadingViewHolder(GeneratedOutlineSupport.a(parent, R.layout.loading_item, parent, false));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Loading rows are skipped because they carry no data to bind.
        if (holder instanceof CaptionViewHolder) {
            CaptionViewHolder captionViewHolder = (CaptionViewHolder) holder;

            CaptionModel caption = captions.get(position);
            captionViewHolder.quoteText.setText(caption.getTitle());
            // Both views are hidden on every bind because a recycled holder is reused across rows,
            // and nothing in this adapter makes them visible.
            captionViewHolder.moreCaptionLayout.setVisibility(View.GONE);
            captionViewHolder.captionOfDayText.setVisibility(View.GONE);
            String images = caption.getImages();
            // A null or empty image string hides the image view. Otherwise Glide loads the image
            // at 600 by 400 pixels with a gray placeholder and a gray error image, so a failed
            // download still fills the slot.
            if (TextUtils.isEmpty(caption.getImages())) {
                captionViewHolder.quoteImage.setVisibility(View.GONE);
            } else {
                captionViewHolder.quoteImage.setVisibility(View.VISIBLE);
                Glide.with(this.context).load(images).placeholder(R.color.gray).error(R.color.gray).override(600, 400).into(captionViewHolder.quoteImage);
            }

            // Hashtags are split on single spaces, so "#a  #b" gives three tags, with an empty
            // middle one. Each bind builds a fresh TagListAdapter with its own horizontal layout
            // manager for the nested list.
            String[] str2 = caption.getHashtags().split(" ");
            List<String> string1 = new ArrayList<>();
            string1 = Arrays.asList(str2);
            captionViewHolder.tagsRecycler.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
            TagListAdapter adapter = new TagListAdapter(this.context, string1);
            captionViewHolder.tagsRecycler.setAdapter(adapter);

            captionViewHolder.copyTagsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = CaptionAdapter.this.context;
                    String mHashTags = caption.getHashtags();

                    // If no clipboard service is returned, the copy and toast are skipped, but the
                    // ad counter below still advances.
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    if (clipboard != null) {
                        ClipData clip = ClipData.newPlainText("Caption HashTags", mHashTags);
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(context, "Tags Copied", Toast.LENGTH_SHORT).show();
                    }

                    // show an ad on every adFrequency-th click
                    if (AdManager.clickCount % AdManager.adInterval == 0) {
                        AdManager.showInterstitial(context, AdManager.interstitialAdId, AdManager.adUnitId);
                        AdManager.clickCount++;
                    }
                    AdManager.clickCount++;
                }

            });

            captionViewHolder.instaButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.copyAndOpenInstagram(CaptionAdapter.this.context, caption.getTitle());
                }
            });


            captionViewHolder.copyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.copyCaption(CaptionAdapter.this.context, caption.getTitle());
                }
            });
            captionViewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Context context = CaptionAdapter.this.context;
                    String s = caption.getTitle();

                    // The caption is copied to the clipboard before the share sheet opens, and the
                    // same shared counter decides whether an interstitial shows first.
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    if (clipboard != null) {
                        ClipData clip = ClipData.newPlainText("Caption HashTags", s);
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(context, "Caption Copied", Toast.LENGTH_SHORT).show();
                    }

                    // show an ad on every adFrequency-th click
                    if (AdManager.clickCount % AdManager.adInterval == 0) {
                        AdManager.showInterstitial(context, AdManager.interstitialAdId, AdManager.adUnitId);
                        AdManager.clickCount++;
                    }
                    AdManager.clickCount++;

                    // A plain-text ACTION_SEND is wrapped in a chooser. FLAG_ACTIVITY_NEW_TASK is
                    // required when the stored context is not an Activity, because Android only
                    // starts activities from other contexts in a new task.
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");

                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, s);
                    Intent shareIntent = Intent.createChooser(sendIntent, "Share Tags with your friends");
                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(shareIntent);

                }
            });
        }


    }

    /**
     * Holds a caption card's views, looked up once per inflated row and reused across binds.
     */
    public class CaptionViewHolder extends RecyclerView.ViewHolder {


        public ImageView copyButton, copyTagsButton, shareButton, quoteImage, instaButton;
        public RecyclerView tagsRecycler;
        public TextView quoteText, captionOfDayText;
        public ConstraintLayout moreCaptionLayout;


        public CaptionViewHolder(@NonNull View itemView) {
            super(itemView);
            copyButton = itemView.findViewById(R.id.imgcopy);
            copyTagsButton = itemView.findViewById(R.id.imgTagCopy);
            shareButton = itemView.findViewById(R.id.imgshare);
            quoteImage = itemView.findViewById(R.id.imgQuotes);
            instaButton = itemView.findViewById(R.id.imgInsta);
            quoteText = itemView.findViewById(R.id.tvquotes);
            tagsRecycler = itemView.findViewById(R.id.idRecyclerViewHorizontalList);
            ConstraintLayout clImage = itemView.findViewById(R.id.clImage);
            captionOfDayText = itemView.findViewById(R.id.tvCaptionOfDay);
            moreCaptionLayout = itemView.findViewById(R.id.clMoreCaption);

            // Caption text uses the application-wide regular typeface from the MyApplication
            // singleton, so that instance must exist before a holder is created.
            MyApplication mainApplication = MyApplication.getInstance();
            quoteText.setTypeface(mainApplication.regularTypeface);

        }
    }

    /**
     * Row for null list entries; it binds no data and only shows the layout's progress bar.
     */
    public class LoadingViewHolder extends RecyclerView.ViewHolder {

        public LoadingViewHolder(@NonNull View itemView) {
            super(itemView);
            ProgressBar progressBar = itemView.findViewById(R.id.progressBar);
        }
    }
}
