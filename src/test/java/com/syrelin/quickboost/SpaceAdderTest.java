package com.syrelin.quickboost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.syrelin.quickboost.activities.SpaceAdderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SpaceAdderTest {
    final Context app = RuntimeEnvironment.getApplication();
    final ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);

    SpaceAdderActivity open() {
        Intent intent = new Intent(app, SpaceAdderActivity.class).putExtra("KEY", app.getString(R.string.title_spaceadder));
        return Robolectric.buildActivity(SpaceAdderActivity.class, intent).setup().get();
    }

    @Test
    public void everyLineBreakGetsTheInvisibleSeparator() {
        // The toolbar title comes from the "KEY" extra.
        SpaceAdderActivity activity = open();
        assertEquals("Space Adder", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        ((EditText) activity.findViewById(R.id.editCaption)).setText("Sun\n\nsea\r\nsand\rend");
        activity.findViewById(R.id.buttonConvert).performClick();
        // U+2063 goes before every break, including the blank line, so empty lines and line ends
        // survive in captions.
        assertEquals("Sun\u2063\n\u2063\nsea\u2063\nsand\u2063\nend", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.converted_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyInputShowsTheErrorAndCopiesNothingUntilTextIsGiven() {
        SpaceAdderActivity activity = open();
        EditText input = activity.findViewById(R.id.editCaption);
        // With empty input, the field error is set and conversion stops: nothing is copied and no
        // toast is shown.
        activity.findViewById(R.id.buttonConvert).performClick();
        assertEquals(app.getString(R.string.required_message), input.getError().toString());
        assertFalse(clipboard.hasPrimaryClip());
        assertNull(ShadowToast.getTextOfLatestToast());

        input.setText("one line");
        activity.findViewById(R.id.buttonConvert).performClick();
        // A later valid conversion clears the error. Text without breaks is copied unchanged.
        assertNull(input.getError());
        assertEquals("one line", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
