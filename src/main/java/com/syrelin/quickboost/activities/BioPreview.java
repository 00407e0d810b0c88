/*
 * Shows a bio's text in a full-screen window without a title bar, taken from the BiosModel passed
 * under the "bio_mode" extra. After a 600 ms delay the root layout gets a translucent black
 * background and starts closing the screen when tapped, while the close icon closes it at once.
 * Both ways of closing go through onBackPressed, which clears the background and plays a
 * slide-down exit.
 */
package com.syrelin.quickboost.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syrelin.quickboost.R;
import com.syrelin.quickboost.model.BiosModel;

public class BioPreview extends AppCompatActivity {
    public BiosModel bio;
    public FrameLayout rootLayout;
    public TextView contentText;
    public ImageView closeButton;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clearing the dim background here means it is not drawn while the slide-down exit
        // animation runs.
        rootLayout.setBackgroundResource(0);
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or the window rejects
        // the request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_bio_preview);

        rootLayout = findViewById(R.id.layoutrootPreview);
        contentText = findViewById(R.id.txtBioPreview);
        closeButton = findViewById(R.id.imgClosePreview);

        if (getIntent() != null) {
            bio = (BiosModel) getIntent().getSerializableExtra("bio_mode");
            contentText.setText(bio.getContent());
        }

        // Both the dim background and the tap-to-close listener wait 600 ms, so a tap on the root
        // before then does nothing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rootLayout.setBackgroundColor(getResources()
                        .getColor(R.color.black_trans));

                rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                });
            }
        }, 600);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
