/*
 * Process-wide setup: stores this application in a static field, loads typefaces from assets, sets
 * a StrictMode VM policy, then initializes the database library. Activities read the typefaces
 * through getInstance, so they depend on onCreate having finished first.
 */
package com.syrelin.quickboost;

import android.app.Application;
import android.graphics.Typeface;
import android.os.Build;
import android.os.StrictMode;

import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;

public class MyApplication extends Application {

    /**
     * Null until onCreate runs. getInstance returns whatever this field holds at that moment.
     */
    public static MyApplication instance;
    public Typeface boldTypeface, regularTypeface, fatfaceTypeface, mediumTypeface;

    public static synchronized MyApplication getInstance() {
        return instance;
    }

    public void onCreate() {
        super.onCreate();
        instance = this;
        // createFromAsset throws when an asset path is missing, which aborts startup, so each font
        // path here must exist under assets/fonts.
        this.boldTypeface = Typeface.createFromAsset(getAssets(), "fonts/GoogleSans-Bold.ttf");
        this.regularTypeface = Typeface.createFromAsset(getAssets(), "fonts/GoogleSans-Regular.ttf");
        this.fatfaceTypeface = Typeface.createFromAsset(getAssets(), "fonts/fatface.ttf");
        this.mediumTypeface = Typeface.createFromAsset(getAssets(), "fonts/GoogleSans-Medium.ttf");
        Typeface.createFromAsset(getAssets(), "fonts/hindi_regular.ttf");
        Typeface.createFromAsset(getAssets(), "fonts/lohit_gujarati.ttf");
        Typeface.createFromAsset(getAssets(), "fonts/GoogleSans-Bold.ttf");
        if (Build.VERSION.SDK_INT >= 18) {
            StrictMode.VmPolicy.Builder vmPolicyBuilder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(vmPolicyBuilder.build());
            vmPolicyBuilder.detectFileUriExposure();
        }
        // FlowManager.init configures the database library with this context. It runs after all
        // font loads, so a failing font load keeps it from running.
        FlowManager.init(new FlowConfig.Builder(this).build());
    }
}
