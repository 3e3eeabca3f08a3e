/*
 * Robolectric tests of the first two screens. Launching the app opens StartPage, which shows one
 * of Data's quotes, and its start button opens InstructionActivity, whose beginTest button opens
 * QuestionActivity.
 */
package com.symetia.ravisapps.projectiq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartPageTest {

    @Before
    public void registerMedia() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    @Test
    public void launcherShowsAQuoteAndStartOpensTheInstructions() {
        // Reads the manifest's launcher entry, so this fails if StartPage is no longer the launch
        // activity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.symetia.ravisapps.projectiq");
        assertEquals(StartPage.class.getName(), launch.getComponent().getClassName());
        // The activity is built from the launch intent, as the system would start it.
        StartPage page = Robolectric.buildActivity(StartPage.class, launch).setup().get();

        List<String> quotes = new ArrayList<>();
        // The shown quote must equal one of getQuote(0) to getQuote(9), whichever one StartPage
        // picked.
        for (int i = 0; i < 10; i++) quotes.add(new Data().getQuote(i));
        assertTrue(quotes.contains(((TextView) page.findViewById(R.id.quoteNew)).getText().toString()));

        page.findViewById(R.id.start).performClick();
        assertEquals(InstructionActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void instructionsOpenTheTest() {
        InstructionActivity instructions = Robolectric.buildActivity(InstructionActivity.class).setup().get();
        instructions.findViewById(R.id.beginTest).performClick();
        assertEquals(QuestionActivity.class.getName(),
                shadowOf(instructions).getNextStartedActivity().getComponent().getClassName());
    }
}
