/*
 * Lists the given strings one per row. A tap on a row's button copies that row's text to the
 * clipboard and shows a short toast. Rows are bound straight from the caller's list, and the click
 * handler reads the string again by the bound position when the tap happens.
 */
package app.adapters;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.syrelin.quickboost.R;

import java.util.ArrayList;

public class CoolFontAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<String> texts;

    public CoolFontAdapter(Context context, ArrayList<String> texts) {
        this.context = context;
        this.texts = texts;
    }

    @Override
    public int getItemCount() {
        return texts.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.coolfont_recycler_raw, parent, false);
        return new FontViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof FontViewHolder) {
            final FontViewHolder viewHolder = (FontViewHolder) holder;
            viewHolder.label.setText(texts.get(position));

            // Only the button copies; tapping the text itself does nothing.
            viewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // This is read at tap time instead of being captured at binding, so it gives
                    // whatever string is at that position when tapped.
                    String styled = texts.get(position);

                    // copy the styled text to the clipboard
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // getSystemService can return null, and then nothing is copied and no toast
                    // appears.
                    if (clipboard != null) {
                        // "CoolFont" is the clip's label. setPrimaryClip replaces whatever clip
                        // the clipboard held before.
                        ClipData clip = ClipData.newPlainText("CoolFont", styled);
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(context, "Text copied", Toast.LENGTH_SHORT).show();
                    }
                }
            });


        }
    }

    public class FontViewHolder extends RecyclerView.ViewHolder {
        public TextView label;
        public ImageView shareButton;

        public FontViewHolder(View itemView) {
            super(itemView);

            label = (TextView) itemView.findViewById(R.id.tvFontStyle);
            shareButton = (ImageView) itemView.findViewById(R.id.imgShare);

        }
    }
}
