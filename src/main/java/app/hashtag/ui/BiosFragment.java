/*
 * Shows a scrolling list of bios fetched from the API twenty at a time, with pull-to-refresh,
 * endless scrolling, a no-internet panel with retry, a back-to-top button and a banner ad. The
 * bios list and the page and loading fields are shared state: BioAdapter renders the list, and
 * BiosLoadMoreTask advances page, removes the trailing null placeholder and calls loadBios(true).
 * Loading starts in onCreateView. Refresh and retry clear the list before reloading, and a
 * downward scroll that fully shows the last row queues the next page one second later.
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

import app.adapters.BioAdapter;
import app.ads.AdManager;

import com.syrelin.quickboost.utils.AppUtils;

import com.syrelin.quickboost.R;
import com.syrelin.quickboost.model.BiosModel;
import com.syrelin.quickboost.network.APIService;
import com.syrelin.quickboost.network.response.BiosResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

public class BiosFragment extends Fragment {

    public RecyclerView recyclerView;
    public BioAdapter adapter;
    public SwipeRefreshLayout swipeRefresh;
    public LinearLayout noInternetLayout;
    public ImageView fabAdd;
    public TextView checkConnectionText;
    public Button retryButton;
    public LinearLayoutManager layoutManager;
    /**
     * page is the 1-based page number sent with the next request; scrollPosition is the first
     * visible row seen during the latest downward scroll.
     */
    public int page = 1, scrollPosition;
    /**
     * Passed to BioAdapter, so every change here must be followed by a notify call; a null entry
     * is the loading row shown while the next page is pending.
     */
    public ArrayList<BiosModel> bios = new ArrayList<>();
    /**
     * True from the start of a fetch, or from queueing a load-more, until a callback or the
     * offline branch clears it; while set, scrolling adds no placeholder.
     */
    public boolean loading = false;
    public APIService apiService;

    //Ads
    public RelativeLayout adContainer;

    public BiosFragment() {
        //Empty Constructor needed for creating new Instance of a Fragment
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cool_bios, container, false);

        recyclerView = view.findViewById(R.id.recyclerViewBios);
        swipeRefresh = view.findViewById(R.id.swipeToRefreshBio);
        noInternetLayout = view.findViewById(R.id.lloutinternet);
        fabAdd = view.findViewById(R.id.fab_add);
        checkConnectionText = view.findViewById(R.id.tvcheckconn);
        retryButton = view.findViewById(R.id.btnretry);
        adContainer = view.findViewById(R.id.adContainer);

        // Retrofit service built from the shared client; each loadBios call enqueues one request
        // on it.
        apiService = AppUtils.apiClient().create(APIService.class);

        AdManager.loadBanner(getActivity(), AdManager.bannerAdId, adContainer, com.google.android.gms.ads.AdSize.BANNER, AdManager.adUnitId);

        // Makes links in the connection hint tappable, with the primary color as the press
        // highlight.
        checkConnectionText.setMovementMethod(LinkMovementMethod.getInstance());
        checkConnectionText.setHighlightColor(getResources().getColor(R.color.colorPrimary));
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry empties the list but leaves page as it was, so it asks again for the page
                // last requested rather than page 1.
                bios.clear();
                adapter.notifyDataSetChanged();
                loadBios(false);
            }
        });

        getActivity();
        // vertical, not reversed
        layoutManager = new LinearLayoutManager(getActivity(), 1, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter = new BioAdapter(
                getActivity(),
                bios);
        recyclerView.setAdapter(adapter);

        // First fetch; mute is false so the refresh spinner shows while it runs.
        loadBios(false);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets page to 1 so the list is rebuilt from the first page rather than
                // appended to.
                bios.clear();
                page = 1;
                adapter.notifyDataSetChanged();
                loadBios(false);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls count, so neither the load-more trigger nor the fab reacts
                // when the user scrolls up.
                if (dy > 0 && !loading && layoutManager != null) {
                    int position = layoutManager.findLastCompletelyVisibleItemPosition();
                    // Example: with 20 bios, a fully visible row 19 adds a null at index 20; one
                    // second later BiosLoadMoreTask removes it and requests page 2. Setting
                    // loading right away stops more placeholders being added during that second.
                    if (position == bios.size() - 1) {
                        bios.add(null);
                        adapter.notifyItemInserted(adapter.getItemCount() - 1);

                        new Handler().postDelayed(new BiosLoadMoreTask(BiosFragment.this), 1000);
                        loading = true;
                    }
                    scrollPosition = layoutManager.findFirstVisibleItemPosition();
                    // The fab stays hidden while the first visible row is 0 to 15 and fades in
                    // once row 16 or later is at the top.
                    if (scrollPosition <= 15) {
                        fadeOut(fabAdd, 200);
                    } else {
                        fadeIn(fabAdd, 200);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });

        fabAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps to the top without animation and hides the fab at once instead of fading
                // it.
                recyclerView.scrollToPosition(0);
                fabAdd.setVisibility(View.GONE);
            }
        });

        return view;
    }

    /**
     * Fetches 20 bios for the current page and appends them; it never clears the list, so callers
     * that restart must clear bios first. mute true skips the refresh spinner, so a load-more
     * shows progress only through its placeholder row.
     */
    public final void loadBios(boolean mute) {
        // A BiosLoadMoreTask that falls due after the screen was left has nothing to load into.
        if (getActivity() == null) {
            return;
        }
        noInternetLayout.setVisibility(View.GONE);
        loading = true;
        if (!mute) swipeRefresh.setRefreshing(true);

        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A network that is still connecting counts as connected; with no active network no
        // request is sent and the panel is shown instead.
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();

        if (isConnected) {
            apiService.getRandomBios(20, page)
                    .enqueue(new Callback<BiosResponse>() {
                        @Override
                        public void onFailure(Call<BiosResponse> call, Throwable t) {
                            // Both callbacks clear loading first, so after an error the next
                            // scroll to the end can queue another page.
                            loading = false;
                            swipeRefresh.setRefreshing(false);
                            // Only this exact message shows the no-internet panel; other failures
                            // show their message in a toast while the screen is open.
                            if ("NoConnectionError".equals(t.getLocalizedMessage())) {
                                noInternetLayout.setVisibility(View.VISIBLE);
                            } else if (getActivity() != null) {
                                Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onResponse(Call<BiosResponse> call, Response<BiosResponse> response) {
                            loading = false;
                            swipeRefresh.setRefreshing(false);
                            BiosResponse body = response.body();
                            // A failed response, a null body or an empty page leaves the list
                            // unchanged; loading is still cleared above, so reaching the end again
                            // queues the page after.
                            if (response.isSuccessful() && body != null && body.getData().size() > 0) {
                                // Appends after the existing rows; on a load-more the placeholder
                                // was already removed before this request was made.
                                bios.addAll(body.getData());
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
        } else {
            loading = false;
            swipeRefresh.setRefreshing(false);
            noInternetLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fades a visible view from opaque to transparent over duration milliseconds and sets it GONE
     * when the animation ends. A view that is not VISIBLE is left alone, so repeated scroll events
     * do not restart the fade.
     */
    public final void fadeOut(final View view, long duration) {
        if (view.getVisibility() == View.VISIBLE) {
            Animation fadeIn = new AlphaAnimation(1.0f, 0.0f);
            fadeIn.setInterpolator(new AccelerateInterpolator());
            fadeIn.setDuration(duration);

            fadeIn.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationEnd(Animation animation) {
                    view.setVisibility(View.GONE);
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationStart(Animation animation) {
                }
            });

            view.startAnimation(fadeIn);
        }
    }

    /**
     * Counterpart of fadeOut: animates alpha from 0 to 1 over duration milliseconds with an
     * accelerating curve.
     */
    public final void fadeIn(final View view, long duration) {
        // Runs only when hidden, so a view that is already showing is not faded again. The view is
        // made visible before the animation starts, since a hidden view's animation never runs.
        if (view.getVisibility() == View.GONE || view.getVisibility() == View.INVISIBLE) {
            Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            fadeIn.setInterpolator(new AccelerateInterpolator());
            fadeIn.setDuration(duration);

            fadeIn.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationEnd(Animation animation) {
                    view.setVisibility(View.VISIBLE);
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationStart(Animation animation) {
                }
            });

            view.setVisibility(View.VISIBLE);
            view.startAnimation(fadeIn);
        }
    }
}
