package app.datacollection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.google.firebase.events.Publisher;

/**
 * Reads whether data collection is enabled by default, from the shared preferences or the manifest meta-data.
 */
public class DataCollectionConfig {
    public final Context context;
    private static final String MANIFEST_METADATA_FIREBASE_DATA_COLLECTION_DEFAULT_ENABLED =
            "firebase_data_collection_default_enabled";
    private static final String FIREBASE_DATA_COLLECTION_DEFAULT_ENABLED = "firebase_data_collection_default_enabled";
    public boolean enabled;
    public final SharedPreferences prefs;

    public DataCollectionConfig(Context context, String persistenceKey, Publisher publisher){
        // On API 24 and above the device-protected storage context is used for the preferences
        // and package lookups.
        this.context = Build.VERSION.SDK_INT >= 24 ? ContextCompat.createDeviceProtectedStorageContext(context) : context;
        // The preferences file name is keyed by persistenceKey, so each key reads its own stored
        // override.
        prefs = this.context.getSharedPreferences("com.google.firebase.common.prefs" + ":" + persistenceKey, 0);
        boolean enabledOverrideSettings = true;
        // A stored preference wins over the manifest; the manifest meta-data is consulted only
        // when no preference has been written.
        if (!prefs.contains(FIREBASE_DATA_COLLECTION_DEFAULT_ENABLED)) {
            try {
                PackageManager packageManager = this.context.getPackageManager();
                if (packageManager != null) {
                    // Flag 128 asks for the meta-data bundle; without it m.metaData would not
                    // carry the manifest entry.
                    ApplicationInfo m = packageManager.getApplicationInfo(this.context.getPackageName(), 128);
                    if (m != null && m.metaData != null && m.metaData.containsKey(MANIFEST_METADATA_FIREBASE_DATA_COLLECTION_DEFAULT_ENABLED)) {
                        enabledOverrideSettings = m.metaData.getBoolean(MANIFEST_METADATA_FIREBASE_DATA_COLLECTION_DEFAULT_ENABLED);
                    }
                }
            } catch (PackageManager.NameNotFoundException unused) {
                // keep the default (enabled)
            }
        } else {
            // The default of true is not reached in practice, because contains() was checked just
            // above.
            enabledOverrideSettings = prefs.getBoolean(FIREBASE_DATA_COLLECTION_DEFAULT_ENABLED, true);
        }
        // Read once at construction; later changes to the preference or manifest are not seen by
        // isEnabled().
        this.enabled = enabledOverrideSettings;
    }

    /**
     * Returns true if data collection is enabled, otherwise false.
     */
    public synchronized boolean isEnabled(){
        return enabled;
    }
}
