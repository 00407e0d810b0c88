/*
 * Turns the text typed into a search field into a list of styled variants and shows them in a
 * vertical RecyclerView, along with a banner ad, a clear button and a paste button. onCreate wires
 * the views, builds the adapter over fontResults and then calls generateFonts once, so the adapter
 * must exist before any generation runs. Each later change to the field's text, whether typed,
 * cleared or pasted, reaches generateFonts through applyInput. generateFonts rebuilds fontResults
 * from scratch and notifies the adapter. The field starts with its cursor and soft keyboard hidden
 * and shows them once tapped or filled.
 */
package com.syrelin.quickboost.activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.text.util.TextUtils2;
import app.adapters.CoolFontAdapter;
import app.ads.AdManager;
import app.main.core.utils.FontTable;

import com.google.android.gms.ads.AdSize;

import com.syrelin.quickboost.R;
import com.syrelin.quickboost.utils.CustomTypefaceSpan;

import java.util.ArrayList;

public class CoolfontActivity extends AppCompatActivity {
    public CoolFontAdapter adapter;
    public SpannableString title;
    /**
     * Holds one converted string per style, in style order; it is cleared and refilled on every
     * generateFonts call and is the list handed to the adapter.
     */
    public ArrayList<String> fontResults = new ArrayList<>();
    public RelativeLayout adContainer;
    /**
     * May be null; the paste handler checks it before reading.
     */
    public ClipboardManager clipboardManager;
    public RecyclerView fontList;

    /**
     * Builds one converted copy of word for each style index k. For each k it rebuilds the table
     * of alphabets: 5 single adds, 16 groups of 4 and 2 more give 5 + 64 + 2 = 71, matching the
     * loop bound. It then splits alphabet k into single characters and substitutes them for
     * FontTable.keys by position. The adapter must already be set, since it is notified on each
     * iteration.
     */
    public final void generateFonts(String word) {
        // Starts empty, so a new word replaces rather than extends the previous results; after the
        // loop the list has 71 entries.
        fontResults.clear();
        for (int k = 0; k < 71; k++) {
            // One alphabet per font style, its characters in the order of FontTable.keys
            ArrayList<String> fonts = new ArrayList<>();
            fonts.add("");
            fonts.add("");
            fonts.add("");
            fonts.add("");
            fonts.add("");
            TextUtils2.addAll(fonts,
                    "",
                    "",
                    "",
                    "");
            TextUtils2.addAll(fonts,
                    "",
                    "",
                    "",
                    "\u24d0\u24d1\u24d2\u24d3\u24d4\u24d5\u24d6\u24d7\u24d8\u24d9\u24da\u24db\u24dc\u24dd\u24de\u24df\u24e0\u24e1\u24e2\u24e3\u24e4\u24e5\u24e6\u24e7\u24e8\u24e9\u2460\u2461\u2462\u2463\u2464\u2465\u2466\u2467\u2468\u24ea");
            TextUtils2.addAll(fonts,
                    "",
                    "",
                    "\uff41\uff42\uff43\uff44\uff45\uff46\uff47\uff48\uff49\uff4a\uff4b\uff4c\uff4d\uff4e\uff4f\uff50\uff51\uff52\uff53\uff54\uff55\uff56\uff57\uff58\uff59\uff5a\uff11\uff12\uff13\uff14\uff15\uff16\uff17\uff18\uff19\uff10",
                    "");
            TextUtils2.addAll(fonts,
                    "",
                    "",
                    "",
                    "");
            TextUtils2.addAll(fonts,
                    "",
                    "",
                    "",
                    "");
            TextUtils2.addAll(fonts,
                    "",
                    "",
                    "",
                    "");
            TextUtils2.addAll(fonts,
                    "",
                    "",
                    "",
                    "");
            TextUtils2.addAll(fonts,
                    "",
                    "",
                    "",
                    "");
            TextUtils2.addAll(fonts,
                    "",
                    "",
                    "",
                    "");
            TextUtils2.addAll(fonts,
                    "",
                    "",
                    "",
                    "");
            TextUtils2.addAll(fonts,
                    "",
                    "",
                    "",
                    "");
            TextUtils2.addAll(fonts,
                    "",
                    "",
                    "",
                    "");
            TextUtils2.addAll(fonts, "",
                    "",
                    "",
                    "");
            TextUtils2.addAll(fonts,
                    "",
                    "",
                    "",
                    "");
            TextUtils2.addAll(fonts,
                    "",
                    "",
                    "",
                    "");
            TextUtils2.addAll(fonts,
                    "",
                    "",
                    "",
                    "");
            fonts.add("");
            fonts.add("");
            // Splitting on an empty pattern gives one piece per char, so glyphs[i] is the
            // replacement for FontTable.keys[i]; the alphabet must split into at least
            // FontTable.keys.length pieces, or fontValues.get(i) below throws.
            String[] glyphs = fonts.get(k).split("");
            ArrayList<String> fontValues = new ArrayList<>();
            for (int i1 = 0; i1 < glyphs.length; i1++) {
                fontValues.add(glyphs[i1]);
            }
            // Folds only uppercase characters to lowercase and keeps the length, so "Ab" and "ab"
            // convert identically.
            StringBuilder convertedWord = new StringBuilder(word);
            for (int i = 0; i < word.length(); i++) {
                char c = convertedWord.charAt(i);
                if (Character.isUpperCase(c))
                    convertedWord.setCharAt(i, Character.toLowerCase(c));
            }
            String convertedString = convertedWord.toString();
            // Replaces keys in table order on the already-converted string, so text produced for
            // an earlier key is searched again by each later key; for example, if keys[0] is "a",
            // then "aa" becomes two copies of glyphs[0] before keys[1] is tried.
            for (int i = 0; i < FontTable.keys.length; i++) {
                convertedString.contains(FontTable.keys[i]);
                convertedString = convertedString.replace(FontTable.keys[i], fontValues.get(i));
            }
            TextUtils2.format(word, "  ").append(glyphs.length).append("  ").append(convertedString);
            // Appended once per k, so entry k of fontResults is style k.
            fontResults.add(convertedString);
            // Runs inside the loop, so the adapter is told of a change after each of the 71
            // appends.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coolfont);
        adContainer = findViewById(R.id.adContainer);
        clipboardManager = (ClipboardManager) getSystemService("");
        title = new SpannableString(getResources().getString(R.string.title_coolfont));
        Typeface typeface = Typeface.createFromAsset(getAssets(), "");
        // The span covers the whole title, from 0 to its length.
        title.setSpan(new CustomTypefaceSpan(typeface), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setContentInsetStartWithNavigation(0);
        // -1 as an ARGB colour int is 0xFFFFFFFF, opaque white.
        toolbar.setTitleTextColor(-1);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Typeface typeface2 = Typeface.createFromAsset(getAssets(), "");
        final EditText searchField = findViewById(R.id.edttxt);
        searchField.setTypeface(typeface2);
        // The cursor stays hidden until the field is tapped or holds text.
        searchField.setCursorVisible(false);
        AdManager.loadBanner(this, AdManager.bannerAdId, adContainer, AdSize.BANNER, AdManager.adUnitId);
        fontList = findViewById(R.id.rvFontList);
        fontList.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        fontList.setLayoutManager(mLayoutManager);
        // The adapter must be created before generateFonts runs two lines down, because
        // generateFonts notifies it.
        adapter = new CoolFontAdapter(this, fontResults);
        fontList.setAdapter(adapter);
        // Fills the list once at start-up, so it is not empty before any input.
        generateFonts("");
        // Keeps the keyboard closed on entry; the click listener below switches it to visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        searchField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                searchField.setCursorVisible(true);
                searchField.setHint("");
            }
        });
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text regenerates from the field's current content and returns early,
                // leaving the keyboard mode alone. Empty text regenerates with no input, hides the
                // cursor and falls through to hide the keyboard. A null sequence reaches only the
                // keyboard step.
                if (s != null) {
                    if (s.length() > 0) {
                        applyInput(CoolfontActivity.this, searchField.getText().toString());
                        searchField.setCursorVisible(true);
                        return;
                    } else {
                        applyInput(CoolfontActivity.this, "");
                        searchField.setCursorVisible(false);
                        searchField.setHint("");
                    }
                }
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        LinearLayout dlt = findViewById(R.id.llClear);
        dlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Regenerates before clearing the field, then hides the cursor and closes the
                // keyboard using the field's window token.
                applyInput(CoolfontActivity.this, "");
                searchField.getText().clear();
                searchField.setCursorVisible(false);
                searchField.setHint("");
                InputMethodManager imm = (InputMethodManager) getSystemService("");
                imm.hideSoftInputFromWindow(searchField.getWindowToken(), 0);
            }
        });
        LinearLayout paste = findViewById(R.id.llPaste);
        paste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null clipboard manager or an empty clipboard leaves the field unchanged;
                // appended text changes the field, so the text watcher regenerates the list.
                CharSequence clip = clipboardManager != null ? clipboardManager.getText() : null;
                if (clip != null) {
                    searchField.append(clip);
                }
            }
        });
    }

    /**
     * Static entry point used by the listeners; it only forwards to generateFonts on the given
     * activity.
     */
    public static void applyInput(CoolfontActivity coolfontActivity, String p) {
        coolfontActivity.generateFonts(p);
    }
}
