/*
 * Shows a caption editor whose toolbar title comes from the KEY extra in a bold asset font.
 * onCreate wires the convert button to a non-empty check that calls convertCaption. convertCaption
 * rewrites each line break with an invisible character before it, puts the result on the
 * clipboard, and confirms with a toast.
 */
package com.syrelin.quickboost.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager;

import com.google.android.gms.ads.AdSize;

import com.syrelin.quickboost.R;
import com.syrelin.quickboost.utils.CustomTypefaceSpan;

public class SpaceAdderActivity extends AppCompatActivity {

    /**
     * Holds the KEY extra, which is used only as the toolbar title.
     */
    public String caption="";
    public EditText captionInput;
    public CardView convertButton;
    public RelativeLayout adContainer;

    /**
     * The regex tries \r\n first, so a CR LF pair counts as one break, not two. Each break becomes
     * U+2063 (invisible separator) followed by \n, so a\r\nb becomes a, U+2063, a newline, then b.
     * The toast shows even when no clipboard service was returned.
     */
    public void convertCaption(String text){
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("instagram_caption", text.replaceAll("\\r\\n|\\r|\\n", '\u2063' + "\n"));
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(clip);
        }
        Toast.makeText(this, getString(R.string.converted_message), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_space_adder);
        adContainer = findViewById(R.id.adContainer);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        if (getIntent()!=null){
            caption = getIntent().getStringExtra("KEY");
            SpannableString ss = new SpannableString(caption);
            // The span runs from 0 to the title's length, so every character of the title uses the
            // asset font.
            ss.setSpan(new CustomTypefaceSpan(Typeface.createFromAsset(getAssets(), "fonts/GoogleSans-Bold.ttf")), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            toolbar.setTitle(ss);
            toolbar.setNavigationIcon(R.drawable.ic_back);
            toolbar.setContentInsetStartWithNavigation(0);
            toolbar.setTitleTextColor(Color.WHITE);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
        AdManager.loadBanner(this, AdManager.bannerAdId, adContainer, AdSize.BANNER, AdManager.adUnitId);
        captionInput = findViewById(R.id.editCaption);
        convertButton = findViewById(R.id.buttonConvert);
        convertButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isEmpty checks only for zero length, so input made only of spaces or line breaks
                // passes and is converted.
                if (TextUtils.isEmpty(captionInput.getText().toString())){
                    captionInput.setError(getString(R.string.required_message));
                }else{
                    captionInput.setError(null);
                    convertCaption(captionInput.getText().toString());
                }
            }
        });
    }

}
