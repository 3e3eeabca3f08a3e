/*
 * Robolectric tests that open ResultsActivity with the extras QuestionActivity sends and check the
 * score text, the badge, the saved rows, the section chart, sharing and the back button. Each test
 * builds its own activity through open and reads its views, toasts, started intents and the
 * database it writes. The chart and share tests render real pixels and read them back.
 */
package com.symetia.ravisapps.projectiq;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.utils.ColorTemplate;
import com.symetia.ravisapps.projectiq.List.DatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ResultsActivityTest {

    @Before
    public void registerMedia() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /** Opens the results as QuestionActivity does; secScores are the six section counts. */
    private ResultsActivity open(String age, int correct, int time, int... secScores) {
        // Wrong is set to 30 minus correct, so each call stands for a finished test of 30
        // questions.
        Intent intent = new Intent().putExtra("name", "Ann").putExtra("age", age).putExtra("gender", 1)
                .putExtra("correct", correct).putExtra("wrong", 30 - correct).putExtra("time", time);
        // Section scores are added only when they are given, so most tests send none.
        for (int i = 0; i < secScores.length; i++) intent.putExtra("secScore" + i, secScores[i]);
        return Robolectric.buildActivity(ResultsActivity.class, intent).setup().get();
    }

    private String text(ResultsActivity results, int id) {
        return ((TextView) results.findViewById(id)).getText().toString();
    }

    private int badge(ResultsActivity results) {
        return shadowOf(((ImageView) results.findViewById(R.id.badgeimg)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsScoreAndBadge() {
        // 20 x 6.66 x 0.85 (age 20) x 0.99 (above 100) x 1.05 (400 s) = 117.69
        ResultsActivity results = open("20", 20, 400);
        assertEquals("Ann,Your IQ Score", text(results, R.id.scoretitle));
        // The shown score drops its fraction: 117.69 becomes "117", not "118".
        assertEquals("117", text(results, R.id.scoreiq));
        assertEquals("Gifted", text(results, R.id.iqscale));
        assertEquals("Pearl Badge", text(results, R.id.iqbadge));
        assertEquals(R.drawable.pearl, badge(results));
    }

    @Test
    public void ageTimeAndAverageFactorsReachEachBadgeBand() {
        // The last two rows differ only in time, so time alone moves 25 right answers at age 20
        // from 134 to 147, from Gold to Diamond. With 0 right answers the score stays 0.
        Object[][] cases = {
                // age, correct, time, score, badge
                {"5", 30, 100, "198", R.drawable.platinum, "Legendary Badge"},
                {"10", 0, 700, "0", R.drawable.black, "Black Badge"},
                {"40", 15, 1500, "73", R.drawable.gray, "Gray Badge"},
                {"10", 20, 2000, "100", R.drawable.yellow, "Yellow Badge"},
                {"20", 25, 700, "134", R.drawable.gold, "Gold Badge"},
                {"20", 25, 100, "147", R.drawable.diamond, "Diamond Badge"},
        };
        for (Object[] c : cases) {
            ResultsActivity results = open((String) c[0], (Integer) c[1], (Integer) c[2]);
            assertArrayEquals(new Object[]{c[3], c[4], c[5]},
                    new Object[]{text(results, R.id.scoreiq), badge(results), text(results, R.id.iqbadge)});
        }
    }

    @Test
    public void nonNumericAgeShowsItsErrorAndSavesNothing() {
        ResultsActivity results = open("ten", 20, 400);
        // The toast carries the NumberFormatException message that Java's number parsing gives for
        // "ten".
        assertEquals("For input string: \"ten\"", ShadowToast.getTextOfLatestToast());
        // No row means nothing was saved after the age failed to parse.
        assertEquals(0, new DatabaseHelper(results).getAllData().getCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void analysisDrawsOneSliceASectionInProportion() {
        // The section scores 1 to 6 add up to 21, the correct count, so slice i covers (i + 1) /
        // 21 of the circle.
        ResultsActivity results = open("20", 21, 400, 1, 2, 3, 4, 5, 6);
        results.findViewById(R.id.stats).performClick();
        // Runs pending main-looper work so that the dialog is shown and its chart laid out before
        // the chart's size is read.
        shadowOf(Looper.getMainLooper()).idle();
        View chart = ShadowDialog.getLatestDialog().findViewById(R.id.secPieChart);
        Bitmap bitmap = Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        float radius = Math.min(chart.getWidth(), chart.getHeight()) / 2f, before = 0;
        for (int i = 0; i < 6; i++) {
            // The middle of slice i, near the rim: its share of the 21 answers sets its angle.
            double angle = Math.toRadians(-90 + 360 * (before + (i + 1) / 2f) / 21);
            before += i + 1;
            // At 0.9 of the radius the point lies outside the hole, which spans half the radius,
            // and beyond the slice text, which is drawn at 0.75.
            int x = (int) (chart.getWidth() / 2f + Math.cos(angle) * radius * 0.9);
            int y = (int) (chart.getHeight() / 2f + Math.sin(angle) * radius * 0.9);
            assertEquals(ColorTemplate.JOYFUL_COLORS[i], bitmap.getPixel(x, y));
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shareSendsAPngOfTheScreen() throws IOException {
        ResultsActivity results = open("20", 20, 400);
        results.findViewById(R.id.share).performClick();
        File file = new File(results.getExternalCacheDir(), "logicchip.png");
        View screen = results.getWindow().getDecorView();
        Bitmap png = BitmapFactory.decodeStream(new FileInputStream(file));
        // A PNG the size of the decor view shows that the whole window was captured.
        assertEquals(screen.getWidth(), png.getWidth());
        assertEquals(screen.getHeight(), png.getHeight());

        // The share goes through a chooser whose EXTRA_INTENT is an ACTION_SEND carrying the PNG's
        // file Uri.
        Intent chooser = shadowOf(results).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void eachResultIsSaved() {
        open("20", 20, 400);
        ResultsActivity results = open("10", 0, 700);
        Cursor rows = new DatabaseHelper(results).getAllData();
        assertEquals(2, rows.getCount());
        rows.moveToFirst();
        String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        // The test expects the earlier result first: time 400, age 20 and score 117 as in
        // showsScoreAndBadge, dated today as dd/MM/yyyy.
        assertArrayEquals(new Object[]{4, today, 400, "Ann", 20, 117},
                new Object[]{rows.getInt(1), rows.getString(2), rows.getInt(3), rows.getString(4),
                        rows.getInt(5), rows.getInt(6)});
        rows.close();
    }

    @Test
    public void backOpensStartPage() {
        ResultsActivity results = open("20", 20, 400);
        results.onBackPressed();
        assertEquals(StartPage.class.getName(),
                shadowOf(results).getNextStartedActivity().getComponent().getClassName());
    }
}
