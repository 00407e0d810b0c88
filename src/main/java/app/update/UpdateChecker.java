/*
 * Retrofit callback that reads the remote app settings and stores them in AdManager's static
 * fields. It asks MainActivity to show the update dialog when the server lists a newer version.
 * The progress dialog is dismissed first on both success and failure. A failed call or an
 * unsuccessful response leaves the stored values unchanged.
 */
package app.update;

import android.app.ProgressDialog;
import android.util.Log;

import com.google.gson.JsonObject;
import com.syrelin.quickboost.MainActivity;

import app.ads.AdManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateChecker implements Callback<JsonObject> {

    public final MainActivity activity;
    public final ProgressDialog dialog;

    public UpdateChecker(MainActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

        dialog.dismiss();
        try {
            Log.e("Response:", String.valueOf(response.body()));
            if (response.isSuccessful()) {

                // Keys are read in order, and each getter throws JSONException when its key is
                // missing or has the wrong type. Fields before the bad key are then already
                // updated, later ones keep their old values, and no version check runs.
                JSONObject object = new JSONObject(response.body().toString());
                AdManager.updateTitle = object.getString("update_title");
                AdManager.updateMessage = object.getString("update_msg");
                AdManager.updateUrl = object.getString("update_url");
                AdManager.updateVersion = object.getInt("update_version");
                AdManager.forceUpdate = object.getBoolean("force_update");
                AdManager.bannerAdEnabled = object.getBoolean("banner_ad");
                AdManager.bannerAdId = object.getString("banner_ad_id");
                AdManager.interstitialAdId = object.getString("interstital_ad_id");

                // prompt for an update when the server offers a newer version code
                if (MainActivity.versionCodeOf(activity) > 0 && AdManager.updateVersion > 0 && AdManager.updateVersion > MainActivity.versionCodeOf(activity)) {
                    activity.showUpdateDialog();
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        dialog.dismiss();

    }
}
