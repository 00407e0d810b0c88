/*
 * Lists every hashtag sub-category fetched from the server and lets the user narrow the list by
 * typing. loadSubCategories asks for ascending order through Retrofit, appends the results to
 * subCategories (the same list the adapter was built with) and notifies the adapter. Failures show
 * the error layout, whose retry calls loadSubCategories again. Every text change passes the query
 * and the full list to the adapter's filter. The activity registers itself as the adapter's
 * listener and toggles the error layout in onEmptyStateChanged.
 */
package com.syrelin.quickboost.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.google.android.gms.ads.AdSize;
import com.syrelin.quickboost.utils.AppUtils;

import app.adapters.SubCategoryAdapter2;
import app.ads.AdManager;

import com.syrelin.quickboost.MyApplication;
import com.syrelin.quickboost.R;
import com.syrelin.quickboost.model.HashtagSubCategoryModel;
import com.syrelin.quickboost.network.APIService;
import com.syrelin.quickboost.network.response.HashtagSubCategoryResponse;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HashtagAllSubCategoryActivity extends AppCompatActivity implements SubCategoryAdapter2.ItemListener {

    public ProgressBar progressBar;
    public ConstraintLayout errorLayout;
    public TextView retryView,errorTitleView,titleView;
    public EditText searchEditText;
    public FastScrollRecyclerView recyclerView;
    public APIService apiService;
    public SubCategoryAdapter2 adapter;
    /**
     * Shared with the adapter from construction and filled only by loadSubCategories, which
     * appends without clearing; a second successful load would therefore duplicate entries.
     */
    public ArrayList<HashtagSubCategoryModel> subCategories = new ArrayList<>();
    public ImageView clearButton;
    public Toolbar toolbar;
    public RelativeLayout adContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hashtag_all_sub_category);

        recyclerView = findViewById(R.id.recyclerAllCategory);
        progressBar = findViewById(R.id.progressLoadData);
        searchEditText = findViewById(R.id.edtSearch);
        toolbar = findViewById(R.id.toolbar);
        titleView = findViewById(R.id.txtMainTitle);
        clearButton = findViewById(R.id.imgClear);
        errorLayout = findViewById(R.id.clError);
        errorTitleView = findViewById(R.id.txtErrorTitle);
        retryView = findViewById(R.id.txtRetry);
        adContainer = findViewById(R.id.adContainer);

        // Must exist before loadSubCategories runs later in onCreate.
        apiService = AppUtils.apiClient().create(APIService.class);

        // Ads
        AdManager.loadBanner(this, AdManager.bannerAdId, adContainer, AdSize.BANNER, AdManager.adUnitId);

        MyApplication myApplication = new MyApplication();
        myApplication = MyApplication.getInstance();
        titleView.setTypeface(myApplication.boldTypeface);
        titleView.setText("All");

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");

        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setContentInsetStartWithNavigation(0);
        // -1 is 0xFFFFFFFF, opaque white.
        toolbar.setTitleTextColor(-1);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });



        adapter = new SubCategoryAdapter2(getApplicationContext(),subCategories);
        // 1 is LinearLayoutManager.VERTICAL; false keeps the list in normal, unreversed order.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The complete loaded list goes to the filter on every change. Clearing the field
                // passes "".
                adapter.filter(charSequence.toString(),subCategories);

                // The clear button is shown only while the field holds text.
                if (charSequence.toString().length()>0)
                {
                    clearButton.setVisibility(View.VISIBLE);
                }else {
                    clearButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Called after the adapter is attached, so the response callback can notify it.
        loadSubCategories();

        retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restores the loading state before the request; the error layout stays hidden
                // until the next result decides it.
                progressBar.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                loadSubCategories();
            }
        });

        // Makes the adapter's empty-state callbacks reach onEmptyStateChanged below.
        adapter.listener = this;

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing fires onTextChanged with empty text, which refilters and hides this
                // button.
                searchEditText.getText().clear();
            }
        });

    }

    public final void loadSubCategories()
    {
        Map<String,Object> param = new HashMap<>();
        // The only parameter sent; it asks the server for ascending order.
        param.put("order_by","asc");

        apiService.getHashtagSubCategories(param).enqueue(new Callback<HashtagSubCategoryResponse>() {
            @Override
            public void onFailure(Call<HashtagSubCategoryResponse> call, Throwable t) {
                // Reached when no HTTP response arrived, such as with no network. Progress is
                // hidden and retry is offered.
                t.printStackTrace();

                progressBar.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                errorTitleView.setText("No Internet Connection");
                retryView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(Call<HashtagSubCategoryResponse> call, Response<HashtagSubCategoryResponse> response) {
                progressBar.setVisibility(View.GONE);

                HashtagSubCategoryResponse hashtagSubCategoryResponse = response.body();

                // An HTTP error status or a missing body leads to the generic error. A successful
                // but empty list only shows a toast and leaves the error layout hidden.
                if (response.isSuccessful() && hashtagSubCategoryResponse != null) {

                    if (hashtagSubCategoryResponse.getData().size()>0) {
                        subCategories.addAll(hashtagSubCategoryResponse.getData());
                        adapter.notifyDataSetChanged();
                    }else {
                        Toast.makeText(getApplicationContext(),"No Data Found",Toast.LENGTH_SHORT).show();
                    }

                }else {
                    errorLayout.setVisibility(View.VISIBLE);
                    errorTitleView.setText("Something Went Wrong");
                    retryView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onEmptyStateChanged(boolean toHide) {
        // true hides the error layout; false shows it with "No category found". Retry is hidden
        // here, unlike on the load-error paths, which show it.
        if (toHide)
            errorLayout.setVisibility(View.GONE);
        else
        {
            errorLayout.setVisibility(View.VISIBLE);
            errorTitleView.setText("No category found");
            retryView.setVisibility(View.GONE);
        }

    }
}
