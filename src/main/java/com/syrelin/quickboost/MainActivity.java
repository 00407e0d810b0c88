/*
 * Home screen of the app. It builds a set of cards that each launch a tool screen and gives their
 * labels the shared bold typeface. On start it asks a settings service for update information
 * behind a blocking progress dialog. The call's result goes to UpdateChecker, which is given the
 * activity and the dialog. showUpdateDialog and versionCodeOf are public, so code holding the
 * activity can read the installed version and show the prompt. The prompt's text, link and forced
 * flag come from static fields on AdManager, and the share menu item reads the same link.
 */
package com.syrelin.quickboost;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;

import com.syrelin.quickboost.utils.AppUtils;

import app.update.UpdateChecker;
import app.ads.AdManager;

import com.syrelin.quickboost.activities.CaptionMainActivity;
import com.syrelin.quickboost.activities.CoolfontActivity;
import com.syrelin.quickboost.activities.PickerActivity;
import com.syrelin.quickboost.activities.SpaceAdderActivity;
import com.syrelin.quickboost.network.APIService;

public class MainActivity extends AppCompatActivity {
    /**
     * Static bridge to the instance method getVersionCode. It returns 0 when the package lookup
     * fails.
     */
    public static int versionCodeOf(MainActivity mainActivity) {
        return mainActivity.getVersionCode();
    }

    /**
     * Set in onCreate from the application singleton and used only for its typefaces.
     */
    public MyApplication application;
    public APIService apiService;

    /**
     * Label views, each given the bold typeface in onCreate. mainTitle is the only one with no
     * matching card.
     */
    public TextView hashText, captionText, storyCaptionText, biosText, stylishText, gridText, glitchText, spaceText, mainTitle;
    /**
     * Tappable cards. Each listener set in onCreate starts exactly one screen.
     */
    public CardView hashCard, captionCard, storyCard, biosCard, stylishCard, gridCard, glitchCard, spaceCard;

    public Toolbar toolbar;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.activity_main);

        this.toolbar = (Toolbar) findViewById(R.id.txtHeader);
        this.hashCard = (CardView) findViewById(R.id.cardHash);
        this.captionCard = (CardView) findViewById(R.id.cardCaptions);
        this.storyCard = (CardView) findViewById(R.id.cardStoryCap);
        this.biosCard = (CardView) findViewById(R.id.cardBios);
        this.stylishCard = (CardView) findViewById(R.id.cardStylish);
        this.gridCard = (CardView) findViewById(R.id.cardGrid);
        this.glitchCard = (CardView) findViewById(R.id.cardGlich);
        this.spaceCard = (CardView) findViewById(R.id.cardSpace);

        setSupportActionBar(this.toolbar);
        // Clears the toolbar title, which setSupportActionBar would otherwise fill from the
        // activity label.
        getSupportActionBar().setTitle("");

        // Relies on MyApplication.onCreate having already stored the instance and loaded
        // boldTypeface. The platform runs the application's onCreate before any activity is
        // created.
        application = MyApplication.getInstance();

        mainTitle = (TextView) findViewById(R.id.txtMainTitle);
        mainTitle.setTypeface(application.boldTypeface);

        hashText = (TextView) findViewById(R.id.txtHash);
        hashText.setTypeface(application.boldTypeface);

        captionText = (TextView) findViewById(R.id.txtCap);
        captionText.setTypeface(application.boldTypeface);

        storyCaptionText = (TextView) findViewById(R.id.txtStoryCap);
        storyCaptionText.setTypeface(application.boldTypeface);

        biosText = (TextView) findViewById(R.id.txtBios);
        biosText.setTypeface(application.boldTypeface);

        stylishText = (TextView) findViewById(R.id.txtStylish);
        stylishText.setTypeface(application.boldTypeface);

        gridText = (TextView) findViewById(R.id.txtGrid);
        gridText.setTypeface(application.boldTypeface);

        glitchText = (TextView) findViewById(R.id.txtGlich);
        glitchText.setTypeface(application.boldTypeface);

        spaceText = (TextView) findViewById(R.id.txtSpace);
        spaceText.setTypeface(application.boldTypeface);

        this.apiService = AppUtils.apiClient().create(APIService.class);

        // Four cards open CaptionMainActivity. The title string put under "KEY" is the only
        // difference between them, so that extra is what the target screen has to tell them apart
        // by.
        this.hashCard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, CaptionMainActivity.class);
                intent.putExtra("KEY", MainActivity.this.getResources().getString(R.string.title_hash));
                startActivity(intent);
            }
        });
        this.captionCard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, CaptionMainActivity.class);
                intent.putExtra("KEY", MainActivity.this.getResources().getString(R.string.title_caption));
                startActivity(intent);
            }
        });
        this.storyCard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, CaptionMainActivity.class);
                intent.putExtra("KEY", MainActivity.this.getResources().getString(R.string.title_story));
                startActivity(intent);
            }
        });

        this.biosCard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, CaptionMainActivity.class);
                intent.putExtra("KEY", MainActivity.this.getResources().getString(R.string.title_coolbios));
                startActivity(intent);
            }
        });

        // Unlike the other cards, the stylish card passes no "KEY" extra.
        this.stylishCard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, CoolfontActivity.class));
            }
        });

        // Grid and glitch both open PickerActivity and differ only by the title under "KEY".
        this.gridCard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, PickerActivity.class);
                intent.putExtra("KEY", MainActivity.this.getResources().getString(R.string.title_grid));
                startActivity(intent);
            }
        });
        this.glitchCard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, PickerActivity.class);
                intent.putExtra("KEY", MainActivity.this.getResources().getString(R.string.title_glich));
                startActivity(intent);
            }
        });
        // The space card is the only one opening SpaceAdderActivity, still passing its title under
        // "KEY".
        this.spaceCard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, SpaceAdderActivity.class);
                intent.putExtra("KEY", MainActivity.this.getResources().getString(R.string.title_spaceadder));
                startActivity(intent);
            }
        });
        // The dialog cannot be cancelled, so the screen stays blocked until something dismisses
        // it. Nothing in this class does, so the dialog is passed on with the activity to
        // UpdateChecker.
        final ProgressDialog progressDialog = new ProgressDialog(MainActivity.this);
        progressDialog.setTitle("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The settings request is enqueued last, after every listener is set, with UpdateChecker
        // handling its result.
        apiService.getSettings().enqueue(new UpdateChecker(MainActivity.this, progressDialog));
    }

    /**
     * Reads the versionCode of this app's own package. A NameNotFoundException is printed and
     * turned into 0, so callers comparing versions get 0 instead of an exception.
     */
    public final int getVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Builds the update prompt from AdManager's static title, HTML message and link. The dialog
     * cannot be cancelled by back press or an outside touch. With forceUpdate set it has only the
     * UPDATE button, so the only way out is to follow the link, which also finishes this activity.
     */
    public final void showUpdateDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this);
        alertDialog.setTitle(AdManager.updateTitle);
        // Html.fromHtml renders the markup in updateMessage, so its tags show as formatting rather
        // than as literal text.
        alertDialog.setMessage(Html.fromHtml(AdManager.updateMessage));
        alertDialog.setCancelable(false);
        if (AdManager.forceUpdate) {
            alertDialog.setPositiveButton("UPDATE", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                    try {
                        // Opens the update link with ACTION_VIEW. Any exception from this start
                        // sends control to the catch, which retries through a chooser.
                        MainActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AdManager.updateUrl)));
                    } catch (Exception e) {
                        MainActivity.this.startActivity(Intent.createChooser(new Intent("android.intent.action.VIEW", Uri.parse(AdManager.updateUrl)), null));

                    }
                    // The activity finishes after the link opens in both modes. When no app can
                    // open it, the second attempt goes through the chooser, which says so.
                    MainActivity.this.finish();
                }
            });
        } else {
            // Same handler as the forced branch, so accepting the update closes the activity in
            // both modes.
            alertDialog.setPositiveButton("UPDATE", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                    try {
                        MainActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AdManager.updateUrl)));
                    } catch (Exception e) {
                        MainActivity.this.startActivity(Intent.createChooser(new Intent("android.intent.action.VIEW", Uri.parse(AdManager.updateUrl)), null));
                    }
                    MainActivity.this.finish();
                }
            });
            // Only the non-forced prompt offers Cancel, which dismisses the dialog and leaves the
            // activity running.
            alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
        }
        alertDialog.create().show();
    }

    /**
     * Inflates search_menu. Returning true lets the menu be shown.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the share item is handled here. Any other item id falls through to the default
        // handling.
        if (item.getItemId() != R.id.action_share) {
            return super.onOptionsItemSelected(item);
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));

        // The shared text ends with AdManager.updateUrl, so the link is whatever that static field
        // holds when the item is tapped.
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey Friends! Download this amazing toolkit for instagram app: " + AdManager.updateUrl);
        Intent chooser = Intent.createChooser(shareIntent, "Choose One");
        // FLAG_ACTIVITY_NEW_TASK lets the chooser start in its own task.
        chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(chooser);
        // Returning true marks the selection as consumed.
        return true;
    }
}
