package com.syrelin.quickboost.utils;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Shared helpers: the API client, copy and share actions and short messages.
 */
public class AppUtils {

    /**
     * The server's base URL comes from the "quickboost.api.url" setting; callbacks run on the
     * main thread.
     */
    public static Retrofit apiClient() {
        // Posting callbacks through the main looper lets response handlers touch views directly.
        final Handler handler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("quickboost.api.url", "http://localhost:8080/"))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(handler::post)
                .build();
    }

    /**
     * Returns false when there is no clipboard service, so callers skip their confirmation
     * message.
     */
    private static boolean copy(Context context, String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return false;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
        return true;
    }

    /**
     * Copies a caption.
     */
    public static void copyCaption(Context context, String text) {
        if (copy(context, "Caption", text)) {
            Toast.makeText(context, "Caption Copied", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies a caption and opens Instagram, or its store page when it is not installed.
     */
    public static void copyAndOpenInstagram(Context context, String text) {
        // The caption is copied before anything opens, so it is ready to paste in Instagram.
        copyCaption(context, text);
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.instagram.android");
        // A null launch intent means the app is not installed, so the store page opens instead.
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.instagram.android"));
        }
        // NEW_TASK is required when the context is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.instagram.android"));
            browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(browserIntent);
        }
    }

    /**
     * Shares a caption through the chooser.
     */
    public static void shareCaption(Context context, String text) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(share, "Share Caption");
        chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    /**
     * Copies the tags joined by spaces and says how many were copied.
     */
    public static void copyTags(Context context, ArrayList<String> tags, View view) {
        // An empty list copies nothing and only shows the prompt.
        if (tags.size() == 0) {
            showMessage("Please select at least one tag", view);
            return;
        }
        // Each tag is followed by a space, so two tags copy as "#a #b " with a trailing space.
        StringBuilder builder = new StringBuilder();
        for (String tag : tags) {
            builder.append(tag).append(" ");
        }
        if (copy(context, "HashTags", builder.toString())) {
            showMessage(tags.size() + " Tags copied", view);
        }
    }

    public static void showMessage(String message, View view) {
        Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Hides the view after the given delay.
     */
    public static void hideAfter(final View view, long millis) {
        // The main-looper handler makes the delayed hide run on the UI thread, whichever thread
        // calls this.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.GONE);
            }
        }, millis);
    }
}
