package app.hashtag.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.SavedHashtagAdapter;
import app.data.tables.CollectionEntity;

import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import com.syrelin.quickboost.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists saved hashtag collections read from the local database each time the page resumes.
 */
public class SavedHashtagFragment extends Fragment {

    public RecyclerView savedList;
    public SavedHashtagAdapter savedAdapter;
    public List<CollectionEntity> savedHashtags;
    public ConstraintLayout errorLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hashtag_saved_list, container, false);
        savedList = (RecyclerView) view.findViewById(R.id.recyclerSavedList);
        errorLayout = (ConstraintLayout) view.findViewById(R.id.clError);

        // The list is filled in onResume.
        savedHashtags = new ArrayList<>();
        // The adapter reaches this fragment through the listener to update the list on delete.
        savedAdapter = new SavedHashtagAdapter(getActivity(), savedHashtags, new DeleteListener(this));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        savedList.setLayoutManager(layoutManager);
        savedList.setItemAnimator(new DefaultItemAnimator());
        savedList.setAdapter(savedAdapter);
        return view;
    }

    // The rows are read again each time the page resumes, so a collection saved on another
    // screen shows when this one comes back into view.
    @Override
    public void onResume() {
        super.onResume();
        // A query with no conditions, so every CollectionEntity row is returned.
        Select query = new Select(new IProperty[0]);
        savedHashtags.clear();
        savedHashtags.addAll(new From<>(query, CollectionEntity.class).queryList());
        // The empty-state panel shows only when nothing is saved.
        if (savedHashtags.size() > 0){
            errorLayout.setVisibility(View.GONE);
        }else {
            errorLayout.setVisibility(View.VISIBLE);
        }
        savedAdapter.notifyDataSetChanged();
    }

    /**
     * Hands the owning fragment to the adapter's delete handler.
     */
    public static class DeleteListener implements SavedHashtagAdapter.SavedHashtagListener {
        public final SavedHashtagFragment fragment;

        public DeleteListener(SavedHashtagFragment fragment) {
            this.fragment = fragment;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}
