/*
 * Shows the instruction layout and starts QuestionActivity when the beginTest button is clicked.
 */
package com.symetia.ravisapps.projectiq;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Tells how the test goes and opens it.
 */
public class InstructionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instruction);

        findViewById(R.id.beginTest).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This activity is not finished here, so it stays on the back stack beneath the
                // question screen.
                startActivity(new Intent(InstructionActivity.this, QuestionActivity.class));
            }
        });
    }
}
