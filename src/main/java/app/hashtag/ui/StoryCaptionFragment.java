/*
 * Shows a feed of story captions fetched twenty per page from the API that grows as the user
 * scrolls down. Scrolling to the last fully visible row adds a null loading row and posts a
 * StoryPageLoader, which a second later advances page and calls loadStories(true). loadStories
 * checks the network first, shows the no-internet panel when offline and appends each non-empty
 * page to stories, the list the adapter shares. The loading flag blocks new pages while a request
 * or a pending loader is in flight. The same scroll listener fades in a jump-to-top button once
 * the first visible row passes 15.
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
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.StoryCaptionAdapter;
import app.ads.AdManager;

import com.syrelin.quickboost.utils.AppUtils;

import com.syrelin.quickboost.R;
import com.syrelin.quickboost.model.StoryCaptionModel;
import com.syrelin.quickboost.network.APIService;
import com.syrelin.quickboost.network.response.StoryCaptionResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

public class StoryCaptionFragment extends Fragment {

    public RecyclerView storyList;
    public StoryCaptionAdapter storyAdapter;
    public LinearLayoutManager layoutManager;
    /**
     * Shared with the adapter; a null entry is the loading row added by the scroll listener and
     * removed by StoryPageLoader.
     */
    public ArrayList<StoryCaptionModel> stories = new ArrayList<>();
    public SwipeRefreshLayout refreshLayout;
    public LinearLayout noInternetLayout;
    public Button retryButton;
    public TextView checkConnText;
    public APIService apiService;
    public RelativeLayout adContainer;
    public  ImageView addButton;
    /**
     * page is the next page to request and only StoryPageLoader advances it; firstVisiblePosition
     * is written only by the scroll listener.
     */
    public int page = 1, firstVisiblePosition;
    public boolean loading = false;


    /**
     * isScrolling is true for a page requested from the scroll path, which has its own loading
     * row, so the pull-to-refresh spinner shows only for the other calls.
     */
    public final void loadStories(final boolean isScrolling){
        // A StoryPageLoader that falls due after the screen was left has nothing to load into.
        if (getActivity() == null) {
            return;
        }
        noInternetLayout.setVisibility(View.GONE);
        // Set before the connectivity check; the offline branch and both callbacks set it back to
        // false.
        loading = true;
        if (!isScrolling) {
            refreshLayout.setRefreshing(true);
        }
        ConnectivityManager cm = (ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network, or one that is neither connected nor connecting, counts as offline
        // and skips the request.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        if (isConnected){
            apiService.getRandomStoryCaption(20, page).enqueue(new Callback<StoryCaptionResponse>() {
                @Override
                public void onResponse(Call<StoryCaptionResponse> call, Response<StoryCaptionResponse> response) {
                    // The flag and spinner are reset first, so any response, an error status
                    // included, ends the load.
                    loading = false;
                    refreshLayout.setRefreshing(false);
                    final StoryCaptionResponse responseBody = response.body();
                    if (response.isSuccessful() && responseBody != null) {
                        // An empty page or an unsuccessful status changes nothing beyond stopping
                        // the spinner.
                        if (responseBody.getData().size() > 0){
                            stories.addAll(responseBody.getData());
                            storyAdapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onFailure(Call<StoryCaptionResponse> call, Throwable t) {
                    loading = false;
                    refreshLayout.setRefreshing(false);
                    // Only a failure whose message is exactly "NoConnectionError" shows the
                    // no-internet panel; any other is shown as a toast while the screen is open.
                    if ("NoConnectionError".equals(t.getLocalizedMessage())){
                        noInternetLayout.setVisibility(View.VISIBLE);
                    }else if (getActivity() != null) {
                        Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }else {
            loading = false;
            refreshLayout.setRefreshing(false);
            noInternetLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void fadeIn(final View view, long duration) {
        // Only fades in a hidden view; it is made visible before the animation starts, since a
        // view that is not visible is not drawn and its animation would never run.
        if (view.getVisibility() == View.GONE || view.getVisibility() == View.INVISIBLE) {
            AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(duration);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    view.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            view.setVisibility(View.VISIBLE);
            view.startAnimation(animation);
        }
    }

    /**
     * Runs only on a visible view, which stays visible while it fades and is set to GONE only when
     * the animation ends, so a second call during the fade starts another one.
     */
    public final void fadeOut(final View view, long duration) {
        if (view.getVisibility() == View.VISIBLE) {
            AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(duration);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    view.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            view.startAnimation(animation);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_story_home, container, false);
        storyList = (RecyclerView) view.findViewById(R.id.recylcerStorycaption);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeContainer);
        noInternetLayout = (LinearLayout) view.findViewById(R.id.lloutinternet);
        addButton = (ImageView) view.findViewById(R.id.fab_add);
        checkConnText = (TextView) view.findViewById(R.id.tvcheckconn);
        retryButton = (Button) view.findViewById(R.id.btnretry);
        adContainer = (RelativeLayout) view.findViewById(R.id.adContainer);

        apiService = AppUtils.apiClient().create(APIService.class);

        AdManager.loadBanner(getActivity(), AdManager.bannerAdId, adContainer, com.google.android.gms.ads.AdSize.BANNER, AdManager.adUnitId);

        // LinkMovementMethod makes links in the text respond to taps, and the highlight color is
        // what a tapped link shows.
        checkConnText.setMovementMethod(LinkMovementMethod.getInstance());
        checkConnText.setHighlightColor(getResources().getColor(R.color.colorPrimary));

        // Retry empties the list but keeps page as it is, so it asks again for the current page.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stories.clear();
                storyAdapter.notifyDataSetChanged();
                loadStories(false);
            }
        });

        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        storyList.setLayoutManager(layoutManager);
        storyList.setItemAnimator(new DefaultItemAnimator());
        storyAdapter = new StoryCaptionAdapter(getActivity(), stories);
        storyList.setAdapter(storyAdapter);

        // The first page is requested as soon as the views and adapter exist.
        loadStories(false);

        // Page goes back to 1 once the list is emptied; a StoryPageLoader still pending then finds
        // no loading row and does nothing.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                stories.clear();
                page = 1;
                storyAdapter.notifyDataSetChanged();
                loadStories(false);
            }
        });

        storyList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
               if (dy > 0) { // only while scrolling down
                   // Both the paging and the button fade are evaluated only on a downward scroll
                   // while no page is loading.
                   if (!loading) {
                       if (layoutManager != null) {
                           // For example, with 20 stories the next page is queued once position 19
                           // is fully visible.
                           if (layoutManager.findLastCompletelyVisibleItemPosition() == stories.size() - 1) {
                               stories.add(null);
                               storyAdapter.notifyItemInserted(storyAdapter.getItemCount() - 1);
                               // A new Handler runs the loader after one second; it is not kept
                               // anywhere, and StoryPageLoader itself checks that the loading row
                               // is still there.
                               Handler h = new Handler();
                               final StoryPageLoader p = new StoryPageLoader(StoryCaptionFragment.this);
                               h.postDelayed(p, 1000);
                               loading = true;
                           }
                           firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();

                           // The button is hidden while the first visible row is 0 to 15 and faded
                           // in beyond that; scrolling up never changes it.
                           if (firstVisiblePosition <= 15){
                               fadeOut(addButton, 200);
                           }else{
                               fadeIn(addButton, 200);
                           }
                       }
                   }
               }
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps straight to the first row and hides the button at once, without a fade.
                storyList.scrollToPosition(0);
                addButton.setVisibility(View.GONE);

            }
        });


        return view;
    }
}
