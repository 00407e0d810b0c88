/*
 * Hosts the caption, story, bio or hashtag section chosen by the "KEY" extra, which is compared
 * with four title string resources. The key picks the toolbar title, which pages the
 * CaptionPagerAdapter gets, and whether the bottom navigation is made visible: the hashtag key
 * yields two pages (categories and saved) with a relabelled bottom bar, and every other key yields
 * a single page. Bottom-bar taps move the ViewPager, and page changes in turn update the toolbar
 * title and which bottom-bar item is checked, so selection is driven from the pager.
 */
package com.syrelin.quickboost.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.adapters.CaptionPagerAdapter;
import app.hashtag.ui.BiosFragment;
import app.hashtag.ui.CategoriesFragment;
import app.hashtag.ui.HashtagCategoryFragment;
import app.hashtag.ui.SavedHashtagFragment;
import app.hashtag.ui.StoryCaptionFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.syrelin.quickboost.R;
import com.syrelin.quickboost.utils.CustomTypefaceSpan;

public class CaptionMainActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public ViewPager viewPager;
    public BottomNavigationView bottomNavigation;

    /**
     * Raw "KEY" extra, read in onCreate and again on every page change; it is dereferenced without
     * a null check, so the extra is expected to be present.
     */
    public String categoryKey;

    /**
     * Bottom-bar item whose checked state onPageSelected changed most recently.
     */
    public MenuItem selectedMenuItem;

    /**
     * Toolbar title built from the key and styled with the bold typeface span.
     */
    public SpannableString titleSpan;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caption_main);

        toolbar = findViewById(R.id.toolbar);
        viewPager = findViewById(R.id.viewpager);
        bottomNavigation = findViewById(R.id.navigation);


        Intent intent = getIntent();
        categoryKey = intent.getStringExtra("KEY");
        // Each branch compares against the string resource text, so the caller must send exactly
        // that text for a title to be built.
        if (categoryKey != null) {
            if (categoryKey.equals(getResources().getString(R.string.title_caption))) {
                titleSpan = new SpannableString(getResources().getString(R.string.title_caption));
            } else if (categoryKey.equals(getResources().getString(R.string.title_story))) {
                titleSpan = new SpannableString(getResources().getString(R.string.title_story));
            } else if (categoryKey.equals(getResources().getString(R.string.title_coolbios))) {
                titleSpan = new SpannableString(getResources().getString(R.string.title_coolbios));
            } else if (categoryKey.equals(getResources().getString(R.string.title_hash))) {
                titleSpan = new SpannableString(getResources().getString(R.string.title_hash));
            }
        }

        Typeface fontRegular = Typeface.createFromAsset(this.getAssets(),
                "fonts/GoogleSans-Bold.ttf");

        // The span covers the whole title, from 0 to its length, and SPAN_EXCLUSIVE_EXCLUSIVE
        // keeps it from spreading over text inserted at either end.
        titleSpan.setSpan(new CustomTypefaceSpan(fontRegular), 0, titleSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        toolbar.setTitle(titleSpan);
        setSupportActionBar(toolbar);

        toolbar.setNavigationIcon(R.drawable.ic_back);

        // A zero inset places the title right next to the back icon instead of after the default
        // gap.
        toolbar.setContentInsetStartWithNavigation(0);

        toolbar.setTitleTextColor(Color.WHITE);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        Menu menu = bottomNavigation.getMenu();

        // Only the hashtag section uses the bottom bar; its categories and favorites items get
        // hashtag icons and bold titles for categories and collections.
        if (categoryKey.equals(getResources().getString(R.string.title_hash))) {

            bottomNavigation.setVisibility(View.VISIBLE);

            menu.findItem(R.id.navigation_categories).setIcon(R.drawable.ic_cat_hash);
            SpannableString s = new SpannableString(getResources().getString(R.string.title_categories));
            s.setSpan(new CustomTypefaceSpan(fontRegular), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            menu.findItem(R.id.navigation_categories).setTitle(s);

            menu.findItem(R.id.navigation_favorites).setIcon(R.drawable.ic_hashtag_fav);
            SpannableString hash = new SpannableString(getResources().getString(R.string.title_collections));
            hash.setSpan(new CustomTypefaceSpan(fontRegular), 0, hash.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            menu.findItem(R.id.navigation_favorites).setTitle(hash);

        }


        //Bottom navigation item selection listener
        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {

                // Each case returns false, which leaves the bar's own highlighting alone; the
                // checked item is set instead by onPageSelected when setCurrentItem changes the
                // page.
                switch (item.getItemId()) {

                    case R.id.navigation_categories:
                        viewPager.setCurrentItem(0);
                        return false;
                    case R.id.navigation_favorites:
                        viewPager.setCurrentItem(1);
                        return false;
                    case R.id.navigation_saved:
                        viewPager.setCurrentItem(2);
                        return false;
                    default:
                        return false;
                }
            }
        });


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {


                Typeface fontRegular = Typeface.createFromAsset(getAssets(), "fonts/GoogleSans-Bold.ttf");

                boolean isHashKey = categoryKey.equals(getResources().getString(R.string.title_hash))
                        ? true : false;

                SpannableString sTitle = null;

                // Page 0 shows the hashtag title and any other page the collections title; only
                // the hashtag section has a second page, so a position above 0 arises only there.
                if (position == 0) {

                    sTitle = (isHashKey) ?
                            new SpannableString(getResources().getString(R.string.title_hash)) : null;
                } else {

                    sTitle = (isHashKey) ?
                            new SpannableString(getResources().getString(R.string.title_collections)) : null;
                }

                sTitle.setSpan(new CustomTypefaceSpan(fontRegular), 0, sTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                toolbar.setTitle(sTitle);


                // Item 0 is unchecked first, then the item at the page position is checked; for
                // example, swiping to page 1 unchecks item 0 and checks item 1.
                selectedMenuItem = bottomNavigation.getMenu().getItem(0);
                selectedMenuItem.setChecked(false);
                Log.d("page", "onPageSelected: " + position);
                selectedMenuItem = bottomNavigation.getMenu().getItem(position);
                selectedMenuItem.setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //Adding Adapter to ViewPager
        CaptionPagerAdapter pagerAdapter = new CaptionPagerAdapter(getSupportFragmentManager());

        // Pages are added in order, so index 0 is the first fragment and, for hashtags, index 1 is
        // SavedHashtagFragment; these indices match the setCurrentItem values used by the bottom
        // bar.
        Fragment fragment = null;

        if (categoryKey.equals(getResources().getString(R.string.title_caption))) {
            fragment = new CategoriesFragment();
            pagerAdapter.fragments.add(fragment);
        } else if (categoryKey.equals(getResources().getString(R.string.title_story))) {
            fragment = new StoryCaptionFragment();
            pagerAdapter.fragments.add(fragment);
        } else if (categoryKey.equals(getResources().getString(R.string.title_coolbios))) {
            fragment = new BiosFragment();
            pagerAdapter.fragments.add(fragment);
        } else if (categoryKey.equals(getResources().getString(R.string.title_hash))) {
            fragment = new HashtagCategoryFragment();
            pagerAdapter.fragments.add(fragment);

            fragment = new SavedHashtagFragment();
            pagerAdapter.fragments.add(fragment);
        }


        // The adapter is attached only after its fragment list is filled, so the pager sees the
        // final page count from the start.
        viewPager.setAdapter(pagerAdapter);
    }
}
