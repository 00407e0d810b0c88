/*
 * Shows a paged list of hashtag categories fetched from the API ten at a time and appends each
 * page to the categories list that the adapter draws from. Reaching the last row by scrolling adds
 * a null loading row, and a second later, through pageHandler, CategoryPageLoader removes that
 * row, advances page and calls loadCategories again. The loading flag stops the scroll listener
 * from queueing a second page while one is pending, and only a non-empty successful page clears
 * it. View creation, pull to refresh and the retry text all request through the same
 * loadCategories. Each result swaps the visibility of the error panel and the refresh layout.
 */
package app.hashtag.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.CategoryAdapter2;
import app.ads.AdManager;

import com.syrelin.quickboost.utils.AppUtils;

import com.syrelin.quickboost.R;
import com.syrelin.quickboost.model.CategoryModel;
import com.syrelin.quickboost.network.APIService;
import com.syrelin.quickboost.network.response.CategoryListResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

public class HashtagCategoryFragment extends Fragment {

    public APIService apiService;
    public RecyclerView recyclerView;
    public CategoryAdapter2 adapter;
    /**
     * The adapter holds this same list, so every change here is followed by a notify call; a null
     * entry stands for the loading row.
     */
    public ArrayList<CategoryModel> categories = new ArrayList<>();
    /**
     * Next page to request, starting at 1; CategoryPageLoader increments it before each further
     * request and a refresh sets it back to 1.
     */
    public int page = 1;
    /**
     * True from the moment a loading row is added until a non-empty page arrives; while it is set
     * the scroll listener adds nothing.
     */
    public boolean loading;
    public ProgressBar progressBar;
    public SwipeRefreshLayout refreshLayout;
    public ConstraintLayout errorLayout;
    public TextView errorTitle, retryText;
    public RelativeLayout adContainer;
    // Runs the delayed page loader; a refresh drops a loader still pending here.
    public Handler pageHandler = new Handler();


    /**
     * Requests ten categories of the current page with the fixed arguments "asc" and "hashtags",
     * then updates the views from the callback.
     */
    public final void loadCategories(){
        apiService.getCategories(10, page, "asc", "hashtags").enqueue(new Callback<CategoryListResponse>() {
            @Override
            public void onResponse(Call<CategoryListResponse> call, Response<CategoryListResponse> response) {
                progressBar.setVisibility(View.GONE);
                final CategoryListResponse responseData = response.body();
                if (response.isSuccessful() && responseData != null){
                    errorLayout.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    // An empty page adds nothing and leaves loading as it was, so after a paged
                    // request comes back empty the scroll listener adds no further loading rows.
                    if (responseData.getData().size() > 0){
                        categories.addAll(responseData.getData());
                        adapter.notifyDataSetChanged();
                        loading = false;
                    }
                }else {
                    // A failed status or an empty body brings up the error panel in place of the
                    // list, and the rows already loaded stay in categories.
                    errorLayout.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                    errorTitle.setText("Something Went Wrong");
                }
            }

            @Override
            public void onFailure(Call<CategoryListResponse> call, Throwable t) {
                // Every transport failure gets the same no-connection title, whatever its cause.
                t.printStackTrace();
                progressBar.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
                errorTitle.setText("No Internet Connection");
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_hashtag_category, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerHashTagCategory);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeToRefresh);
        errorLayout = (ConstraintLayout) view.findViewById(R.id.clError);
        errorTitle = (TextView) view.findViewById(R.id.txtErrorTitle);
        retryText = (TextView) view.findViewById(R.id.txtRetry);
        progressBar = (ProgressBar) view.findViewById(R.id.progressLoadData);
        adContainer = (RelativeLayout) view.findViewById(R.id.adContainer);

        apiService = AppUtils.apiClient().create(APIService.class);
        adapter = new CategoryAdapter2(getActivity(), categories);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        AdManager.loadBanner(getActivity(), AdManager.bannerAdId, adContainer, com.google.android.gms.ads.AdSize.BANNER, AdManager.adUnitId);

        loadCategories();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Checked on every scroll in either direction; for example, with 10 categories it
                // fires once position 9 is fully on screen.
                if (!loading && layoutManager != null && layoutManager.findLastCompletelyVisibleItemPosition() == categories.size() - 1){
                    categories.add(null);
                    adapter.notifyItemInserted(adapter.getItemCount() -1);
                    final CategoryPageLoader p = new CategoryPageLoader(HashtagCategoryFragment.this);
                    // The one-second delay runs through pageHandler so that a refresh can cancel
                    // it before it runs.
                    pageHandler.postDelayed(p, 1000);
                    loading = true;
                }
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page resets to 1 with an emptied list so the reload starts from the top without
                // duplicates; a pending page loader and its loading row go with the old list.
                pageHandler.removeCallbacksAndMessages(null);
                page = 1;
                categories.clear();
                adapter.notifyDataSetChanged();
                loading = false;
                loadCategories();
                // The swipe spinner is dismissed at once rather than when the response arrives.
                refreshLayout.setRefreshing(false);
            }
        });

        retryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressBar.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                // With rows already shown, page is kept, so the retry asks again for the page that
                // failed; with none it starts from the first page.
                if (categories.size() == 0){
                    page = 1;
                }
                loadCategories();
            }
        });


        return view;
    }


}
