/*
 * Shows caption categories in a two-column grid, fetched ten at a time, with endless scrolling and
 * three separate error panels, each with its own retry button. The categories list, page and
 * loading fields are shared with CategoryAdapter, the span lookup and CategoriesLoadMoreTask. A
 * scroll near the end appends a null placeholder that spans the full row, and the task then
 * advances page, removes it and calls loadCategories. loading is cleared only when a page with
 * data arrives, so after an empty page or a failure the scroll listener adds no more placeholders.
 */
package app.hashtag.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.CategoryAdapter;

import com.syrelin.quickboost.utils.AppUtils;

import com.syrelin.quickboost.R;
import com.syrelin.quickboost.model.CategoryModel;
import com.syrelin.quickboost.network.APIService;
import com.syrelin.quickboost.network.response.CategoryListResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

public class CategoriesFragment extends Fragment {

    /**
     * Handed to CategoryAdapter and read by the span lookup; null entries are loading
     * placeholders.
     */
    public ArrayList<CategoryModel> categories;
    public ProgressBar progressBar;
    public LinearLayout noInternetLayout, serverErrorLayout, connErrorLayout;
    public Button retryButton, connRetryButton, wrongRetryButton;
    public APIService apiService;
    public RecyclerView recyclerView;

    public CategoryAdapter adapter;
    /**
     * Next page number to request, starting at 1; CategoriesLoadMoreTask increments it before each
     * follow-up fetch.
     */
    public int page = 1;

    /**
     * Set when a placeholder is queued, and cleared only in onResponse when a non-empty page
     * arrives.
     */
    public boolean loading = false;

    public TextView checkConnectionText, connErrorText;

    public CategoriesFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_caption_categories, container, false);

        progressBar = view.findViewById(R.id.progressBar1);
        noInternetLayout = view.findViewById(R.id.lloutinternet);
        serverErrorLayout = view.findViewById(R.id.lloutServerError);
        connErrorLayout = view.findViewById(R.id.lloutConneErr);
        retryButton = view.findViewById(R.id.btnretry);
        connRetryButton = view.findViewById(R.id.btnConnRetry);
        wrongRetryButton = view.findViewById(R.id.btnWrongRetry);

        checkConnectionText = view.findViewById(R.id.tvcheckconn);
        connErrorText = view.findViewById(R.id.tvConneErr);
        recyclerView = view.findViewById(R.id.recyclerview);
        checkConnectionText.setMovementMethod(LinkMovementMethod.getInstance());
        checkConnectionText.setHighlightColor(getResources().getColor(R.color.colorPrimary));
        connErrorText.setMovementMethod(LinkMovementMethod.getInstance());
        connErrorText.setHighlightColor(getResources().getColor(R.color.colorPrimary));
        apiService = AppUtils.apiClient().create(APIService.class);

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three retry buttons show the spinner, hide the no-internet panel and their
                // own panel, and reload the current page.
                progressBar.setVisibility(View.VISIBLE);
                noInternetLayout.setVisibility(View.INVISIBLE);
                // page is not changed, so a retry after a failed load-more asks again for the page
                // that failed.
                loadCategories();
            }
        });

        connRetryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressBar.setVisibility(View.VISIBLE);
                noInternetLayout.setVisibility(View.INVISIBLE);
                connErrorLayout.setVisibility(View.INVISIBLE);
                loadCategories();
            }
        });

        wrongRetryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressBar.setVisibility(View.VISIBLE);
                noInternetLayout.setVisibility(View.INVISIBLE);
                serverErrorLayout.setVisibility(View.INVISIBLE);
                loadCategories();
            }
        });

        categories = new ArrayList<>();
        // Example: with categories A, B and null, A and B share the first row and the placeholder
        // takes the whole second row.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        // the loading placeholder (null) spans both columns
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Reads categories by position, so the list must change before the adapter is
                // notified, or the lookup may read an index that no longer exists.
                return (categories.get(position) == null) ? 2 : 1;
            }
        });

        recyclerView.setLayoutManager(manager);

        adapter = new CategoryAdapter(
                getActivity(),
                categories);
        recyclerView.setAdapter(adapter);

        // First fetch of page 1, started after the adapter is attached so results have a view to
        // appear in.
        loadCategories();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The cast works because GridLayoutManager extends LinearLayoutManager.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                int totalItemCount = linearLayoutManager.getItemCount();

                // When not loading and the last visible row is within five of the end, a null
                // placeholder row is added and the next page is fetched after one second.
                if (!loading && totalItemCount <= lastVisibleItem + 5) {
                    // Example: with 10 items and last visible index 5, 10 <= 5 + 5 holds, so the
                    // placeholder becomes item 11. The check runs for any scroll direction,
                    // including upward.
                    categories.add(null);
                    adapter.notifyItemInserted(adapter.getItemCount() - 1);
                    new Handler().postDelayed(new CategoriesLoadMoreTask(CategoriesFragment.this), 1000);
                    // All of this runs on the main thread, so no other scroll event can run
                    // between posting the task and setting the flag.
                    loading = true;
                }
            }
        });

        return view;
    }

    /**
     * Requests one page with the fixed arguments 10, page, "asc" and "captions", and appends what
     * comes back. On failure it shows a panel but never clears loading.
     */
    public final void loadCategories() {
        // A load-more task that falls due after the screen was left has nothing to load into.
        if (getActivity() == null) {
            return;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();

        if (isConnected) {
            apiService.getCategories(10, page, "asc", "captions")
                    .enqueue(new Callback<CategoryListResponse>() {
                        @Override
                        public void onFailure(Call<CategoryListResponse> call, Throwable t) {
                            progressBar.setVisibility(View.GONE);
                            // Only the exact message "NoConnectionError" shows the
                            // connection-error panel; any other failure shows the server-error
                            // panel.
                            if ("NoConnectionError".equals(t.getLocalizedMessage())) {
                                connErrorLayout.setVisibility(View.VISIBLE);
                            } else {
                                serverErrorLayout.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onResponse(Call<CategoryListResponse> call, Response<CategoryListResponse> response) {
                            progressBar.setVisibility(View.GONE);
                            CategoryListResponse body = response.body();
                            // A non-successful response or a null body counts as a server error; a
                            // successful but empty page shows nothing and leaves loading set,
                            // which ends further paging.
                            if (!response.isSuccessful() || body == null) {
                                serverErrorLayout.setVisibility(View.VISIBLE);
                            } else if (body.getData().size() > 0) {
                                categories.addAll(body.getData());
                                adapter.notifyDataSetChanged();
                                loading = false;
                            }
                        }
                    });
        } else {
            // With no network no request is sent; the no-internet panel's retry button calls
            // loadCategories again.
            progressBar.setVisibility(View.GONE);
            noInternetLayout.setVisibility(View.VISIBLE);
        }
    }
}
