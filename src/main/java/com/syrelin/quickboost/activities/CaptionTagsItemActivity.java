/*
 * Lists captions for one subcategory, fetched page by page from the API, above a horizontal strip
 * of sibling subcategories to switch between. onCreate reads the name, subcategory list, icon and
 * extra category id from the intent, binds both lists to shared ArrayLists and calls loadCaptions.
 * Swipe refresh and subcategory taps clear the list and reset to page 1, the retry buttons only
 * hide their error layout, and all of them then call loadCaptions again. loadCaptions checks
 * connectivity, then appends results to captions or reveals one of three error layouts. A downward
 * scroll to the last caption adds a null placeholder row and sets loadingMore, which only a
 * non-empty response clears.
 */
package com.syrelin.quickboost.activities;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdSize;
import com.syrelin.quickboost.utils.AppUtils;

import app.adapters.CaptionAdapter;
import app.adapters.SubCategoryAdapter;
import app.ads.AdManager;
import app.listeners.RemoveLastTagTask;

import com.bumptech.glide.Glide;
import com.syrelin.quickboost.MyApplication;
import com.syrelin.quickboost.R;
import com.syrelin.quickboost.model.CaptionModel;
import com.syrelin.quickboost.model.SubCategoryModel;
import com.syrelin.quickboost.network.APIService;
import com.syrelin.quickboost.network.response.CaptionTagsResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.ArrayList;

public class CaptionTagsItemActivity extends AppCompatActivity implements SubCategoryAdapter.OnSubCategoryClickListener {

    public Toolbar toolbar;
    public ImageView icon;
    public ProgressBar progressBar;
    public TextView titleText;
    public LinearLayout noInternetLayout, serverErrorLayout, connectionErrorLayout;
    public Button retryButton, connRetryButton, wrongRetryButton;
    public TextView checkConnText, connErrText;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public ImageView scrollTopButton;
    public RecyclerView subCategoryList;
    public RelativeLayout adContainer;

    /**
     * categoryName stays empty when no "name" extra is given; iconUrl holds the image of the
     * subcategory currently shown.
     */
    public String categoryName = "", iconUrl;
    /**
     * categoryId is the subcategory currently shown and is sent with every request together with
     * extraCategoryId, which stays 0 unless the intent supplies "extra_category_id".
     */
    public int categoryId, extraCategoryId;
    public CaptionAdapter captionAdapter;
    public APIService apiService;
    /**
     * Replaced by the intent's list in onCreate before the strip adapter is built, so that adapter
     * holds the passed list.
     */
    public ArrayList<SubCategoryModel> subCategories = new ArrayList<>();
    /**
     * Shared with captionAdapter, so every change here must be followed by a notify call; a null
     * entry is the load-more placeholder.
     */
    public ArrayList<CaptionModel> captions = new ArrayList<>();
    public LinearLayoutManager layoutManager;
    /**
     * Holds the first visible position, used only to decide whether the scroll-to-top button is
     * shown.
     */
    public int lastVisibleItem;
    /**
     * One-based page sent to the API; set back to 1 whenever the list is cleared.
     */
    public int pageNumber = 1;
    /**
     * True from the moment a placeholder row is added until a response with data arrives; while it
     * is true, scrolling adds no further placeholder and leaves the scroll-to-top button alone.
     */
    public boolean loadingMore = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caption_tags_item);

        toolbar = findViewById(R.id.toolbar);
        icon = findViewById(R.id.ivicon);
        progressBar = findViewById(R.id.progressBar1);
        titleText = findViewById(R.id.tvtitle);
        noInternetLayout = findViewById(R.id.lloutinternet);
        serverErrorLayout = findViewById(R.id.lloutServerError);
        connectionErrorLayout = findViewById(R.id.lloutConneErr);
        retryButton = findViewById(R.id.btnretry);
        connRetryButton = findViewById(R.id.btnConnRetry);
        wrongRetryButton = findViewById(R.id.btnWrongRetry);
        checkConnText = findViewById(R.id.tvcheckconn);
        connErrText = findViewById(R.id.tvConneErr);
        recyclerView = findViewById(R.id.recyclerView);
        swipeRefresh = findViewById(R.id.swipe_refresh_layout);
        scrollTopButton = findViewById(R.id.fab_add);
        subCategoryList = findViewById(R.id.recyclerSubCatList);
        adContainer = findViewById(R.id.adContainer);

        setSupportActionBar(toolbar);

        // The action bar title is left empty because the name is shown in the separate titleText
        // view.
        getSupportActionBar().setTitle("");

        toolbar.setNavigationIcon(R.drawable.ic_back);

        toolbar.setContentInsetStartWithNavigation(0);

        toolbar.setTitleTextColor(Color.WHITE);


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //initializing APIService
        apiService = AppUtils.apiClient().create(APIService.class);

        AdManager.loadBanner(this, AdManager.bannerAdId,
                adContainer, AdSize.BANNER, AdManager.adUnitId);


        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            if (extras.containsKey("name")) {
                categoryName = extras.getString("name");
                titleText.setVisibility(View.VISIBLE);
                titleText.setText(categoryName);

                Typeface tf = MyApplication.getInstance().boldTypeface;
                titleText.setTypeface(tf);
            }

            if (extras.containsKey("subCategories")) {
                // Unchecked cast of the serialized list; its first entry becomes the initial
                // subcategory, so the list must not be empty.
                subCategories = (ArrayList<SubCategoryModel>) extras.getSerializable("subCategories");
                categoryId = subCategories.get(0).getId();
            }

            if (extras.containsKey("icon")) {
                iconUrl = extras.getString("icon");
                icon.setVisibility(View.VISIBLE);
                // The icon view is shown even when the URL is empty, but Glide is asked to load
                // only a non-empty URL.
                if (!TextUtils.isEmpty(iconUrl)) {
                    Glide.with(getApplicationContext()).load(iconUrl).into(icon);
                }
            }

            if (extras.containsKey("extra_category_id")) {
                extraCategoryId = extras.getInt("extra_category_id");
            }
        }

        // LinkMovementMethod makes links inside these error texts clickable, and the highlight
        // color tints a link while it is pressed.
        checkConnText.setMovementMethod(LinkMovementMethod.getInstance());
        checkConnText.setHighlightColor(getResources().getColor(R.color.colorPrimary));

        connErrText.setMovementMethod(LinkMovementMethod.getInstance());
        connErrText.setHighlightColor(getResources().getColor(R.color.colorPrimary));


        // A retry keeps the current page number and any captions already loaded, and hides only
        // its own error layout while the request runs.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                progressBar.setVisibility(View.VISIBLE);
                noInternetLayout.setVisibility(View.INVISIBLE);

                loadCaptions();
            }
        });

        connRetryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                progressBar.setVisibility(View.VISIBLE);
                connectionErrorLayout.setVisibility(View.INVISIBLE);

                loadCaptions();
            }
        });

        wrongRetryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                progressBar.setVisibility(View.VISIBLE);
                serverErrorLayout.setVisibility(View.INVISIBLE);

                loadCaptions();
            }
        });

        // The value 1 is LinearLayoutManager.VERTICAL, giving a vertical list that is not
        // reversed.
        layoutManager = new LinearLayoutManager(this, 1,
                false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        captionAdapter = new CaptionAdapter(this, captions);
        recyclerView.setAdapter(captionAdapter);


        LinearLayoutManager catLayoutManager = new LinearLayoutManager(
                this, LinearLayoutManager.HORIZONTAL, false);
        subCategoryList.setLayoutManager(catLayoutManager);
        SubCategoryAdapter subCategoryAdapter = new SubCategoryAdapter(this, subCategories);
        subCategoryAdapter.listener = this;
        subCategoryList.setAdapter(subCategoryAdapter);

        // The first load runs after both adapters are set, so the notifyDataSetChanged in the
        // response reaches an attached adapter.
        loadCaptions();

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {

                // Clearing and notifying before the request keeps old captions from mixing with
                // the page 1 results.
                captions.clear();

                progressBar.setVisibility(View.VISIBLE);
                connectionErrorLayout.setVisibility(View.GONE);
                serverErrorLayout.setVisibility(View.GONE);
                noInternetLayout.setVisibility(View.GONE);
                captionAdapter.notifyDataSetChanged();

                pageNumber = 1;
                loadCaptions();

                // The swipe spinner stops at once, and progressBar shows the load instead.
                swipeRefresh.setRefreshing(false);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Only downward scrolling (dy > 0) can trigger more loading or change the
                // scroll-to-top button.
                if (dy > 0) {

                    if (!loadingMore) {

                        if (layoutManager != null) {

                            // The end is reached when the last fully visible position equals
                            // captions.size() - 1; for example, with 10 captions that is position
                            // 9.
                            if (layoutManager.findLastCompletelyVisibleItemPosition() == captions.size() - 1) {

                                //Load more item
                                captions.add(null);
                                // The placeholder is now the last item, so its insertion is
                                // reported at getItemCount() - 1.
                                captionAdapter.notifyItemInserted(captionAdapter.getItemCount() - 1);

                                // RemoveLastTagTask is posted with this activity to run one second
                                // later on the main thread; loadingMore is set right after
                                // posting, so further scroll events in that second add no more
                                // placeholders.
                                new Handler().postDelayed(new RemoveLastTagTask(CaptionTagsItemActivity.this), 1000);
                                loadingMore = true;
                            }

                            lastVisibleItem = layoutManager.findFirstVisibleItemPosition();
                            // At a first visible position of 15 or less the button fades out, and
                            // above 15 it fades in; for example, at position 20 it appears.
                            if (lastVisibleItem <= 15) {
                                fadeOut(scrollTopButton, 200);
                            } else {
                                fadeIn(scrollTopButton, 200);
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });

        scrollTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Jumps to the top without smooth scrolling and hides the button with no fade.
                recyclerView.scrollToPosition(0);
                scrollTopButton.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onSubCategoryClick(View v, int pos) {

        // Tapping the subcategory already shown returns early, so it neither reloads nor counts
        // toward interstitial ads.
        if (categoryId == subCategories.get(pos).getId()) {
            return;
        }

        captions.clear();

        progressBar.setVisibility(View.VISIBLE);
        connectionErrorLayout.setVisibility(View.GONE);
        serverErrorLayout.setVisibility(View.GONE);
        noInternetLayout.setVisibility(View.GONE);
        scrollTopButton.setVisibility(View.GONE);
        captionAdapter.notifyDataSetChanged();

        categoryId = subCategories.get(pos).getId();
        titleText.setText(subCategories.get(pos).getName());
        iconUrl = subCategories.get(pos).getImage();
        // The image is resized to 48x48 pixels to fit the small toolbar icon.
        Glide.with(getApplicationContext()).load(iconUrl).override(48, 48).into(icon);

        pageNumber = 1;
        loadCaptions();


        // clickCount is a static counter in AdManager; when it is a multiple of adInterval an
        // interstitial is shown and the count is raised one extra time. For example, with
        // adInterval 3 and a start of 0, successive taps see counts 0, 2, 3, 5 and 6, so ads show
        // on the first, third and fifth tap.
        if (AdManager.clickCount % AdManager.adInterval == 0) {
            AdManager.showInterstitial(this, AdManager.interstitialAdId, AdManager.adUnitId);
            AdManager.clickCount++;
        }
        AdManager.clickCount++;
    }

    /**
     * Requests the current page for categoryId and extraCategoryId and appends it to captions; a
     * caller that wants a fresh list must clear captions and set pageNumber to 1 first.
     */
    public final void loadCaptions() {

        ConnectivityManager connMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = connMan.getActiveNetworkInfo();

        // isConnectedOrConnecting also accepts a network that is still coming up; with no active
        // network the request is skipped and the no-internet layout is shown.
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {

            apiService
                    .getCaptionsByCatSubId(10, this.pageNumber, extraCategoryId, categoryId)
                    .enqueue(new Callback<CaptionTagsResponse>() {
                        @Override
                        public void onResponse(Call<CaptionTagsResponse> call,
                                      Response<CaptionTagsResponse> response) {
                            // The spinner is hidden on every response, successful or not.
                            progressBar.setVisibility(View.GONE);

                            CaptionTagsResponse therapyListResponse = response.body();

                            if (response.isSuccessful() && therapyListResponse != null) {

                                // Only a non-empty page clears loadingMore; an empty page leaves
                                // it true and just shows a toast.
                                if (therapyListResponse.getData().size() > 0) {
                                    captions.addAll(therapyListResponse.getData());
                                    captionAdapter.notifyDataSetChanged();
                                    loadingMore = false;
                                } else {
                                    Toast.makeText(CaptionTagsItemActivity.this, "Data not found!", Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                // An error status or a null body shows the server error layout,
                                // and captions already loaded stay in the list.
                                serverErrorLayout.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onFailure(Call<CaptionTagsResponse> call, Throwable t) {

                            progressBar.setVisibility(View.GONE);

                            // NetworkErrorException and SocketTimeoutException lead to the
                            // connection error layout, ParseException and UnknownHostException to
                            // the server error layout, and any other Exception to a toast with its
                            // message; a Throwable that is not an Exception only hides the
                            // spinner.
                            if (t instanceof NetworkErrorException) {
                                connectionErrorLayout.setVisibility(View.VISIBLE);
                            } else if (t instanceof ParseException) {
                                serverErrorLayout.setVisibility(View.VISIBLE);
                            } else if (t instanceof SocketTimeoutException) {
                                connectionErrorLayout.setVisibility(View.VISIBLE);
                            } else if (t instanceof UnknownHostException) {
                                serverErrorLayout.setVisibility(View.VISIBLE);
                            } else if (t instanceof Exception) {
                                Toast.makeText(CaptionTagsItemActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                            }


                        }
                    });

        } else {
            progressBar.setVisibility(View.GONE);
            noInternetLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fades a view in only if it is hidden. It is made VISIBLE before the animation starts, since
     * a view that is not visible is not drawn and its animation would never run.
     */
    public final void fadeIn(final View v, long duration) {

        if (v.getVisibility() == View.GONE || v.getVisibility() == View.INVISIBLE) {

            final Animation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(duration);
            animation.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {

                }

                public void onAnimationRepeat(Animation animation) {

                }

                public void onAnimationEnd(Animation animation) {
                    v.setVisibility(View.VISIBLE);
                }
            });
            v.setVisibility(View.VISIBLE);
            v.startAnimation(animation);
        }
    }

    /**
     * Fades a view out only while it is VISIBLE and sets it to GONE when the animation ends, which
     * frees its layout space and lets the hidden check in fadeIn pass next time; until then it
     * still reads as VISIBLE, so a second fadeOut during the fade restarts the animation.
     */
    public final void fadeOut(final View v, long duration) {

        if (v.getVisibility() == View.VISIBLE) {
            final Animation animation = new AlphaAnimation(1.0f, 0.0f);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(duration);
            animation.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {

                }

                public void onAnimationRepeat(Animation animation) {

                }

                public void onAnimationEnd(Animation animation) {
                    v.setVisibility(View.GONE);
                }
            });
            v.startAnimation(animation);
        }
    }
}
