/*
 * Robolectric tests that drive QuestionActivity through its dialogs and buttons and check what it
 * shows and what it passes to ResultsActivity. Each test gets a newly set up activity in test, and
 * the activity's timer is cancelled afterwards. A full run goes six times through a section intro
 * dialog and five questions, each answered with an answer button or skipped, and then through the
 * details form. Some tests write the activity's min and sec fields directly and read bgMusic by
 * reflection, so they depend on those field names.
 */
package com.symetia.ravisapps.projectiq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class QuestionActivityTest {
    private final Data data = new Data();
    private QuestionActivity test;

    @Before
    public void openTest() {
        // Gives every media source a 100 ms length and no preparation delay, because Robolectric's
        // MediaPlayer shadow needs media info for a source before it can prepare it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        test = Robolectric.buildActivity(QuestionActivity.class).setup().get();
    }

    @After
    public void stopClock() {
        test.timer.cancel();
    }

    private String imageName(ImageView view) {
        return "@drawable/" + test.getResources().getResourceEntryName(
                shadowOf(view.getDrawable()).getCreatedFromResId());
    }

    private String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void sixSectionsOfFiveDistinctQuestionsCountRightWrongAndSkipped() {
        int[] buttons = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4};
        for (int s = 0; s < 6; s++) {
            Dialog intro = ShadowDialog.getLatestDialog();
            assertEquals(data.section[s], text(intro.findViewById(R.id.titlePopUp)));
            assertEquals(data.secQuote[s], text(intro.findViewById(R.id.quotePopUp)));
            // The intro image is looked up by 5 * s, the number of questions asked before section
            // s; for example, 10 for s = 2.
            assertEquals(data.getDialogSection(5 * s)[2], imageName(intro.findViewById(R.id.imgPop)));
            intro.findViewById(R.id.nextSection).performClick();

            Set<Integer> asked = new HashSet<>();
            for (int q = 0; q < 5; q++) {
                // Finds which Data entry is on screen from its picture. index / 6 == s means
                // section s draws only from its own block of six, for example indices 12 to 17 for
                // s = 2.
                int index = Arrays.asList(data.imgs).indexOf(imageName(test.findViewById(R.id.imgPic)));
                assertEquals(s, index / 6);
                assertTrue(asked.add(index));
                assertEquals(data.questions[index], text(test.findViewById(R.id.txtQuestion)));
                // Section s gets its first s questions right; the rest are skipped or answered wrong.
                int right = "ABCD".indexOf(data.ans[index]);
                // Over the six sections this gives 0 + 1 + 2 + 3 + 4 + 5 = 15 right, 6 wrong and 9
                // skipped; for example, section 0 goes skip, wrong, skip, wrong, skip.
                if (q < s) test.findViewById(buttons[right]).performClick();
                else if ((q - s) % 2 == 0) test.findViewById(R.id.skipQn).performClick();
                else test.findViewById(buttons[(right + 1) % 4]).performClick();
            }
        }
        Intent results = fillForm("Ann", "30", R.id.radiomale);
        assertEquals(ResultsActivity.class.getName(), results.getComponent().getClassName());
        assertEquals(15, results.getIntExtra("correct", -1));
        // 15 is the 6 wrong answers plus the 9 skips, so the wrong extra counts every question
        // that was not answered right.
        assertEquals(15, results.getIntExtra("wrong", -1));
        for (int s = 0; s < 6; s++) assertEquals(s, results.getIntExtra("secScore" + s, -1));
    }

    /**
     * Returns the Intent that was started, or null when none was. A gender of 0 leaves both radio
     * buttons unchecked.
     */
    private Intent fillForm(String name, String age, int gender) {
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.nameedt)).setText(name);
        ((EditText) form.findViewById(R.id.ageedt)).setText(age);
        if (gender != 0) ((RadioButton) form.findViewById(gender)).setChecked(true);
        form.findViewById(R.id.getRes).performClick();
        return shadowOf(test).getNextStartedActivity();
    }

    @Test
    public void detailsFormWantsNameAgeAndGender() {
        for (int s = 0; s < 6; s++) {
            ShadowDialog.getLatestDialog().findViewById(R.id.nextSection).performClick();
            for (int q = 0; q < 5; q++) test.findViewById(R.id.skipQn).performClick();
        }
        Dialog form = ShadowDialog.getLatestDialog();
        form.onBackPressed();
        assertTrue(form.isShowing());
        // Each case misses one detail: the gender in the first (no radio button is checked), the
        // name in the second and the age in the third.
        String[][] missing = {{"Ann", "9"}, {"", "9"}, {"Ann", ""}};
        for (int i = 0; i < missing.length; i++) {
            assertNull(fillForm(missing[i][0], missing[i][1], i == 0 ? 0 : R.id.radiofemale));
            assertEquals("Fill all details", ShadowToast.getTextOfLatestToast());
        }
        // 3 min 15 s goes out as 3 * 60 + 15 = 195 seconds.
        test.min = 3;
        test.sec = 15;
        Intent results = fillForm("Ann", "9", R.id.radiofemale);
        assertEquals("Ann", results.getStringExtra("name"));
        assertEquals("9", results.getStringExtra("age"));
        assertEquals(0, results.getIntExtra("gender", -1));
        assertEquals(0, results.getIntExtra("correct", -1));
        assertEquals(30, results.getIntExtra("wrong", -1));
        assertEquals(195, results.getIntExtra("time", -1));
        assertTrue(test.isFinishing());
    }

    @Test
    public void quitTestPausesResumeGoesOnFromThePauseAndQuitLeaves() {
        ShadowDialog.getLatestDialog().findViewById(R.id.nextSection).performClick();
        ShadowMediaPlayer music = shadowOf((MediaPlayer) ReflectionHelpers.getField(test, "bgMusic"));
        test.min = 4;
        test.sec = 10;
        test.findViewById(R.id.quitTest).performClick();
        Dialog pause = ShadowDialog.getLatestDialog();
        assertTrue(pause.isShowing());
        assertEquals(1f, music.getLeftVolume(), 0);

        // Changing the clock while paused shows that resume restores 4:10, the time at the pause.
        test.min = 4;
        test.sec = 40;
        pause.findViewById(R.id.resumeButton).performClick();
        assertFalse(pause.isShowing());
        assertEquals(4, test.min);
        assertEquals(10, test.sec);
        assertEquals(0.7f, music.getLeftVolume(), 0);

        test.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.quitButton).performClick();
        assertEquals(StartPage.class.getName(),
                shadowOf(test).getNextStartedActivity().getComponent().getClassName());
        assertTrue(test.isFinishing());
    }

    /**
     * Polls up to 60 times at 50 ms, about 3 s, and runs the main looper each time so that posted
     * updates reach the view. If the time runs out, it returns the unchanged text.
     */
    private String nextTick(TextView timer) throws InterruptedException {
        String before = text(timer);
        for (int i = 0; i < 60 && text(timer).equals(before); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return text(timer);
    }

    @Test
    public void timerShowsElapsedTimeAndChangesBackgroundFromTwentyMinutes() throws InterruptedException {
        TextView timer = test.findViewById(R.id.timer);
        nextTick(timer);
        // From 0:59 one tick shows "01:00", so seconds roll into minutes and both parts are
        // zero-padded.
        test.min = 0;
        test.sec = 59;
        assertEquals("01:00", nextTick(timer));
        assertNull(timer.getBackground());
        test.min = 19;
        test.sec = 59;
        // From 19:59 one tick reaches 20:00, where the background becomes timerbgup.
        assertEquals("20:00", nextTick(timer));
        assertEquals(R.drawable.timerbgup, shadowOf(timer.getBackground()).getCreatedFromResId());
    }
}
