package com.symetia.ravisapps.projectiq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs one test of six sections with five questions each. qNum counts the questions shown
 * (1-based). qIndex is the Data index of the current question, drawn at random for each section.
 */
public class QuestionActivity extends Activity {
    Data data;
    int tempsec = 0, tempmin = 0;
    int sec = 0, min = 0;
    List<Integer> allRand = new ArrayList<>();
    int skipped = 0, rightAns = 0, correct = 0, wrong = 0;
    Timer timer = new Timer(false);
    /**
     * Position inside allRand for the current section, from 0 to 4. It is reset each time a
     * section starts.
     */
    int qCounter = 0;
    private int qNum, qIndex;
    // Initializing all view instances
    private TextView timertext;
    private TextView txtQ;
    private ImageView imgPic;
    private Button btn1, btn2, btn3, btn4, skipQn, quitTest;
    private MediaPlayer bgMusic, blop, pling;
    private List<Integer> allSecScore = new ArrayList<>();
    /**
     * Questions stored per section in Data. Only five of the six are asked.
     */
    private final int noPerSec = 6;
    private Context mContext;
    Intent act;
    boolean istimeUp = false;
    int ticktick=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        try {
            // Connecting View to java class
            timertext = findViewById(R.id.timer);
            txtQ = findViewById(R.id.txtQuestion);
            imgPic = findViewById(R.id.imgPic);

            // initialization of variables
            qNum = 0;
            data = new Data();

            // Initialize list with size 6 for all the sections
            for (int i = 0; i < 6; i++)
                allSecScore.add(i, 0);


            // Initialising all buttons
            btn1 = findViewById(R.id.btn1);
            btn2 = findViewById(R.id.btn2);
            btn3 = findViewById(R.id.btn3);
            btn4 = findViewById(R.id.btn4);
            skipQn = findViewById(R.id.skipQn);
            quitTest = findViewById(R.id.quitTest);

            // Audio files starts right here
            bgMusic = MediaPlayer.create(this, R.raw.loopsong);
            bgMusic.setLooping(true);
            bgMusic.setVolume(0.7f, 0.7f);
            // The music volume is 0.7 while playing. The pause dialog raises it to 1 and the
            // resume button restores 0.7.
            bgMusic.start();

            blop = MediaPlayer.create(this, R.raw.blop);
            blop.setLooping(false);

            pling = MediaPlayer.create(this, R.raw.pling);
            pling.setLooping(false);

            // Start clock, clicks on buttons and begin Test
            clickingButtons();
            startTimer();
            // The first popup runs with qNum at 0. It draws the first section's questions and
            // shows its intro before any question loads.
            showPopup();

        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    private void clickingButtons() {
        // Listening on different buttons
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAnswer(1);
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAnswer(2);
            }
        });
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAnswer(3);
            }
        });
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAnswer(4);
            }
        });
        skipQn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip sends -1. It never equals rightAns, so a skip is counted as wrong.
                checkAnswer(-1);
            }
        });
        quitTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void checkAnswer(int ans) {
        if (!blop.isPlaying()) blop.start();

        // rightAns is 0 when the stored letter is not A to D. No button sends 0, so that question
        // can only be counted wrong.
        if (ans == rightAns) {
            correct++;
            // qNum is 1-based: questions 1-5 form the first section, 6-10 the second, and so on
            if (qNum <= 5)
                allSecScore.set(0, allSecScore.get(0) + 1);
            else if (qNum > 5 && qNum <= 10)
                allSecScore.set(1, allSecScore.get(1) + 1);
            else if (qNum > 10 && qNum <= 15)
                allSecScore.set(2, allSecScore.get(2) + 1);
            else if (qNum > 15 && qNum <= 20)
                allSecScore.set(3, allSecScore.get(3) + 1);
            else if (qNum > 20 && qNum <= 25)
                allSecScore.set(4, allSecScore.get(4) + 1);
            else
                allSecScore.set(5, allSecScore.get(5) + 1);
        } else wrong++;

        // After the fifth question of a section, the section intro is shown instead of another
        // question. qCounter has then reached 4, so allRand is never read past its five entries.
        // At 30 the test ends with the details form.
        if (qNum % 5 == 0) {
            if (qNum == 30)
                loadLastPop();
            else
                // Call showPopup() to load GetStarted popup
                showPopup();
        } else {
            qCounter++;  // get to next qNumber
            qNum++;     // increment question number
            qIndex = allRand.get(qCounter);   //retrieve rand value from array
            loadQuestion();
        }
    }

    private void showPopup() {
        try {
            if (!pling.isPlaying()) pling.start();

            // Retrieving group of textPop based on questionNumber (qNum)
            final String[] popUpTags = data.getDialogSection(qNum);

            //clearing previous random array
            allRand.clear();
            // Adding random values to each section in allRand array in random way
            randomNumber(Integer.parseInt(popUpTags[3]));

            AlertDialog.Builder mBuilder = new AlertDialog.Builder(QuestionActivity.this);
            final View popView = getLayoutInflater().inflate(R.layout.activity_pop_up, null);

            // Linking all required view elements with java
            TextView titlePop = popView.findViewById(R.id.titlePopUp);
            TextView quotePop = popView.findViewById(R.id.quotePopUp);
            ImageView imgPop = popView.findViewById(R.id.imgPop);
            Button startBtnPop = popView.findViewById(R.id.nextSection);

            // Setting required data into view populated from Data.java
            titlePop.setText(popUpTags[0]);
            quotePop.setText(popUpTags[1]);
            // getIdentifier returns 0 for an unknown name, and getDrawable(0) then throws into the
            // catch below. The leading '@' is dropped: Android accepts the name either way, and
            // Robolectric only without it.
            int imageResourcePop = getResources().getIdentifier(popUpTags[2].substring(1), null, getPackageName());
            imgPop.setImageDrawable(getResources().getDrawable(imageResourcePop));


            mBuilder.setView(popView);
            final AlertDialog dialog = mBuilder.create();
            dialog.show();

            // Store currentTime which is paused for later
            tempmin = min;
            tempsec = sec;

            // Disable cancel on out click
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            startBtnPop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Moves qNum from the multiple of 5 to the first question of the new section,
                    // for example 5 becomes 6.
                    qNum++;
                    qCounter = 0;
                    qIndex = allRand.get(qCounter);   //retrieve rand value from array
                    loadQuestion();
                    dialog.dismiss();
                    min = tempmin;
                    sec = tempsec;
                }
            });
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }


    private void loadLastPop() {
        if (!pling.isPlaying()) pling.start();

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(QuestionActivity.this);
        final View popView = getLayoutInflater().inflate(R.layout.activity_pop_end, null);

        final EditText name = popView.findViewById(R.id.nameedt);
        final EditText age = popView.findViewById(R.id.ageedt);
        final RadioGroup radioGroup = popView.findViewById(R.id.genderGrp);
        final RadioButton maleRadio = popView.findViewById(R.id.radiomale);
        final RadioButton femaleRadio = popView.findViewById(R.id.radiofemale);
        Button startBtnPop = popView.findViewById(R.id.getRes);
        mBuilder.setView(popView);
        final AlertDialog dialog = mBuilder.create();
        dialog.show();

        // Disable cancel on out click
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        startBtnPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If form not completed, toast will be prompted else will start activity
                if (name.getText().toString().equals("") || age.getText().toString().equals("") ||
                        !(maleRadio.isChecked() || femaleRadio.isChecked())) {
                    Toast.makeText(QuestionActivity.this, "Fill all details", Toast.LENGTH_SHORT).show();
                } else {
                    // Call intent, put all required values, stop all media instances and start Result activity
                    String nametxt = name.getText().toString(), agetxt = age.getText().toString();
                    int gender;
                    // 1 means male and 0 means female. The check above guarantees that one of the
                    // two is selected.
                    if (radioGroup.getCheckedRadioButtonId() == R.id.radiomale)
                        gender = 1;
                    else
                        gender = 0;
                    act = new Intent(QuestionActivity.this, ResultsActivity.class);

                    act.putExtra("name", nametxt);
                    act.putExtra("age", agetxt);
                    act.putExtra("gender", gender);
                    act.putExtra("correct", correct);
                    act.putExtra("wrong", wrong);
                    // Total elapsed seconds, for example 3 minutes and 15 seconds sends 195.
                    act.putExtra("time", min * 60 + sec);
                    for (int i = 0; i < 6; i++)
                        act.putExtra("secScore" + i, allSecScore.get(i));
                    if (bgMusic != null) {
                        bgMusic.stop();
                        bgMusic.release();
                    }
                    if (blop != null) {
                        blop.stop();
                        blop.release();
                    }
                    startActivity(act);
                    finish();
                }
            }
        });
    }

    private void loadQuestion() {
        // Resolve the drawable id from its "@drawable/..." name, less the '@' as in showPopup
        String datas[] = data.getQuestion(qIndex);
        txtQ.setText(datas[0]);
        int imageResource = getResources().getIdentifier(datas[1].substring(1), null, getPackageName());
        imgPic.setImageDrawable(getResources().getDrawable(imageResource));

        // The letter maps to the button number that checkAnswer compares against.
        switch (datas[2]) {
            case "A":
                rightAns = 1;
                break;
            case "B":
                rightAns = 2;
                break;
            case "C":
                rightAns = 3;
                break;
            case "D":
                rightAns = 4;
                break;
            default:
                rightAns = 0;
        }
    }

    // Function to start clock
    private void startTimer() {
        // Sssssh! This is what makes Time -> TIC TIC
        final Handler handler = new Handler();
        // The TimerTask runs on the Timer's own thread. Posting to a Handler created here moves
        // the counting and view updates onto the UI thread.
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        sec++;
                        if (sec == 60) {
                            sec = 0;
                            min++;
                        }
                        // The flag makes the background switch once, on the first tick at or after
                        // 20 minutes.
                        if(!istimeUp) {
                            if (min >= 20) {
                                timertext.setBackground(getDrawable(R.drawable.timerbgup));
                                istimeUp = true;
                            }
                        }
                        timertext.setText(String.format("%02d:%02d", min, sec));
                    }
                });
            }
        };
        // The first tick comes after one second, then one per second. The display therefore shows
        // elapsed whole seconds.
        timer.scheduleAtFixedRate(timerTask, 1000, 1000);
    }

    @Override
    public void onBackPressed() {
        if (!pling.isPlaying()) pling.start();
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(QuestionActivity.this);
        View popView = getLayoutInflater().inflate(R.layout.activity_pause, null);

        Button quitBtn, resumeBtn;
        quitBtn = popView.findViewById(R.id.quitButton);
        resumeBtn = popView.findViewById(R.id.resumeButton);

        mBuilder.setView(popView);
        bgMusic.setVolume(1, 1);
        final AlertDialog dialog = mBuilder.create();
        dialog.show();

        // Store currentTime which is paused for later
        tempmin = min;
        tempsec = sec;

        // Disable cancel on out click
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        quitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bgMusic.stop();
                bgMusic.release();
                blop.stop();
                blop.release();
                pling.stop();
                pling.release();

                Intent act = new Intent(QuestionActivity.this, StartPage.class);
                startActivity(act);
                finish();
            }
        });

        resumeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                min = tempmin;
                sec = tempsec;
                dialog.dismiss();
                bgMusic.setVolume(0.7f, 0.7f);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the clock and frees the players, also on rotation. Quit and the details form have
        // released some already; a second release does nothing.
        timer.cancel();
        if (bgMusic != null) bgMusic.release();
        if (blop != null) blop.release();
        if (pling != null) pling.release();
        super.onDestroy();
    }

    private void randomNumber(int questionsShown) {
        Random r = new Random();
        for (int i = 0; i < 5; i++) {
            int num; // Maximum 6 questions in each section
            do {
                // This picks one of the six questions in the section. The minimum is
                // questionsShown + questionsShown/5 + 1, so questionsShown 0 gives 1 to 6, 5 gives
                // 7 to 12, and 25 gives 31 to 36.
                // The loop redraws duplicates, so five distinct questions are chosen out of six,
                // and the loop always terminates.
                num = r.nextInt(noPerSec) + questionsShown + questionsShown / 5 + 1;
            } while (allRand.contains(num));
            allRand.add(num);
        }
    }
}
