/*
 * Shows a list of bitmaps numbered in reverse order, and a tap shares the bitmap to Instagram. On
 * tap the bitmap is written into the device's image store through MediaStore. The returned URI is
 * then sent in an ACTION_SEND intent limited to the Instagram package. Half a second later the
 * tile's number is cleared and the uploaded icon is set. If Instagram has no launch intent, or the
 * image cannot be stored, the user gets a toast and nothing is sent.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.syrelin.quickboost.R;

import java.util.ArrayList;

public class ResultImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;

    /**
     * This is the caller's list. Its size also drives the numbering, so adding or removing entries
     * changes every tile's label.
     */
    public ArrayList<Bitmap> bitmaps;

    public ResultImageAdapter(Context context, ArrayList<Bitmap> bitmaps) {
        this.context = context;
        this.bitmaps = bitmaps;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.square_result_image, parent, false);
        return new ResultImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ResultImageViewHolder) {
            final ResultImageViewHolder viewHolder = (ResultImageViewHolder) holder;
            final Bitmap bitmap;

            bitmap = bitmaps.get(position);

            viewHolder.image.setImageBitmap(bitmap);

            // Numbers count down: with 9 bitmaps, position 0 shows "9" and position 8 shows "1".
            viewHolder.number.setText(String.valueOf(bitmaps.size() - position));


            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    PackageManager packageManager = context.getPackageManager();
                    // The launch intent only tests whether the Instagram app is installed; this
                    // intent itself is never started.
                    Intent instagram = packageManager.getLaunchIntentForPackage("com.instagram.android");
                    if (instagram != null) {

                        Intent share = new Intent();
                        share.setAction(Intent.ACTION_SEND);
                        share.setType("image/*");
                        // Lets the receiving app read the content URI placed in EXTRA_STREAM.
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // Each tap saves the bitmap into MediaStore again; a null result from
                        // insertImage means it could not be stored, so nothing is shared.
                        String savedImage = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "I am Happy", "Share happy !");
                        if (savedImage == null) {
                            Toast.makeText(context, "Image Not Saved", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Uri intentUri = Uri.parse(savedImage);
                        share.putExtra(Intent.EXTRA_STREAM, intentUri);
                        // With the package set, only Instagram's activities are offered in the
                        // chooser.
                        share.setPackage("com.instagram.android");
                        context.startActivity(Intent.createChooser(share, "Share using"));

                        // mark the tile as uploaded shortly after sharing
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Runs 500 ms after the chooser starts, on the thread that handled
                                // the click. This state lives only in the views: binding sets the
                                // number again but never touches uploadIcon's background.
                                viewHolder.number.setText("");
                                viewHolder.uploadIcon.setBackgroundResource(R.drawable.ic_uploaded);
                            }
                        }, 500);

                    } else {
                        Toast.makeText(context, "Sorry! Instagram was not installed on your device.", Toast.LENGTH_SHORT).show();
                    }

                }
            });


        }
    }

    @Override
    public int getItemCount() {
        return bitmaps.size();
    }

    public class ResultImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public ImageView uploadIcon;
        public TextView number;

        public ResultImageViewHolder(View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.cropImage);
            number = (TextView) itemView.findViewById(R.id.textNumber);
            uploadIcon = (ImageView) itemView.findViewById(R.id.imgUpload);
        }
    }

}
