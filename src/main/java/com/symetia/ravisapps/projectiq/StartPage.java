/*
 * Shows the opening screen: a quote taken from Data at a random index, and a start button that
 * plays the click sound and opens InstructionActivity. Setup failures appear as a toast, and the
 * sound player is released when the activity is destroyed.
 */
package com.symetia.ravisapps.projectiq;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;

public class StartPage extends AppCompatActivity {

    private TextView quoteTxt;
    private Button startBtn;
    private MediaPlayer blop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_page);

        try {
            quoteTxt = findViewById(R.id.quoteNew);
            blop = MediaPlayer.create(this, R.raw.blop);
            blop.setLooping(false);

            Data data = new Data();
            // The index comes from randomNumber, so getQuote always receives a value from 0 to 9.
            String quote = data.getQuote(randomNumber());

            quoteTxt.setText(quote);
            startBtn = findViewById(R.id.start);
            startBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sound starts only when it is idle, while the next screen opens on every
                    // tap whether or not the sound plays.
                    if (!blop.isPlaying()) blop.start();
                    startActivity(new Intent(StartPage.this, InstructionActivity.class));
                }
            });
        } catch (Exception ex) {
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers a failed MediaPlayer.create, or an exception thrown before the
        // player was assigned.
        if (blop != null) blop.release();
        super.onDestroy();
    }

    private int randomNumber() {
        Random rand = new Random();
        // nextInt(10) excludes its bound, so the result runs from 0 through 9, and each call makes
        // a new Random.
        return rand.nextInt(10);
    }

}
