package com.syrelin.quickboost;

import static com.syrelin.quickboost.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import app.ads.AdManager;

import com.google.gson.JsonObject;
import com.syrelin.quickboost.activities.CaptionMainActivity;
import com.syrelin.quickboost.activities.CoolfontActivity;
import com.syrelin.quickboost.activities.PickerActivity;
import com.syrelin.quickboost.activities.SpaceAdderActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Some tests change the fake server's settings in place. A deep copy is kept so they can be
     * restored.
     */
    final JsonObject settings = TestSupport.server().data().getAsJsonObject("settings");
    final JsonObject saved = settings.deepCopy();

    @After
    public void restoreSettings() {
        // Writes back every original value, so the next test sees the default settings again.
        for (String key : saved.keySet()) {
            settings.add(key, saved.get(key));
        }
    }

    MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A ProgressDialog is shown while settings load. Once it closes, the settings response has
        // been handled.
        Dialog wait = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProgressDialog).findFirst().get();
        waitFor(() -> !wait.isShowing());
        return activity;
    }

    static AlertDialog updateDialog() {
        // Any shown dialog other than the progress one is the update prompt. null means none
        // appeared.
        return (AlertDialog) ShadowDialog.getShownDialogs().stream().filter(d -> !(d instanceof ProgressDialog)).findFirst().orElse(null);
    }

    @Test
    public void eachCardOpensItsScreenWithItsTitle() {
        MainActivity activity = launch();
        // These four arrays are parallel: index i pairs a card, its label, its title and the
        // screen it opens.
        int[] cards = {R.id.cardHash, R.id.cardCaptions, R.id.cardStoryCap, R.id.cardBios, R.id.cardStylish, R.id.cardGrid, R.id.cardGlich, R.id.cardSpace};
        int[] texts = {R.id.txtHash, R.id.txtCap, R.id.txtStoryCap, R.id.txtBios, R.id.txtStylish, R.id.txtGrid, R.id.txtGlich, R.id.txtSpace};
        int[] titles = {R.string.title_hash, R.string.title_caption, R.string.title_story, R.string.title_coolbios, R.string.title_coolfont, R.string.title_grid, R.string.title_glich, R.string.title_spaceadder};
        Class<?>[] screens = {CaptionMainActivity.class, CaptionMainActivity.class, CaptionMainActivity.class, CaptionMainActivity.class, CoolfontActivity.class, PickerActivity.class, PickerActivity.class, SpaceAdderActivity.class};
        for (int i = 0; i < cards.length; i++) {
            assertEquals(activity.getString(titles[i]), ((TextView) activity.findViewById(texts[i])).getText().toString());
            activity.findViewById(cards[i]).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // The title travels in the "KEY" extra. CoolfontActivity is the one screen that
            // receives none.
            assertEquals(screens[i] == CoolfontActivity.class ? null : activity.getString(titles[i]), started.getStringExtra("KEY"));
        }
    }

    @Test
    public void settingsFillTheAdManagerAndNoDialogWhenUpToDate() {
        launch();
        assertEquals("https://example.com/quickboost", AdManager.updateUrl);
        assertEquals("interstitial-test", AdManager.interstitialAdId);
        assertTrue(AdManager.bannerAdEnabled);
        assertNull(updateDialog());
    }

    @Test
    public void forcedUpdateOffersOnlyUpdateAndOpensTheLink() {
        // update_version 2 makes the prompt appear. force_update removes the Cancel button.
        settings.addProperty("update_version", 2);
        settings.addProperty("force_update", true);
        MainActivity activity = launch();
        AlertDialog dialog = updateDialog();
        assertEquals("New version available", shadowOf(dialog).getTitle().toString());
        assertEquals("QuickBoost 2.0 brings new captions.", shadowOf(dialog).getMessage().toString().trim());
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the click before the started intent is checked.
        TestSupport.idleFor(0);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/quickboost", view.getDataString());
        // A forced update also finishes the activity, so the app cannot be used past the prompt.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void optionalUpdateCanBeCancelled() {
        settings.addProperty("update_version", 2);
        MainActivity activity = launch();
        AlertDialog dialog = updateDialog();
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.idleFor(0);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void waitDialogClosesWhenTheServerIsDown() throws Exception {
        // With no server at all, the wait dialog must still close and no prompt may appear.
        TestSupport.serverDown();
        launch();
        assertNull(updateDialog());
    }

    @Test
    public void waitDialogClosesWhenTheServerAnswersAnError() {
        // An unknown path makes the server answer with an error instead of settings.
        System.setProperty("quickboost.api.url", TestSupport.server().baseUrl() + "missing/");
        launch();
        assertNull(updateDialog());
    }

    @Test
    public void shareItemSendsTheUpdateLink() {
        MainActivity activity = launch();
        shadowOf(activity).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Sharing goes through a chooser, and the real send intent is its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(": https://example.com/quickboost"));
    }
}
