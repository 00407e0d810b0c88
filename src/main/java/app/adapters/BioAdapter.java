/*
 * Shows a list of bios in a RecyclerView: each non-null entry gets a row with its text and
 * preview, share, copy and edit buttons, and each null entry gets a loading row. getItemViewType
 * picks the row kind from the list entry, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder wires the buttons of bio rows. Preview opens BioPreview with the bio as an
 * extra. Share and copy hand the bio text to the system, then check and advance the shared
 * AdManager click count, which decides when an interstitial is shown.
 */
package app.adapters;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.tools.r8.GeneratedOutlineSupport;
import app.ads.AdManager;
import com.syrelin.quickboost.MyApplication;
import com.syrelin.quickboost.R;
import com.syrelin.quickboost.activities.BioPreview;
import com.syrelin.quickboost.model.BiosModel;

import java.util.ArrayList;

public class BioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list read by the count, type and bind methods; a null entry stands for a loading row
     * rather than a bio.
     */
    public ArrayList<BiosModel> bios;
    public Context context;
    public Activity activity;

    public BioAdapter(Context context, ArrayList<BiosModel> bios) {
        this.context = context;
        this.bios = bios;
        // The cast requires the context to be an Activity, or the constructor throws
        // ClassCastException; activity is kept so overridePendingTransition can be called after
        // starting the preview.
        this.activity = (Activity)context;
    }

    public class BioHolder extends RecyclerView.ViewHolder {
        public TextView bioText;
        public View previewButton, shareButton, copyButton, editButton;

        public BioHolder(View itemView) {
            super(itemView);

            // The typeface comes from the application-wide instance, so every bio row uses the
            // same one.
            MyApplication appClass = MyApplication.getInstance();

            bioText = (TextView) itemView.findViewById(R.id.txtBios);
            bioText.setTypeface(appClass.regularTypeface);

            previewButton = itemView.findViewById(R.id.imgBtnPreviewBio);
            shareButton = itemView.findViewById(R.id.imgBtnShareBio);
            copyButton = itemView.findViewById(R.id.imgBtnCopyBio);
            editButton = itemView.findViewById(R.id.imgBtnEditBio);
        }
    }

    public class LoadingHolder extends RecyclerView.ViewHolder {
        public LoadingHolder(View itemView) {
            super(itemView);

            ProgressBar progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
        }
    }

    @Override
    public int getItemCount() {
        return bios.size();
    }

    @Override
    public int getItemViewType(int position) {

        // The list owner can show a spinner row just by putting null into the list.
        if(bios.get(position) == null) {
            return 1; //Loading Holder
        }
        else
            return 0; // Bio Holder
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Type 0 gets the bio row layout; any other value, which getItemViewType only ever gives
        // as 1, gets the loading row.
        if(viewType == 0) {
            View view = GeneratedOutlineSupport.a(parent, R.layout.list_item_bios, parent, false);
            return new BioHolder(view);
        }
        else {
            View view = GeneratedOutlineSupport.a(parent, R.layout.loading_item, parent, false);
            return new LoadingHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // For a loading row this is null, but it is only read inside the BioHolder branch, so it
        // is never dereferenced there.
        final BiosModel bio = bios.get(position);

        if(holder instanceof BioHolder) {

            BioHolder bioHolder = (BioHolder) holder;
            bioHolder.bioText.setText(bio.getContent()); //Set bio

            // Listeners are set again on every bind, replacing those left from the row's previous
            // bio, and each one captures this position's final bio.
            bioHolder.previewButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, BioPreview.class);
                    // Intent.putExtra has no plain Object overload, so BiosModel must be
                    // Serializable or Parcelable for this call to compile.
                    intent.putExtra("bio_mode", bio);
                    context.startActivity(intent);

                    // Called right after startActivity so the new screen slides in from the top
                    // instead of using the default transition.
                    activity.overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top);
                }
            });

            //Sharing
            bioHolder.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String sharingBody = bio.getContent();

                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, sharingBody + "\n\n" + "For more Quinsta download app: " + AdManager.updateUrl);
                    Intent chooserIntent = Intent.createChooser(sharingIntent, "Choose One");
                    // NEW_TASK on the chooser lets startActivity run whatever kind of context is
                    // held.
                    chooserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(chooserIntent);

                    // When the ad shows, this click advances the count by two, once here and once
                    // below. With an interval of 3 the count goes 0 (ad) to 2, then 3 (ad) to 5,
                    // then 6 (ad), so ads come on clicks 1, 3 and 5.
                    if (AdManager.clickCount % AdManager.adInterval == 0) {
                        AdManager.showInterstitial(context, AdManager.interstitialAdId, AdManager.adUnitId);
                        AdManager.clickCount += 1;
                    }

                    AdManager.clickCount += 1;
                }
            });

            bioHolder.copyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String copyText = bio.getContent();

                    // getSystemService can return null; then the copy and the toast are skipped,
                    // but the ad count below still advances.
                    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    if (clipboard != null) {
                        // The first argument is only the clip's label; the copied text is
                        // copyText.
                        ClipData true_copy = ClipData.newPlainText("InstaBio", copyText);
                        clipboard.setPrimaryClip(true_copy);
                        Toast.makeText(context, "Bio copied", Toast.LENGTH_SHORT).show();
                    }

                    // Same rule as sharing: a click that shows the ad moves the count by two.
                    if (AdManager.clickCount % AdManager.adInterval == 0) {
                        AdManager.showInterstitial(context, AdManager.interstitialAdId, AdManager.adUnitId);
                        AdManager.clickCount += 1;
                    }

                    AdManager.clickCount += 1;
                }
            });

            bioHolder.editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }
}
