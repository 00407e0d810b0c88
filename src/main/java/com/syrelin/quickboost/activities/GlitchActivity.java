/*
 * Shows an image whose file path arrives in the "media" extra and re-renders it with a glitch
 * effect. The effect's distance comes from a seek bar and its two colors from one of six preset
 * pairs; the shown result can then be passed on to SaveActivity. Glide loads the file into a
 * BitmapLoader, which posts a ScaleBitmapTask to the UI thread, and renderGlitch does nothing
 * while the bitmap field is still null. The seek bar, the six swatches and selectColorPair all
 * lead to renderGlitch, which reads the shared startColor and endColor fields and the seek bar's
 * progress. Saving reads the bitmap back from the image view, so it stores whatever was rendered
 * last.
 */
package com.syrelin.quickboost.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdSize;

import app.listeners.ScaleBitmapTask;
import app.update.model.ColorPair;
import app.update.model.ColorRgb;
import app.ads.AdManager;
import app.update.utils.GlitchEffect;

import com.syrelin.quickboost.R;
import com.syrelin.quickboost.utils.CustomImageView;

import e.a.a.a.a.a_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class GlitchActivity extends AppCompatActivity {

    public Bitmap bitmap;
    public ImageView imageView;
    public SeekBar seekBar;
    public CustomImageView colorSwatch1, colorSwatch2, colorSwatch3, colorSwatch4, colorSwatch5, colorSwatch6;
    public RelativeLayout adContainer;

    /**
     * Default colors used until a swatch is tapped; this pair is not one of the six presets.
     * Components are floats in 0..1, the same scale hexToColor produces.
     */
    public ColorRgb startColor = new ColorRgb(1.0f,0f,0f);
    public ColorRgb endColor = new ColorRgb(0f,1f,1f);
    /**
     * Filled in onCreate in a fixed order: index i is the pair drawn on swatch i+1 and passed by
     * that swatch's click listener. The list must be filled before createSwatch or selectColorPair
     * reads it. The presets come in mirrored twos, the second of each two swapping start and end.
     */
    public final ArrayList<ColorPair> colorPairs = new ArrayList<>();
    public boolean isRendering;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_glitch);

        Toolbar toolbar=findViewById(R.id.toolbar);
        imageView = findViewById(R.id.ivImageView);
        seekBar = findViewById(R.id.sbDistance);
        colorSwatch1 = findViewById(R.id.colorSelection1);
        colorSwatch2 = findViewById(R.id.colorSelection2);
        colorSwatch3 = findViewById(R.id.colorSelection3);
        colorSwatch4 = findViewById(R.id.colorSelection4);
        colorSwatch5 = findViewById(R.id.colorSelection5);
        colorSwatch6 = findViewById(R.id.colorSelection6);
        adContainer = findViewById(R.id.adContainer);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");

        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Ads
        AdManager.loadBanner(this, AdManager.bannerAdId, adContainer, AdSize.BANNER, AdManager.adUnitId);

        if (getIntent() != null) {
            String mediaPath = getIntent().getStringExtra("media");
            RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(this).asBitmap().override(imageView.getWidth(), imageView.getHeight());
            bitmapRequestBuilder = bitmapRequestBuilder.load("file://" + mediaPath);
            bitmapRequestBuilder.into(new BitmapLoader(this));
        }

        // Set the color pairs
        ColorPair cp1 = new ColorPair();
        // hexToColor("#000fff") gives red 0, green 15/255 (about 0.059) and blue 1.0.
        cp1.startColor = hexToColor("#000fff");
        cp1.endColor = hexToColor("#fff000");
        colorPairs.add(cp1);
        ColorPair cp2 = new ColorPair();
        cp2.startColor = hexToColor("#fff000");
        cp2.endColor = hexToColor("#000fff");
        colorPairs.add(cp2);
        ColorPair cp3 = new ColorPair();
        cp3.startColor = hexToColor("#ff000f");
        cp3.endColor = hexToColor("#00fff0");
        colorPairs.add(cp3);
        ColorPair cp4 = new ColorPair();
        cp4.startColor = hexToColor("#00fff0");
        cp4.endColor = hexToColor("#ff000f");
        colorPairs.add(cp4);
        ColorPair cp5 = new ColorPair();
        cp5.startColor = hexToColor("#f000ff");
        cp5.endColor = hexToColor("#0fff00");
        colorPairs.add(cp5);
        ColorPair cp6 = new ColorPair();
        cp6.startColor = hexToColor("#0fff00");
        cp6.endColor = hexToColor("#f000ff");
        colorPairs.add(cp6);

        // Add seekbar listener
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires for every progress change, including ones not made by the user, so a drag
                // renders once per step.
                if (!isRendering)
                    renderGlitch();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Renders once more when the drag ends, even if the last progress change already
                // rendered.
                renderGlitch();
            }
        });

        // Set up the swatches
        colorSwatch1.setImageBitmap(createSwatch(0));
        colorSwatch2.setImageBitmap(createSwatch(1));
        colorSwatch3.setImageBitmap(createSwatch(2));
        colorSwatch4.setImageBitmap(createSwatch(3));
        colorSwatch5.setImageBitmap(createSwatch(4));
        colorSwatch6.setImageBitmap(createSwatch(5));

        // Add listeners for user selecting color pair
        colorSwatch1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectColorPair(GlitchActivity.this, 0);
            }
        });
        colorSwatch2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectColorPair(GlitchActivity.this, 1);
            }
        });
        colorSwatch3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectColorPair(GlitchActivity.this, 2);
            }
        });
        colorSwatch4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectColorPair(GlitchActivity.this, 3);
            }
        });
        colorSwatch5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectColorPair(GlitchActivity.this, 4);
            }
        });
        colorSwatch6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectColorPair(GlitchActivity.this, 5);
            }
        });
    }

    /**
     * Receives the loaded image for this screen.
     */
    public static class BitmapLoader extends CustomTarget<Bitmap> {
        /**
         * Kept so the loaded bitmap can be handed to this activity's UI thread.
         */
        public final GlitchActivity activity;

        public BitmapLoader(GlitchActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            Bitmap loadedBitmap = (Bitmap) resource;
            // The ScaleBitmapTask is built with this loader and the loaded bitmap and run on the
            // activity's UI thread.
            activity.runOnUiThread(new ScaleBitmapTask(this, loadedBitmap));
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
        }
    }

    /**
     * Renders on the calling thread and sets the result straight into the image view. The
     * isRendering flag is set and cleared within this one call. Nothing is rendered until the
     * image has loaded.
     */
    public final void renderGlitch() {
        // Seek bar and swatch events that arrive before the image is loaded are dropped here.
        if (bitmap == null)
            return;

        // Set rendering
        isRendering = true;

        // Progress maps linearly to distance: progress 50 gives 50 * 0.2 / 100 = 0.1, and progress
        // 100 gives 0.2.
        float distance = (float)seekBar.getProgress() * 0.2f / 100.0f;
        // A new renderer is built on every call, so nothing carries over between renders. The
        // effect receives the computed distance, a fixed 0f, then the start and end color
        // components in red, green, blue order.
        a_2 renderer = new a_2(this);
        renderer.c = new GlitchEffect(
                distance,
                0f,
                startColor.red, startColor.green, startColor.blue,
                endColor.red, endColor.green, endColor.blue);
        renderer.a.a(renderer.c);
        renderer.a();

        // The rendered result replaces the shown image, which is what saving later reads back.
        imageView.setImageBitmap(renderer.a(bitmap));

        // Set rendering
        isRendering = false;
    }

    /**
     * Draws a 200x200 square filled with a horizontal gradient from the pair's start color at x=0
     * to its end color at x=200. Because the rectangle spans exactly the gradient, the MIRROR tile
     * mode never shows. Each float component is scaled by 255 and truncated, so 1.0 becomes 255
     * and 0.5 becomes 127.
     */
    public final Bitmap createSwatch(int index) {

        final int width = 200;
        final int height = width;

        ColorPair cp = colorPairs.get(index);
        final ColorRgb startColor = cp.startColor;
        final ColorRgb endColor = cp.endColor;

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);

        final android.graphics.Paint startColorPaint = new  android.graphics.Paint();
        startColorPaint.setColor(Color.rgb((int)(startColor.red * 255.0f), (int)(startColor.green * 255.0f), (int)(startColor.blue * 255.0f)));

        final android.graphics.Paint endColorPaint = new  android.graphics.Paint();
        endColorPaint.setColor(Color.rgb((int)(endColor.red * 255.0f), (int)(endColor.green * 255.0f), (int)(endColor.blue * 255.0f)));

        android.graphics.Paint paint = new  android.graphics.Paint();
        paint.setShader(new LinearGradient(
                0,
                0,
                width,
                0,
                Color.rgb((int)(startColor.red * 255.0f), (int)(startColor.green * 255.0f), (int)(startColor.blue * 255.0f)),
                Color.rgb((int)(endColor.red * 255.0f), (int)(endColor.green * 255.0f), (int)(endColor.blue * 255.0f)),
                Shader.TileMode.MIRROR));

        c.drawRect(0, 0, width, height, paint);
        return bitmap;
    }

    /**
     * Launches this screen with the path as the "media" extra that onCreate reads.
     */
    public static void start(Context context, String s) {
        final Intent i = new Intent(context, GlitchActivity.class);
        i.putExtra("media", s);
        context.startActivity(i);
    }

    /**
     * Color.parseColor throws IllegalArgumentException on text it cannot parse. Each channel is
     * divided by 255, so "#fff000" gives 1.0, 1.0, 0.0.
     */
    public final ColorRgb hexToColor(String hex) {
        int color = Color.parseColor(hex);
        return new ColorRgb((float) Color.red(color) / 255f, (float) Color.green(color) / 255f, (float) Color.blue(color) / 255f);
    }

    /**
     * Copies the chosen pair's colors into the shared fields, then re-renders at the current seek
     * bar distance. index must be 0..5.
     */
    public static void selectColorPair(GlitchActivity activity, int index) {
        activity.startColor = activity.colorPairs.get(index).getStartColor();
        activity.endColor = activity.colorPairs.get(index).getEndColor();
        activity.renderGlitch();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.save_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_Save && imageView.getDrawable() != null) {
            // Takes the bitmap currently shown, so the saved image is whatever was last rendered.
            // The drawable must be a BitmapDrawable; before the image is shown nothing is saved.
            Bitmap bitmap = ((BitmapDrawable)imageView.getDrawable()).getBitmap();

            final Intent i = new Intent(this, SaveActivity.class);

            try {
                // The result is written as PNG to a cache file and only its path goes in the
                // intent extra, which could not carry the bytes of a large bitmap.
                File preview = new File(getCacheDir(), "preview.png");
                // The file name is fixed, so each save overwrites the previous preview.
                FileOutputStream bs = new FileOutputStream(preview);
                // PNG is lossless, so the quality argument of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bs);
                bs.close();
                i.putExtra("preview", preview.getAbsolutePath());

                startActivity(i);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The superclass result is returned for every item, including save; back navigation is
        // handled by the toolbar listener instead.
        return super.onOptionsItemSelected(item);
    }
}
