package com.syrelin.quickboost;

import static com.syrelin.quickboost.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;

import com.syrelin.quickboost.activities.GlitchActivity;
import com.syrelin.quickboost.activities.PickerActivity;
import com.syrelin.quickboost.activities.SaveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class GlitchTest {
    final Context app = RuntimeEnvironment.getApplication();

    static Bitmap shown(GlitchActivity activity) {
        return ((BitmapDrawable) activity.imageView.getDrawable()).getBitmap();
    }

    Intent glitchThenSave() throws Exception {
        // A 240x160 photo, which the effect screen must show halved to 120x80.
        GridTest.photo("Camera", "face.jpg", 240, 160, 1_000_000L);
        PickerActivity picker = GridTest.picker(R.string.title_glich);
        // Opens the first album, then taps the first photo's glitch button.
        GridTest.item(picker.albumList, 0).findViewById(R.id.albumFrame).performClick();
        GridTest.item(picker.photoList, 0).findViewById(R.id.imageGlich).performClick();
        Intent sent = shadowOf(picker).getNextStartedActivity();
        assertEquals(GlitchActivity.class.getName(), sent.getComponent().getClassName());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Camera/face.jpg").getPath(), sent.getStringExtra("media"));

        GlitchActivity glitch = Robolectric.buildActivity(GlitchActivity.class, sent).setup().get();
        // The bitmap is filled in later, so the test waits for it.
        waitFor(() -> glitch.bitmap != null);
        assertEquals(120, glitch.bitmap.getWidth());
        assertEquals(80, glitch.bitmap.getHeight());
        assertSame(glitch.bitmap, shown(glitch));
        // The seek bar starts at 15.
        assertEquals(15, glitch.seekBar.getProgress());

        // Clearing the image first proves the colour tap puts the same bitmap back on screen.
        glitch.imageView.setImageDrawable(null);
        glitch.findViewById(R.id.colorSelection3).performClick();
        // The third swatch selects the third pair in colorPairs, by reference.
        assertSame(glitch.colorPairs.get(2).startColor, glitch.startColor);
        assertSame(glitch.colorPairs.get(2).endColor, glitch.endColor);
        // Channels are floats from 0 to 1, so 15 is stored as 15/255.
        assertEquals(15 / 255f, glitch.startColor.blue, 1e-6);
        assertSame(glitch.bitmap, shown(glitch));
        glitch.findViewById(R.id.colorSelection6).performClick();
        assertEquals(240 / 255f, glitch.endColor.red, 1e-6);
        assertEquals(0f, glitch.endColor.green, 1e-6);
        // Cleared again so the seek bar change must redraw into the same bitmap.
        glitch.imageView.setImageDrawable(null);
        glitch.seekBar.setProgress(60);
        assertSame(glitch.bitmap, shown(glitch));

        shadowOf(glitch).clickMenuItem(R.id.action_Save);
        Intent save = shadowOf(glitch).getNextStartedActivity();
        assertEquals(SaveActivity.class.getName(), save.getComponent().getClassName());
        // The preview file holds the processed 120-pixel-wide image.
        assertEquals(120, BitmapFactory.decodeFile(save.getStringExtra("preview")).getWidth());
        return save;
    }

    @Test
    public void pickedPhotoIsHalvedRecolouredAndSavedThenSharedThroughTheChooser() throws Exception {
        SaveActivity save = Robolectric.buildActivity(SaveActivity.class, glitchThenSave()).setup().get();
        // The saved file goes in a folder named after the app plus "GlitchEffect"; exactly one
        // file is expected there.
        File[] files = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name) + "GlitchEffect").listFiles();
        assertEquals(1, files.length);
        assertEquals(files[0].getAbsolutePath(), save.imagePath);
        try (FileInputStream in = new FileInputStream(files[0])) {
            assertEquals(80, BitmapFactory.decodeStream(in).getHeight());
        }

        // None of these apps is installed here, so each button only shows an install prompt and
        // starts nothing.
        int[] buttons = {R.id.imgInsta, R.id.imgFb, R.id.imgWa};
        String[] apps = {"Instagram", "Facebook", "Whatsapp"};
        for (int i = 0; i < 3; i++) {
            save.findViewById(buttons[i]).performClick();
            assertEquals("Please install " + apps[i], ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(save).getNextStartedActivity());
        }
        save.findViewById(R.id.imgShare).performClick();
        Intent share = shadowOf(save).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.fromFile(files[0]), share.getParcelableExtra(Intent.EXTRA_STREAM));
        // The general share leaves the package unset so every app can be chosen.
        assertNull(share.getPackage());
    }

    @Test
    public void installedAppGetsTheShareToItself() throws Exception {
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        // A launcher activity makes the com.whatsapp package count as installed.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(whatsapp);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(whatsapp, launcher);
        File png = new File(app.getCacheDir(), "preview.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent preview = new Intent(app, SaveActivity.class).putExtra("preview", png.getPath());
        SaveActivity save = Robolectric.buildActivity(SaveActivity.class, preview).setup().get();
        save.findViewById(R.id.imgWa).performClick();
        Intent share = shadowOf(save).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals(Uri.fromFile(new File(save.imagePath)), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void saveBeforeTheImageIsShownStartsNothing() {
        // The file does not exist, so no image is ever shown and Save must start nothing.
        Intent sent = new Intent(app, GlitchActivity.class).putExtra("media", "/missing.jpg");
        GlitchActivity glitch = Robolectric.buildActivity(GlitchActivity.class, sent).setup().get();
        shadowOf(glitch).clickMenuItem(R.id.action_Save);
        assertNull(shadowOf(glitch).getNextStartedActivity());
    }
}
