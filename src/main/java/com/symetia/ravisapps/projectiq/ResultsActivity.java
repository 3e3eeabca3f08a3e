/*
 * Shows the outcome of a finished test. onCreate reads the answer counts, age, time and six
 * section results from the launching intent, then turns the correct count into a score through
 * age, level and time multipliers. It picks a badge band from the unrounded score and saves one
 * row through DatabaseHelper with the truncated score. Both buttons share one click sound: one
 * writes the bitmap from Screenshot.takeAScreenshotOfView to a PNG and offers it through the
 * system chooser, and the other opens a pie chart of secScores. Any exception during setup is
 * shown as a toast and skips the rest of setup.
 */
package com.symetia.ravisapps.projectiq;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.symetia.ravisapps.projectiq.List.DatabaseHelper;
import com.symetia.ravisapps.projectiq.List.ListItem;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ResultsActivity extends AppCompatActivity {
    private DatabaseHelper myDB;
    List<ListItem> data;
    private Button analysisBtn, shareBtn;
    private TextView iqScore, iqBadgeName;
    private TextView scoreTitle, iqScale;
    private MediaPlayer blop;
    private String name;
    private int age, gender, correct, wrong;
    /**
     * Badge band from 1 to 7, set in onCreate from the unrounded score and saved with the row.
     */
    private int level;
    private ImageView badgeImg;
    private PieChart pieChart;
    /**
     * Six section results at indexes 0 to 5, matching the pie slices Patterns through Maths.
     */
    List<Integer> secScores = new ArrayList<>();
    /**
     * Read from an int extra, compared with multiples of 60 in the time factor, and stored back as
     * an int.
     */
    float time = 0;
    /**
     * Unrounded score: the badge band uses this value, while the display and the database use its
     * truncation.
     */
    private double score = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_results);

        try {
            data = new ArrayList<>();

            myDB = new DatabaseHelper(this);

            name = getIntent().getStringExtra("name");
            // Age arrives as a string, so a missing or non-numeric value throws here and the outer
            // catch skips all remaining setup.
            age = Integer.parseInt(getIntent().getStringExtra("age"));
            gender = getIntent().getIntExtra("gender", -1);
            correct = getIntent().getIntExtra("correct", 0);
            wrong = getIntent().getIntExtra("wrong", 0);
            time = getIntent().getIntExtra("time", 0);

            // Extras secScore0 to secScore5 fill indexes 0 to 5, and a missing extra counts as 0.
            for (int i = 0; i < 6; i++) {
                secScores.add(i, getIntent().getIntExtra("secScore" + i, 0));
            }

            // One player serves both buttons and is released in onDestroy.
            blop = MediaPlayer.create(this, R.raw.blop);
            blop.setLooping(false);

            iqScore = findViewById(R.id.scoreiq);
            iqScale = findViewById(R.id.iqscale);
            scoreTitle = findViewById(R.id.scoretitle);
            analysisBtn = findViewById(R.id.stats);
            shareBtn = findViewById(R.id.share);
            badgeImg = findViewById(R.id.badgeimg);
            iqBadgeName = findViewById(R.id.iqbadge);

            Typeface customBuba = Typeface.createFromAsset(getAssets(), "fonts/buba.otf");
            Typeface customSunValley = Typeface.createFromAsset(getAssets(), "fonts/sunvalley.ttf");
            iqScore.setTypeface(customBuba);
            iqScale.setTypeface(customSunValley);

            scoreTitle.setText(name + ",Your IQ Score");
            // Each correct answer is worth 6.66 points before the factors. Age scales the score by
            // 0.95 at 5 or under, 0.9 below 15, 0.85 below 30 and 0.8 from 30. A score strictly
            // between 100 and 130 is damped by 0.99, and one from 130 by 0.95. Time below 5*60
            // multiplies by 1.1 and below 10*60 by 1.05; from 10*60 to under 20*60 nothing
            // changes, up to 30*60 it is 0.92, and above that 0.85.
            score = correct * 6.66;

            //ageFactor
            if (age <= 5)
                score *= 0.95;
            else if (age > 5 && age < 15)
                score *= 0.9;
            else if (age >= 15 && age < 30)
                score *= 0.85;
            else if (age >= 30)
                score *= 0.8;

            //avgFactor
            if (score > 100 && score < 130)
                score *= 0.99;
            else if (score >= 130)
                score *= 0.95;

            //timeFactor
            if (time < 5 * 60)
                score *= 1.1;
            else if (time >= 5 * 60 && time < 10 * 60)
                score *= 1.05;
            else if (time >= 20 * 60 && time <= 30 * 60)
                score *= 0.92;
            else if (time > 30 * 60)
                score *= 0.85;

            // Truncation drops the fraction. For example, 15 correct at age 20 with time 240 gives
            // 99.9 × 0.85 = 84.915, which the average factor leaves alone, then × 1.1 = 93.4065,
            // so 93 is shown and saved.
            int truncatedScore = (int) score;

            // Concatenating with an empty string turns the int into its decimal text.
            iqScore.setText(truncatedScore + "");
            // viewAll only attaches the analysis button listener, and the chart itself is built on
            // each tap.
            viewAll();

            shareBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The view handed to the capture is shareBtn; what the bitmap contains is
                    // decided by Screenshot.
                    Bitmap bitmap = Screenshot.takeAScreenshotOfView(shareBtn);
                    try {
                        // Starting the sound only when it is idle keeps a quick second tap from
                        // restarting it.
                        if (!blop.isPlaying()) {
                            blop.start();
                        }

                        // The file name is fixed, so each share overwrites the previous image in
                        // the external cache directory.
                        File file = new File(ResultsActivity.this.getExternalCacheDir(), "logicchip" + ".png");
                        FileOutputStream fOut = new FileOutputStream(file);

                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                        fOut.flush();
                        fOut.close();
                        // Readable-by-all permission lets the receiving app open the file through
                        // the plain file URI below.
                        file.setReadable(true, false);

                        final Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                        intent.setType("image/png");
                        startActivity(Intent.createChooser(intent, "Share image via"));

                    } catch (Exception ex) {
                        // Any failure while writing or sharing is reported as a toast, and the
                        // activity stays open.
                        ex.printStackTrace();
                        Toast.makeText(ResultsActivity.this, ex.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            });

            // Each band tests the unrounded score against a half-open range, so a boundary value
            // belongs to the higher band. For example, exactly 90 is band 3, below 50 is band 1,
            // and 160 or more is band 7; the 93.4065 example lands in band 3.
            String iqScaletxt = "";
            if (score < 50) {
                badgeImg.setImageResource(R.drawable.black);
                iqScaletxt = "Poor IQ";
                iqBadgeName.setText("Black Badge");
                level = 1;
            } else if (score >= 50 && score < 90) {
                badgeImg.setImageResource(R.drawable.gray);
                iqScaletxt = "Normal IQ";
                iqBadgeName.setText("Gray Badge");
                level = 2;
            } else if (score >= 90 && score < 115) {
                badgeImg.setImageResource(R.drawable.yellow);
                iqScaletxt = "Bright";
                iqBadgeName.setText("Yellow Badge");
                level = 3;
            } else if (score >= 115 && score < 130) {
                badgeImg.setImageResource(R.drawable.pearl);
                iqScaletxt = "Gifted";
                iqBadgeName.setText("Pearl Badge");
                level = 4;
            } else if (score >= 130 && score < 145) {
                badgeImg.setImageResource(R.drawable.gold);
                iqScaletxt = "Exceptional";
                iqBadgeName.setText("Gold Badge");
                level = 5;
            } else if (score >= 145 && score < 160) {
                badgeImg.setImageResource(R.drawable.diamond);
                iqScaletxt = "Highly Gifted";
                iqBadgeName.setText("Diamond Badge");
                level = 6;
            } else if (score >= 160) {
                badgeImg.setImageResource(R.drawable.platinum);
                iqScaletxt = "Miracle on Earth";
                iqBadgeName.setText("Legendary Badge");
                level = 7;
            }
            iqScale.setText(iqScaletxt);
            // This runs on every creation of the activity, so each onCreate that gets this far
            // adds one row.
            addDataToDatabase(truncatedScore);
        } catch (Exception ex) {
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private void addDataToDatabase(int score) {

        // The date is stored as dd/MM/yyyy text in the default locale and time zone. The time is
        // cast back to int, matching the value read from the intent.
        boolean isInserted = myDB.insertData(level, new SimpleDateFormat("dd/MM/yyyy").format(new Date()), (int) time, name, age, score);
        // A failed insert only shows a toast, and the rest of the results screen still works.
        if (isInserted == false) {
            Toast.makeText(ResultsActivity.this, "Failed to save your stats!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Only wires the analysis button's click listener; the sound and the chart follow on each tap.
     */
    public void viewAll() {
        analysisBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!blop.isPlaying()) {
                            blop.start();
                        }

                        showPieChart();

                    }
                }
        );
    }

    private void showPieChart() {
        // A new view, chart and dialog are built on every tap, so no chart state carries over
        // between openings.
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);

        View popView = getLayoutInflater().inflate(R.layout.activity_pop_pie, null);
        pieChart = popView.findViewById(R.id.secPieChart);

        // Percent mode labels each slice with its share of the six-value total instead of the raw
        // result.
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);

        pieChart.setDragDecelerationFrictionCoef(0.02f);

        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);

        pieChart.setTransparentCircleRadius(50f);

        ArrayList<PieEntry> yValues = new ArrayList<>();


        // The slice order fixes what each secScores index means, from 0 for Patterns to 5 for
        // Maths.
        yValues.add(new PieEntry(secScores.get(0), "Patterns"));
        yValues.add(new PieEntry(secScores.get(1), "Classification"));
        yValues.add(new PieEntry(secScores.get(2), "Logic"));
        yValues.add(new PieEntry(secScores.get(3), "Analogies"));
        yValues.add(new PieEntry(secScores.get(4), "Observation"));
        yValues.add(new PieEntry(secScores.get(5), "Maths"));

        PieDataSet dataSet = new PieDataSet(yValues, "Sections");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        dataSet.setColors(ColorTemplate.JOYFUL_COLORS);

        PieData data = new PieData(dataSet);
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.BLACK);

        pieChart.setData(data);

        mBuilder.setView(popView);
        AlertDialog dialog = mBuilder.create();
        dialog.show();
    }


    @Override
    protected void onDestroy() {
        // The null check covers MediaPlayer.create returning null, or an exception thrown before
        // the player was assigned.
        if (blop != null) blop.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Starts a new StartPage without calling super, so Back does not finish this activity and
        // it stays beneath the new screen.
        startActivity(new Intent(ResultsActivity.this, StartPage.class));
    }
}
