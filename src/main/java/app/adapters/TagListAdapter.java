/*
 * Shows a list of tag strings, one text row per entry, and serves as the nested hashtag strip
 * inside caption cards. The list is used exactly as given, so empty strings produced by splitting
 * on spaces appear as empty rows. The Context argument is not kept.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.tools.r8.GeneratedOutlineSupport;
import com.syrelin.quickboost.R;

import java.util.List;

public class TagListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<String> tags;

    public TagListAdapter(Context context, List<String> str) {
        // The list is stored by reference. For a list from Arrays.asList the size is fixed, so the
        // row count cannot change through it.
        tags = str;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TagViewHolder(GeneratedOutlineSupport.a(parent, R.layout.item_taglist, parent, false));

    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TagViewHolder) {
            TagViewHolder tagViewHolder = (TagViewHolder) holder;
            // Each tag is shown verbatim, including any leading '#'.
            String s = tags.get(position);
            tagViewHolder.nameText.setText(s);
        }
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    public class TagViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;

        public TagViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.idProductName);
        }
    }
}
