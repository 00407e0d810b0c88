/*
 * Shows the sub-categories of one hashtag category in a horizontal strip and the hashtags of the
 * chosen sub-category as swipeable ViewPager pages, with one HashtagChipFragment per hashtag.
 * loadSubCategories fetches sub-categories page by page through APIService and appends them to the
 * list the strip adapter shares; after the first page it makes the first sub-category current and
 * calls loadHashtags. loadHashtags rebuilds the pages list that TagsPagerAdapter also holds. Chip
 * fragments report taps back through onTagSelected and onTagUnselected into selectedTags, which
 * the option bar copies, shares, select-alls or saves as a collection in the database. After the
 * pages first animate in, a chain of one-time tips runs, each gated by a boolean preference.
 */
package com.syrelin.quickboost.activities;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.syrelin.quickboost.utils.AppUtils;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import app.data.tables.CollectionEntity;
import app.data.tables.FavoriteHashtagEntity;
import app.hashtag.ui.HashtagChipFragment;
import app.adapters.SubCategoryAdapter3;
import app.adapters.TagsPagerAdapter;
import app.listeners.TabAnimatorListener;
import app.listeners.TabScrollUpdateListener;
import app.listeners.ShowTipsTask;
import app.ads.AdManager;
import app.hashtag.core.utils.PrefsManager;
import app.hashtag.core.utils.ViewAnimationEndListener;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.syrelin.quickboost.MyApplication;
import com.syrelin.quickboost.R;
import com.syrelin.quickboost.model.HashtagModel;
import com.syrelin.quickboost.model.HashtagSubCategoryModel;
import com.syrelin.quickboost.network.APIService;
import com.syrelin.quickboost.network.response.HashtagSubCategoryResponse;
import com.syrelin.quickboost.network.response.HashtagSubCategoryTagsResponse;
import com.syrelin.quickboost.utils.DigitTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Implements both listener interfaces so the strip adapter reports sub-category taps and every
 * chip fragment reports tag taps straight back into this activity's state.
 */
public class HashtagSubCategoryAndTagsActivity extends AppCompatActivity
        implements SubCategoryAdapter3.SubCategorySelectListener, HashtagChipFragment.TagListener {

    public Toolbar toolbar;

    public TextView txtMainTitle, txtPageCount, txtHintDes, txtErrorTitle, txtRetry, txtOkay, txtTitle, txtCancel, txtSave;
    public ImageView imgSelection, imgSwipeTip, imgSubCategoryTip;
    public ConstraintLayout clAnim, clPageCount, clError, clOptions, clSelectAll, clFav;
    public ConstraintLayout clCopyToClip, clInstagram, clShare, clTipsLayer, clList;
    public AppCompatSpinner spinnerSavedList;
    public View viewBack;
    public View view, viewOptions, viewDisablePage, viewTips, viewTips2;
    public RecyclerView recyclerSubCategory;
    public LinearLayout clBottomSheet;
    /**
     * Read from clBottomSheet's CoordinatorLayout params at the end of onCreate, so it is null
     * before that point; the save-collection sheet uses it.
     */
    public BottomSheetBehavior<LinearLayout> bottomSheetBehavior;
    public ViewPager viewPager;
    public ProgressBar progressLoadData;
    /**
     * Built over the same subCategories list object, so adding to that list and calling notify is
     * enough to update the strip.
     */
    public SubCategoryAdapter3 subCategoryAdapter;

    /**
     * Filled from the intent extras in onCreate; with no extras, the name stays null and the id
     * stays 0.
     */
    public String categoryName;
    public int categoryId;
    /**
     * Set only when the launching intent carries the from-all key; in that mode the strip is
     * hidden and the hashtags for the passed sub-category load directly.
     */
    public boolean isFromAll;
    /**
     * Keeps the strip's scroll listener from starting a second load-more while one is waiting or
     * running. Every outcome of loadSubCategories except an empty successful page sets it back to
     * false, so an empty load-more page leaves it true and no further load-more starts.
     */
    public boolean isLoadingMore;
    public PrefsManager prefs;

    public APIService apiService;
    public DigitTextView txtCount;
    public View viewDisable;
    public EditText edtEnterSearch;
    public RelativeLayout adContainer;
    public ImageView imgTips;
    public TagsPagerAdapter tagsPagerAdapter;

    /**
     * Stays 0 until the from-all extra or the first sub-category page sets it; loadHashtags
     * records this value before each request and drops an answer if it has changed by the time the
     * answer arrives.
     */
    public int subCategoryId = 0;
    /**
     * Can briefly hold a trailing null entry while the load-more delay runs; the entry is removed
     * before the next page is requested.
     */
    public ArrayList<HashtagSubCategoryModel> subCategories = new ArrayList<>();
    /**
     * The same list object is given to TagsPagerAdapter, so clearing it and calling
     * notifyDataSetChanged empties the pager.
     */
    public ArrayList<HashtagChipFragment> pages = new ArrayList<>();
    public ArrayList<HashtagModel> hashtags = new ArrayList<>();

    /**
     * Holds each tag at most once, because onTagSelected checks contains first; it spans every
     * page of the current sub-category and is cleared when another sub-category is chosen.
     */
    public ArrayList<String> selectedTags = new ArrayList<>();
    /**
     * allSelected holds the result of the page's selectTags call and the select-all toggle, while
     * isAllSelected holds the adapter's check state and picks the icon after a page change.
     */
    public boolean allSelected = false;
    public boolean isAllSelected = false;
    public int pageNumber = 0;
    /**
     * The next sub-category page to ask for; it starts at 1 and moves on only after a non-empty
     * page, so a failed or retried request asks for the same page again.
     */
    public int subCategoryPage = 1;
    public boolean isSwipeTipPending;

    /**
     * Step of the option-bar tips walk: steps 1 to 4 move the pointer one tab to the right, and
     * any later step closes the tips.
     */
    public int tipStep = 1;
    /**
     * Set once the option bar is measured: tabWidth is a fifth of its width and halfIconWidth is
     * half the pointer icon's width. The pointer sits under tab k at (tabWidth / 2 -
     * halfIconWidth) + tabWidth * k.
     */
    public float tabWidth;
    public float halfIconWidth;
    /**
     * A single animator is reused for the swipe tip; its isRunning check stops a second call from
     * restarting it halfway through.
     */
    public ValueAnimator tipsAnimator = new ValueAnimator();

    public HashtagSubCategoryAndTagsActivity() {
        new HashMap<>();
    }

    /**
     * Shows the position as "n/total" for 1.5 seconds, e.g. the third of five pages reads "3/5".
     * With one page or none, nothing is shown.
     */
    public static void showPageCount(HashtagSubCategoryAndTagsActivity context, int pageNumber) {
        if (context.tagsPagerAdapter.getCount() > 1) {
            context.clPageCount.setVisibility(View.VISIBLE);
            context.txtPageCount.setText((pageNumber + "/" + context.tagsPagerAdapter.getCount()));
            AppUtils.hideAfter(context.clPageCount, 1500L);
        }
    }

    /**
     * Static and given the activity explicitly, so posted tasks and listeners can call it. Until
     * the sub-category tip preference is stored, and never in from-all mode, it fades the tip icon
     * in over 500 ms and posts ShowTipsTask after 300 ms. Once that tip is done, it runs the swipe
     * tip instead, but only while the pager has more than two child views.
     */
    public static void showSubCategoryTips(HashtagSubCategoryAndTagsActivity context) {
        if (!context.prefs.getBoolean("is_sub_category_tips", false) && !context.isFromAll) {
            context.imgSubCategoryTip.setVisibility(View.GONE);
            View tips = context.imgSubCategoryTip;
            if (tips.getVisibility() == View.GONE ||
                    tips.getVisibility() == View.INVISIBLE) {
                Animation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
                fadeInAnimation.setInterpolator(new AccelerateInterpolator());
                fadeInAnimation.setDuration(500);
                fadeInAnimation.setAnimationListener(new ViewAnimationEndListener(tips));
                tips.startAnimation(fadeInAnimation);
            }

            context.recyclerSubCategory.scrollTo(150, 0);
            new Handler().postDelayed(new ShowTipsTask(context), 300);
        } else if (context.viewPager.getChildCount() > 2) {
            context.showSwipeTips(true);
        }
    }

    /**
     * Reveals freshly built hashtag pages with a fade, then slides the option bar up and, once the
     * bar is laid out, measures the tab sizes for the tips pointer. With no pages it shows the
     * error layer and hides the pager instead.
     */
    public void showHashtagPages() {
        if (pages.size() > 0) {
            clError.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            tagsPagerAdapter.notifyDataSetChanged();

            viewPager.invalidate();
            viewPager.destroyDrawingCache();
            // Keeping every page within the offscreen limit keeps every page's fragment view
            // alive, so the select-all and page-change handlers act on fragments that still have
            // views.
            viewPager.setOffscreenPageLimit(pages.size());

            progressLoadData.setVisibility(View.GONE);
            // Stays invisible until the fade's onAnimationStart sets it visible, so the pager is
            // never drawn at full opacity before the fade begins.
            viewPager.setVisibility(View.INVISIBLE);

            int duration = 300;

            AnimationSet translateSet = new AnimationSet(true);

            // Fades the pager in from fully transparent over 300 ms; the AnimationSet around it
            // holds only this one animation.
            Animation fadeOutAnimation = new AlphaAnimation(0.0f, 1.0f);
            fadeOutAnimation.setDuration(duration);
            fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    viewPager.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    // Only the first page exists on screen once the fade ends, so the counter
                    // shows 1 of the total.
                    showPageCount(HashtagSubCategoryAndTagsActivity.this, 1);

                    clOptions.setVisibility(View.INVISIBLE);
                    viewOptions.setVisibility(View.INVISIBLE);

                    // Slides the bar up from 200 px below its place over duration / 3, which is
                    // 100 ms with integer division; fillAfter keeps it at its end position.
                    Animation clOptionsAnim = new TranslateAnimation(
                            0, 0, 200, 0);
                    clOptionsAnim.setDuration(duration / 3);
                    clOptionsAnim.setRepeatCount(0);
                    clOptionsAnim.setInterpolator(new AccelerateDecelerateInterpolator());
                    clOptionsAnim.setFillAfter(true);

                    clOptionsAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            clOptions.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            ViewTreeObserver vto = clOptions.getViewTreeObserver();
                            // Hiding and then showing the bar requests a new layout pass, so the
                            // global layout listener added next fires with measured widths.
                            clOptions.setVisibility(View.GONE);
                            clOptions.setVisibility(View.VISIBLE);
                            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    // The listener removes itself on its first call, so the
                                    // measuring and the tip start run once per layout request; the
                                    // removal method got its current name at API 16, and older
                                    // releases only have the other name.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                        clOptions.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    } else {
                                        clOptions.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                    }

                                    // getMeasuredWidth() / 5 is integer division before the float
                                    // store, e.g. a 1003 px bar gives tabWidth 200. With a 40 px
                                    // icon, halfIconWidth is 20 and the pointer starts at 200 / 2
                                    // - 20 = 80 px.
                                    tabWidth = clOptions.getMeasuredWidth() / 5;
                                    halfIconWidth = imgTips.getMeasuredWidth() / 2;

                                    ObjectAnimator animation = ObjectAnimator.ofFloat(imgTips, "translationX", new float[]{(tabWidth / 2) - halfIconWidth});
                                    // A 5 ms animation puts the pointer under the first tab almost
                                    // at once, before the tips layer zooms in.
                                    animation.setDuration(5);
                                    animation.start();

                                    // Once the option-bar tips walk has stored its preference, the
                                    // tips move straight on to the sub-category tip; otherwise the
                                    // tips layer opens on the first tab with the select-all hint.
                                    if (prefs.getBoolean("is_options_tips", false)) {
                                        showSubCategoryTips(HashtagSubCategoryAndTagsActivity.this);
                                    } else {
                                        clTipsLayer.setVisibility(View.VISIBLE);
                                        viewTips.setVisibility(View.VISIBLE);
                                        viewTips2.setVisibility(View.VISIBLE);
                                        txtHintDes.setText("Select All Tags");
                                        Animation zoomInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
                                        clTipsLayer.startAnimation(zoomInAnimation);
                                        viewTips.startAnimation(zoomInAnimation);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });

                    viewOptions.setVisibility(View.VISIBLE);
                    viewOptions.startAnimation(clOptionsAnim);
                    clOptions.startAnimation(clOptionsAnim);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            translateSet.addAnimation(fadeOutAnimation);
            viewPager.startAnimation(translateSet);

        } else {
            clError.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hashtag_sub_category_and_tags);

        toolbar = findViewById(R.id.toolbar);
        txtMainTitle = findViewById(R.id.txtMainTitle);
        // The view is looked up by its layout id exactly as that id is spelled.
        imgSelection = findViewById(R.id.imgSelation);

        imgSwipeTip = findViewById(R.id.imgSwipeTip);
        imgSwipeTip.setVisibility(View.GONE);

        clAnim = findViewById(R.id.clAnim);
        clAnim.setVisibility(View.GONE);

        clPageCount = findViewById(R.id.clPageCount);
        clPageCount.setVisibility(View.GONE);
        txtPageCount = findViewById(R.id.txtPageCount);

        imgSubCategoryTip = findViewById(R.id.imgSubcategoryTip);
        txtHintDes = findViewById(R.id.txtHintDes);

        clError = findViewById(R.id.clError);
        clError.setVisibility(View.GONE);
        txtErrorTitle = findViewById(R.id.txtErrorTitle);
        txtRetry = findViewById(R.id.txtRetry);
        viewBack = findViewById(R.id.viewBack);
        view = findViewById(R.id.view);
        viewOptions = findViewById(R.id.viewOptions);
        clOptions = findViewById(R.id.clOptions);

        viewDisablePage = findViewById(R.id.disableViewPage);
        viewTips = findViewById(R.id.viewTips);
        viewTips2 = findViewById(R.id.viewTips2);
        recyclerSubCategory = findViewById(R.id.recyclerSubCategory);
        clSelectAll = findViewById(R.id.clSelectAll);
        txtCount = findViewById(R.id.txtCount);
        viewPager = findViewById(R.id.viewPager);
        clFav = findViewById(R.id.clFav);
        clCopyToClip = findViewById(R.id.clCopytoClip);
        clInstagram = findViewById(R.id.clInstagram);
        clShare = findViewById(R.id.clShare);
        progressLoadData = findViewById(R.id.progressLoadData);
        viewDisable = findViewById(R.id.viewDisable);
        imgTips = findViewById(R.id.imgTips);
        clTipsLayer = findViewById(R.id.clTipsLayer);
        txtOkay = findViewById(R.id.txtOkay);

        clBottomSheet = findViewById(R.id.ClBottomSheet);
        txtTitle = findViewById(R.id.txtTitle);
        edtEnterSearch = findViewById(R.id.edtEnterSearch);
        txtCancel = findViewById(R.id.txtCancel);
        txtSave = findViewById(R.id.txtSave);
        clList = findViewById(R.id.clList);
        spinnerSavedList = findViewById(R.id.spinnerSavedList);
        adContainer = findViewById(R.id.adContainer);

        // Builds the Retrofit APIService from the client that AppUtils provides; both load methods
        // send their requests through it.
        apiService = AppUtils.apiClient().create(APIService.class);
        prefs = new PrefsManager(this);
        AdManager.loadBanner(HashtagSubCategoryAndTagsActivity.this,
                AdManager.bannerAdId,
                adContainer,
                com.google.android.gms.ads.AdSize.BANNER,
                AdManager.adUnitId);

        // The sub-category id is read only together with the from-all flag; on the normal path
        // subCategoryId stays 0 until the first sub-category page arrives.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            categoryId = bundle.getInt("extra_category_id");
            categoryName = bundle.getString("extra_category_name");
            if (bundle.containsKey("extra_is_from_all")) {
                isFromAll = bundle.getBoolean("extra_is_from_all");
                subCategoryId = bundle.getInt("extra_subcategory_id");
            }
        }

        new MyApplication();
        Typeface typefaceBold = MyApplication.getInstance().boldTypeface;
        txtMainTitle.setTypeface(typefaceBold);
        txtMainTitle.setText(categoryName);
        // The toolbar must be installed as the action bar before getSupportActionBar is used on
        // the next line, or that call returns null.
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setTitleTextColor(-1);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View clickedView) {
                onBackPressed();
            }
        });

        // Gives the adapter the shared list, three background drawables and this activity as the
        // tap listener.
        subCategoryAdapter = new SubCategoryAdapter3(this, subCategories, getSubCategoryBackgrounds(), this);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerSubCategory.setLayoutManager(linearLayoutManager);
        recyclerSubCategory.setItemAnimator(new DefaultItemAnimator());
        recyclerSubCategory.setAdapter(subCategoryAdapter);

        tagsPagerAdapter = new TagsPagerAdapter(getSupportFragmentManager(), pages);
        viewPager.setAdapter(tagsPagerAdapter);
        // With this off, the pager does not restore saved state from its parent; its pages are
        // always rebuilt from a new network load.
        viewPager.setSaveFromParentEnabled(false);

        // From-all mode hides the strip and loads the hashtags of the passed sub-category; the
        // normal mode first fetches sub-category page 1, marked as the first load.
        if (isFromAll) {
            recyclerSubCategory.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
            loadHashtags();
        } else {
            loadSubCategories(true);
        }

        // Each tap on the tips button moves the pointer one tab along and swaps in the hint for
        // that tab. Example with tabWidth 200 and halfIconWidth 20: at tipStep 2 the pointer goes
        // to 80 + 200 * 2 = 480 px and tipStep becomes 3.
        txtOkay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {

                // Default target is the last tab; only the closing branch keeps it, so the pointer
                // stays on the last tab while the layer zooms out.
                ObjectAnimator animation = ObjectAnimator.ofFloat(imgTips, "translationX", new float[]{((tabWidth / 2) - halfIconWidth) + (tabWidth * 4)});

                String hintText = "";
                if (tipStep == 1) {
                    hintText = "Copy tag & open Instagram";

                    animation = ObjectAnimator.ofFloat(imgTips, "translationX", new float[]{((tabWidth / 2) - halfIconWidth) + (tabWidth * 1)});
                    tipStep++;
                } else if (tipStep == 2) {
                    hintText = "Copy selected tags";

                    animation = ObjectAnimator.ofFloat(imgTips, "translationX", new float[]{((tabWidth / 2) - halfIconWidth) + (tabWidth * 2)});
                    tipStep++;
                } else if (tipStep == 3) {
                    hintText = "Share selected tags";

                    animation = ObjectAnimator.ofFloat(imgTips, "translationX", new float[]{((tabWidth / 2) - halfIconWidth) + (tabWidth * 3)});
                    tipStep++;
                } else if (tipStep == 4) {
                    hintText = "Create tags collection";
                    txtOkay.setText("Done");
                    ObjectAnimator animation2 = ObjectAnimator.ofFloat(imgTips, "translationX", new float[]{((tabWidth / 2) - halfIconWidth) + (tabWidth * 4)});
                    animation = animation2;
                    tipStep++;

                    // The preference is stored when the last hint is shown, before the closing
                    // tap, so leaving the screen at this point still counts the walk as seen.
                    prefs.putBoolean("is_options_tips", true);

                } else {
                    // Closing step: zooms the layer out, hides it 200 ms later and hands over to
                    // the sub-category tip. The hint text here is empty, so the label goes blank
                    // during the fade.
                    Animation zoomOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
                    clTipsLayer.startAnimation(zoomOutAnimation);
                    viewTips.startAnimation(zoomOutAnimation);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            clTipsLayer.setVisibility(View.GONE);
                            viewTips.setVisibility(View.GONE);
                            viewTips2.setVisibility(View.GONE);
                            showSubCategoryTips(HashtagSubCategoryAndTagsActivity.this);
                        }
                    }, 200);
                }

                // Runs 250 ms out and 250 ms back because of one reverse repeat, and the text is
                // swapped in onAnimationRepeat, at the point where the label is fully transparent.
                Animation animationFadeOut = new AlphaAnimation(1.0f, 0.0f);
                animationFadeOut.setDuration(250);
                animationFadeOut.setRepeatCount(1);
                animationFadeOut.setRepeatMode(Animation.REVERSE);
                // A final copy is needed because the listener is an anonymous class and cannot
                // capture the reassigned local hintText.
                final String finalHintText = hintText;
                animationFadeOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                        txtHintDes.setText(finalHintText);
                    }
                });
                txtHintDes.startAnimation(animationFadeOut);

                animation.setDuration(250);
                animation.start();
            }
        });

        txtRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                clError.setVisibility(View.GONE);

                // The load that failed is the one tried again: the first sub-category page, the
                // current sub-category's hashtags (pages cleared, or opened from "all"), or the
                // next sub-category page.
                if (isFromAll || subCategories.size() > 0 && pages.size() == 0) {
                    loadHashtags();
                } else {
                    // Passes true only while no sub-category has loaded yet, so a retry of the
                    // first page shows the spinner and later picks the first sub-category.
                    loadSubCategories(subCategories.size() == 0);
                }
            }
        });

        clCopyToClip.setOnClickListener(new View.OnClickListener() {
            public void onClick(View clickedView) {
                Context context = getApplicationContext();

                AppUtils.copyTags(context, selectedTags, clickedView);
            }
        });

        // Copies the selected tags, then opens the app named by the package in the launch intent.
        // Each tag is followed by one space, e.g. ["#a", "#b"] becomes "#a #b ".
        clInstagram.setOnClickListener(new View.OnClickListener() {
            public void onClick(View clickedView) {
                Context context = getApplicationContext();
                ArrayList arrayList = selectedTags;
                int tagCount = arrayList.size();
                if (tagCount > 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    Iterator iterator = arrayList.iterator();

                    while (iterator.hasNext()) {
                        stringBuilder.append(iterator.next());
                        stringBuilder.append(" ");
                    }

                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);

                    String text = stringBuilder.toString();
                    // If no clipboard service is returned, nothing is copied and no "copied"
                    // message appears, but the app is still launched.
                    if (clipboard != null) {
                        ClipData clip = ClipData.newPlainText("HashTags", text);
                        clipboard.setPrimaryClip(clip);
                        AppUtils.showMessage(arrayList.size() + " Tags copied", clickedView);
                    }

                    // If the package is not installed, the store URI is tried first; when no
                    // activity handles it, the web page is opened instead. NEW_TASK is set because
                    // these intents start from the application context, not from an activity.
                    PackageManager pm = context.getPackageManager();
                    Intent intent = pm.getLaunchIntentForPackage("com.instagram.android");
                    if (intent != null) {
                        // The application exists
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        context.startActivity(intent);
                    } else {
                        try {
                            Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.instagram.android"));
                            marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(marketIntent);
                        } catch (ActivityNotFoundException e) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.instagram.android"));
                            browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(browserIntent);
                        }
                    }

                } else {
                    AppUtils.showMessage("Please select at least one tag", clickedView);
                }
            }
        });

        // Copies the selected tags the same way as the button above, then offers the same text to
        // the system share chooser.
        clShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View clickedView) {
                Context context = getApplicationContext();
                ArrayList arrayList = selectedTags;
                int tagCount = arrayList.size();
                if (tagCount > 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    Iterator iterator = arrayList.iterator();

                    while (iterator.hasNext()) {
                        stringBuilder.append(iterator.next());
                        stringBuilder.append(" ");
                    }

                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);

                    String text = stringBuilder.toString();
                    if (clipboard != null) {
                        ClipData clip = ClipData.newPlainText("HashTags", text);
                        clipboard.setPrimaryClip(clip);
                        AppUtils.showMessage(arrayList.size() + " Tags copied", clickedView);
                    }

                    // When the shared click counter is a multiple of adInterval, an interstitial
                    // is shown and the counter moves on by two; otherwise it moves on by one. This
                    // counter is the same one used by onSubCategorySelected.
                    if (AdManager.clickCount % AdManager.adInterval == 0) {
                        AdManager.showInterstitial(
                                context,
                                AdManager.interstitialAdId,
                                AdManager.adUnitId);
                        AdManager.clickCount += 1;
                    }
                    AdManager.clickCount += 1;

                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");

                    // Add data to the intent, the receiving app will decide
                    // what to do with it.
                    share.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                    share.putExtra(Intent.EXTRA_TEXT, text);

                    // The chooser is started from the application context, so it needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    Intent shareIntent = Intent.createChooser(share, "Share Tags with your friends");
                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(shareIntent);

                } else {
                    AppUtils.showMessage("Please select at least one tag", clickedView);
                }
            }
        });

        // Toggles selection on the current page only. When the page is already fully checked and
        // allSelected is true, that page's selection is cleared; otherwise every chip is selected
        // and reported through the page's listener.
        clSelectAll.setOnClickListener(new View.OnClickListener() {
            public void onClick(View clickedView) {
                // Zero duration makes the counter jump to each new total instead of animating
                // through every tag added in the loop.
                txtCount.setAnimationDuration(0);
                Drawable drawable;
                Resources resources;
                if (tagsPagerAdapter.getCheckState(viewPager.getCurrentItem()) && allSelected) {
                    tagsPagerAdapter.hashtagChipFragments.get(viewPager.getCurrentItem()).clearSelection(true);
                    allSelected = false;
                    resources = getResources();
                    drawable = resources.getDrawable(R.drawable.ic_select_inactive);
                } else {
                    HashtagChipFragment page = tagsPagerAdapter.hashtagChipFragments.get(viewPager.getCurrentItem());
                    for (int index = 0; index < page.tagNames.size(); index++) {
                        page.selectChip(index);
                        // The listener was set to this activity in loadHashtags, so each call goes
                        // to onTagSelected, which skips tags already in selectedTags.
                        page.listener.onTagSelected(page.tagNames.get(index));
                    }
                    allSelected = true;
                    resources = getResources();
                    drawable = resources.getDrawable(R.drawable.ic_select_all);
                }
                imgSelection.setImageDrawable(drawable);

                // viewDisable is hidden 100 ms after the tap, once the chip updates above have
                // been posted.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        viewDisable.setVisibility(View.GONE);
                    }
                }, 100);
            }
        });

        // Opens the save sheet only when at least one tag is selected. The Cancel and Save
        // listeners are set again on each open and replace the earlier ones.
        clFav.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View clickedView) {
                if (selectedTags.size() > 0) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

                    txtTitle.setText(
                            new StringBuilder("Save ")
                                    .append(selectedTags.size())
                                    .append(" Tags")
                                    .toString()
                    );

                    txtCancel.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View cancelView) {
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                        }
                    });

                    txtSave.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View saveView) {
                            // A name of at least one character is required; Save writes one
                            // collection row and then one favourite row per selected tag, each
                            // linked to the collection by its name string.
                            if (edtEnterSearch.getText() != null && edtEnterSearch.getText().toString().length() > 0) {
                                String searchTerm = edtEnterSearch.getText().toString();
                                CollectionEntity collectionEntity1 = new CollectionEntity();
                                collectionEntity1.name = searchTerm;
                                // A new collection row is written even when a collection with this
                                // name already exists: its id is one above every stored id.
                                for (CollectionEntity stored : new From<CollectionEntity>(new Select(new IProperty[0]), CollectionEntity.class).queryList()) {
                                    // Example: stored collection ids 2 and 5 give a new id of at
                                    // least 6, or the entity's own starting id if that is higher.
                                    collectionEntity1.id = Math.max(collectionEntity1.id, stored.id + 1);
                                }
                                collectionEntity1.save();
                                int firstTagId = 0;
                                for (FavoriteHashtagEntity stored : new From<FavoriteHashtagEntity>(new Select(new IProperty[0]), FavoriteHashtagEntity.class).queryList()) {
                                    // Example: stored tag ids 0, 3 and 7 give firstTagId 8, so
                                    // three selected tags are saved as 8, 9 and 10.
                                    firstTagId = Math.max(firstTagId, stored.id + 1);
                                }
                                for (int i = 0; i < selectedTags.size(); i++) {
                                    FavoriteHashtagEntity emp = new FavoriteHashtagEntity();
                                    // The ids follow the positions in selectedTags, after every
                                    // stored id, so no earlier tag row is rewritten.
                                    emp.id = firstTagId + i;
                                    emp.tagName = selectedTags.get(i);
                                    emp.collection = searchTerm;
                                    emp.save();
                                }

                                AppUtils.showMessage("Tags saved!", saveView);

                                // The keyboard is closed and the sheet hidden 50 ms after the
                                // saved message is posted.
                                new Handler()
                                        .postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                                imm.hideSoftInputFromWindow(saveView.getWindowToken(), 0);
                                                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                                            }
                                        }, 50);

                            } else {
                                AppUtils.showMessage("Please enter bunch name", saveView);
                            }
                        }
                    });

                    // The list of saved collections stays hidden unless at least one collection is
                    // stored; its entries are the stored names in query order, with a prompt
                    // inserted at index 0.
                    clList.setVisibility(View.GONE);
                    Select condition = new Select(new IProperty[0]);
                    List<CollectionEntity> collections = new From<CollectionEntity>(condition, CollectionEntity.class).queryList();
                    if (collections != null && collections.size() > 0) {
                        clList.setVisibility(View.VISIBLE);

                        final ArrayList<String> list = new ArrayList<>();
                        for (int i = 0; i < collections.size(); i++) {
                            list.add(collections.get(i).name);
                        }
                        list.add(0, "Select Collection");
                        ArrayAdapter<String> arrayAdapter = new ArrayAdapter(getApplicationContext(), R.layout.spinner_textview, list);
                        arrayAdapter.setDropDownViewResource(R.layout.spinner_selected_list);
                        spinnerSavedList.setAdapter(arrayAdapter);
                        spinnerSavedList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Index 0 is the prompt, and picking it does not touch the name
                                // field, so the spinner's first selection callback does not
                                // overwrite text already typed. Any other pick copies that
                                // collection's name into the field.
                                if (position != 0) {
                                    String str = list.get(position);
                                    Editable editable = Editable.Factory.getInstance().newEditable((CharSequence) str);
                                    edtEnterSearch.setText(editable);
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                    }
                } else {
                    AppUtils.showMessage("Please select at least one tag", clickedView);
                }
            }
        });

        // Load-more for the strip: when the last item is fully visible and no load is running, a
        // null entry is appended, and one second later it is removed and the next page is
        // requested.
        recyclerSubCategory.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (!isLoadingMore) {
                    if (linearLayoutManager != null && linearLayoutManager.findLastCompletelyVisibleItemPosition() == subCategories.size() - 1) {
                        isLoadingMore = true;
                        subCategories.add(null);
                        subCategoryAdapter.notifyItemInserted(subCategoryAdapter.getItemCount() - 1);

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                subCategories.remove(subCategoryAdapter.getItemCount() - 1);
                                subCategoryAdapter.notifyItemRemoved(subCategoryAdapter.getItemCount());

                                loadSubCategories(false);
                            }
                        }, 1000);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // ViewPager positions start at 0, while the counter starts at 1.
                int pageNumber = position + 1;
                showPageCount(HashtagSubCategoryAndTagsActivity.this, pageNumber);

                // Re-marks the shared selection on the newly shown page; the returned flag becomes
                // allSelected, and the adapter's check state chooses the select-all icon.
                allSelected = tagsPagerAdapter.hashtagChipFragments.get(position).selectTags(selectedTags);
                isAllSelected = tagsPagerAdapter.getCheckState(position);

                Resources resources = getResources();
                Drawable drawable;
                if (isAllSelected) {
                    drawable = resources.getDrawable(R.drawable.ic_select_all);
                } else {
                    drawable = resources.getDrawable(R.drawable.ic_select_inactive);
                }
                imgSelection.setImageDrawable(drawable);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The save sheet must sit directly in a CoordinatorLayout with a BottomSheetBehavior;
        // otherwise onCreate ends with an IllegalArgumentException.
        ViewGroup.LayoutParams params = clBottomSheet.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }

        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();

        if (!(behavior instanceof BottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
        }

        bottomSheetBehavior = (BottomSheetBehavior) behavior;

        // viewBack works as a backdrop: shown when the sheet is fully expanded and hidden when the
        // sheet is hidden, and left as it is in other states.
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View view, float slideOffset) {
            }

            @Override
            public void onStateChanged(View view, int newState) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    viewBack.setVisibility(View.VISIBLE);
                } else if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    viewBack.setVisibility(View.GONE);
                }
            }
        });
        // The sheet starts hidden and can be dismissed by dragging, since it is hideable.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheetBehavior.setHideable(true);
    }

    /**
     * Plays the swipe hint only until the swipe tip preference is stored. After 85 ms the hint
     * layer slides 300 px left over one second, with its icon hidden at 850 ms, while tipsAnimator
     * runs from 0 to -11 over 850 ms and drives the two pager listeners.
     */
    public final void showSwipeTips(boolean isAnimation) {
        if (!prefs.getBoolean("is_swip_tips", false)) {
            clAnim.setVisibility(View.VISIBLE);
            viewDisablePage.setVisibility(View.VISIBLE);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    imgSwipeTip.setVisibility(View.VISIBLE);

                    Animation animation1 = new TranslateAnimation(0, -300, 0, 0);
                    animation1.setDuration(1000);
                    animation1.setRepeatCount(0);
                    animation1.setFillAfter(true);

                    AppUtils.hideAfter(imgSwipeTip, 850L);
                    clAnim.startAnimation(animation1);
                }
            }, 85);

            ViewPager tabs = viewPager;
            if (!tipsAnimator.isRunning()) {
                // The pager animation starts only when the pager has more than one child view and
                // no earlier run is still going.
                if (tabs != null && tabs.getChildCount() > 1) {
                    tipsAnimator.removeAllUpdateListeners();
                    tipsAnimator.removeAllListeners();
                    tipsAnimator.setIntValues(0, -11);
                    tipsAnimator.setDuration(850);
                    tipsAnimator.setRepeatCount(0);
                    tipsAnimator.addUpdateListener(new TabScrollUpdateListener(HashtagSubCategoryAndTagsActivity.this, tabs));
                    tipsAnimator.addListener(new TabAnimatorListener(HashtagSubCategoryAndTagsActivity.this, tabs));
                    tipsAnimator.start();
                }
            }

            // After 1200 ms the hint snaps back over 10 ms and the hint plays once more with
            // isAnimation false, so no further return is scheduled. Only then is the preference
            // stored, which is why that second run still passes the check at the top.
            if (isAnimation) {
                // Slide the hint back and remember that the swipe tip was shown
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Animation animation1 = new TranslateAnimation(-300, 0, 0, 0);
                        animation1.setDuration(10);
                        animation1.setRepeatCount(0);
                        animation1.setFillAfter(true);
                        clAnim.startAnimation(animation1);

                        showSwipeTips(false);

                        prefs.putBoolean("is_swip_tips", true);
                    }
                }, 1200);
            }
        }
        viewDisablePage.setVisibility(View.GONE);
    }

    /**
     * Three backgrounds, which the strip adapter receives in this order.
     */
    private ArrayList<Integer> getSubCategoryBackgrounds() {
        ArrayList<Integer> backgrounds = new ArrayList<>();
        backgrounds.add(R.drawable.bg_subcategory_1);
        backgrounds.add(R.drawable.bg_subcategory_2);
        backgrounds.add(R.drawable.bg_subcategory_3);
        return backgrounds;
    }

    /**
     * Tapping the sub-category that is already current does nothing. Otherwise the selection,
     * counter and select-all icon are reset, and the new id is stored before loadHashtags, so any
     * answer still pending for the old id is dropped.
     */
    @Override
    public void onSubCategorySelected(int selectedId, int subCategoryPosition) {
        if (subCategoryId != selectedId) {
            recyclerSubCategory.scrollToPosition(subCategoryPosition);

            // A 25 ms duration makes the counter roll back to 0 quickly when switching
            // sub-categories.
            txtCount.setAnimationDuration(25);
            txtCount.setValue(0);
            selectedTags.clear();
            Drawable drawable = getResources().getDrawable(R.drawable.ic_select_inactive);
            imgSelection.setImageDrawable(drawable);

            progressLoadData.setVisibility(View.VISIBLE);

            subCategoryId = selectedId;
            loadHashtags();

            if (AdManager.clickCount % AdManager.adInterval == 0) {
                AdManager.showInterstitial(
                        HashtagSubCategoryAndTagsActivity.this,
                        AdManager.interstitialAdId,
                        AdManager.adUnitId
                );
                AdManager.clickCount += 1;
            }
            AdManager.clickCount += 1;
        }
    }

    @Override
    public void onTagSelected(String hashtag) {
        if (!selectedTags.contains(hashtag)) {
            selectedTags.add(hashtag);
            txtCount.setValue(selectedTags.size());
        }
    }

    /**
     * Requests the next sub-category page for this category, using the page counter. isFirst shows
     * the spinner and, after the strip slides in, selects the first sub-category.
     */
    public final void loadSubCategories(boolean isFirst) {
        if (isFirst) {
            progressLoadData.setVisibility(View.VISIBLE);
        }
        apiService.getSubCategoriesByCategoryId(10, subCategoryPage, "asc", "hashtags", categoryId)
                .enqueue(new Callback<HashtagSubCategoryResponse>() {
                    @Override
                    public void onResponse(Call<HashtagSubCategoryResponse> call, Response<HashtagSubCategoryResponse> response) {
                        // The spinner is hidden on any response, including load-more responses
                        // that never showed it.
                        progressLoadData.setVisibility(View.GONE);

                        HashtagSubCategoryResponse hashtagSubCategoryResponse = response.body();

                        if (response.isSuccessful() && hashtagSubCategoryResponse != null) {
                            if (hashtagSubCategoryResponse.getData().size() > 0) {
                                clError.setVisibility(View.GONE);
                                viewPager.setVisibility(View.VISIBLE);
                                subCategories.addAll(hashtagSubCategoryResponse.getData());
                                // Each successful page is added to the list. Then the strip slides
                                // in again; only the first page selects the first sub-category.
                                subCategoryAdapter.notifyDataSetChanged();

                                // The strip is hidden until the slide-in's onAnimationStart, so
                                // the appended items do not appear in place before sliding 250 ms
                                // down into view over 300 ms.
                                recyclerSubCategory.setVisibility(View.INVISIBLE);
                                view.setVisibility(View.INVISIBLE);

                                isLoadingMore = false;
                                subCategoryPage++;

                                int animationDuration = 300;
                                Animation slideDown = new TranslateAnimation(0, 0, -250, 0);
                                slideDown.setDuration(animationDuration);
                                slideDown.setRepeatCount(0);
                                slideDown.setInterpolator(new AccelerateDecelerateInterpolator());
                                slideDown.setFillAfter(true);
                                slideDown.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {
                                        recyclerSubCategory.setVisibility(View.VISIBLE);
                                        view.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        // On the first page, the first sub-category becomes
                                        // current only after the slide-in finishes, and its
                                        // hashtags are loaded then. A load-more page keeps the
                                        // current sub-category and its tags.
                                        if (isFirst) {
                                            subCategoryId = subCategories.get(0).getId();
                                            loadHashtags();
                                        }
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {
                                    }
                                });

                                recyclerSubCategory.startAnimation(slideDown);
                                view.startAnimation(slideDown);
                            } else if (!isLoadingMore) {
                                clError.setVisibility(View.VISIBLE);
                                txtErrorTitle.setText("No Data Found");
                            }
                        } else {
                            // A non-success status or a missing body shows the error layer; the
                            // retry button is not made visible on this path.
                            isLoadingMore = false;
                            clError.setVisibility(View.VISIBLE);
                            txtErrorTitle.setText("Something Went Wrong");
                        }
                    }

                    @Override
                    public void onFailure(Call<HashtagSubCategoryResponse> call, Throwable t) {
                        t.printStackTrace();

                        // Clearing the flag lets load-more try again on the next scroll, and the
                        // retry button asks for the same page because the counter did not advance.
                        isLoadingMore = false;
                        progressLoadData.setVisibility(View.GONE);

                        clError.setVisibility(View.VISIBLE);
                        txtErrorTitle.setText("No Internet Connection");
                        txtRetry.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Clears the current pages before the request, so a failed load leaves an empty pager instead
     * of stale pages. Each hashtag in the response becomes one page. An answer for a sub-category
     * that is no longer the current one is dropped.
     */
    public final void loadHashtags() {
        hashtags.clear();
        pages.clear();
        tagsPagerAdapter.notifyDataSetChanged();
        // Captured before the request so both callbacks can compare it with the sub-category that
        // is current when the answer arrives.
        final int requestedSubCategoryId = subCategoryId;

        apiService.getHashtagsByCatSubId(
                categoryId,
                subCategoryId)
                .enqueue(new Callback<HashtagSubCategoryTagsResponse>() {
                    @Override
                    public void onResponse(Call<HashtagSubCategoryTagsResponse> call, Response<HashtagSubCategoryTagsResponse> response) {
                        HashtagSubCategoryTagsResponse hashtagSubCategoryTagsResponse = response.body();
                        if (requestedSubCategoryId != subCategoryId) {
                            return;
                        }

                        if (response.isSuccessful() && hashtagSubCategoryTagsResponse != null) {
                            if (hashtagSubCategoryTagsResponse.getData().size() > 0) {
                                clError.setVisibility(View.GONE);
                                // Replaces what an earlier answer for this sub-category added.
                                hashtags.clear();
                                pages.clear();
                                hashtags.addAll(hashtagSubCategoryTagsResponse.getData());

                                // A page count equal to the hashtag count, e.g. four hashtags give
                                // four pages. Each page gets its model and this activity as its
                                // listener before it reaches the adapter.
                                for (int i = 0; i < hashtags.size(); i++) {
                                    HashtagChipFragment hc = new HashtagChipFragment();

                                    HashtagChipFragment page = new HashtagChipFragment();
                                    page.hashtagModel = (HashtagModel) hashtagSubCategoryTagsResponse.getData().get(i);
                                    page.listener = HashtagSubCategoryAndTagsActivity.this;
                                    pages.add(page);
                                }

                                // Fades the new pages in and starts the option-bar tips chain.
                                showHashtagPages();
                                // The swipe tip runs here only when there are more than two pages
                                // and isSwipeTipPending has been set.
                                if (pages.size() > 2) {
                                    if (isSwipeTipPending) {
                                        showSwipeTips(true);
                                    }
                                }
                            } else {
                                // An empty answer shows the error layer and a toast, and leaves
                                // the pager with the pages cleared before the request.
                                clError.setVisibility(View.VISIBLE);

                                Toast.makeText(HashtagSubCategoryAndTagsActivity.this, "No Data Found", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // A non-success status or a missing body hides the pager and offers a
                            // retry, which loadHashtags reruns because the pages list is empty.
                            clError.setVisibility(View.VISIBLE);
                            viewPager.setVisibility(View.GONE);

                            txtErrorTitle.setText("Something Went Wrong");
                            txtRetry.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Call<HashtagSubCategoryTagsResponse> call, Throwable t) {
                        t.printStackTrace();
                        // A failure for a sub-category that is no longer current is dropped after
                        // logging, so it cannot show an error over the newer load.
                        if (requestedSubCategoryId != subCategoryId) {
                            return;
                        }

                        clError.setVisibility(View.VISIBLE);
                        viewPager.setVisibility(View.GONE);

                        txtErrorTitle.setText("No Internet Connection");
                        txtRetry.setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    public void onTagUnselected(String hashtag) {
        if (selectedTags.contains(hashtag)) {
            selectedTags.remove(hashtag);
            txtCount.setValue(selectedTags.size());
        }
    }
}
