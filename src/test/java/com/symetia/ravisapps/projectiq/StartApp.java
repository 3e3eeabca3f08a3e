package com.symetia.ravisapps.projectiq;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app in Robolectric, its host here, and prints the quote that StartPage shows.
 * Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // Registers media info so StartPage's MediaPlayer can be set up under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // setup() runs create, start and resume, so the quote is shown before it is read.
        StartPage page = Robolectric.buildActivity(StartPage.class).setup().get();
        System.out.println(((TextView) page.findViewById(R.id.quoteNew)).getText());
    }
}
