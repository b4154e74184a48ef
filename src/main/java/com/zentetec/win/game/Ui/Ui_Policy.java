/*
 * Shows the privacy policy screen and lets the user continue only once the checkbox is ticked. On
 * agree, it records ispolicy as false in the spindata preferences with a synchronous commit. It
 * then opens SignUp when Pay_Keys.login_status equals "true" in any letter case, or Ui_Home
 * otherwise, and finishes this screen in both cases. With the box unticked it only shows a toast.
 */
package com.zentetec.win.game.Ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zentetec.win.game.R;
import com.zentetec.win.game.utils.Pay_Keys;

public class Ui_Policy extends AppCompatActivity {
    CheckBox simpleCheckBox;
    SharedPreferences sp;
    SharedPreferences.Editor ed;

    TextView btnAgree;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        // spindata is the same private preferences file the withdrawal screen reads its balance
        // from.
        sp = getSharedPreferences("spindata", MODE_PRIVATE);
        ed = sp.edit();
        simpleCheckBox = findViewById(R.id.simpleCheckBox);
        btnAgree = findViewById(R.id.btnAgree);

        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (simpleCheckBox.isChecked()) {
                    ed.putBoolean("ispolicy", false);
                    // commit() writes to disk before returning, so the next screen already sees
                    // the updated ispolicy value.
                    ed.commit();

                if (Pay_Keys.login_status.equalsIgnoreCase("true")){

                        startActivity(new Intent(Ui_Policy.this, SignUp.class));
                        // Finishing here keeps this screen off the back stack, so back from the
                        // next screen does not return to the policy.
                        finish();
                    } else{
                        startActivity(new Intent(Ui_Policy.this, Ui_Home.class));
                        finish();
                    }
                } else {
                    Toast.makeText(Ui_Policy.this, "Please Accept Privacy Policy", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }
}
