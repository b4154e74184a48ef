/*
 * Runs Google sign-in from a single button and, on success, saves the account's display name in
 * the "spindata" preferences before moving to the home screen. onCreate builds the preferences
 * editor and the sign-in client, which the click handler and onActivityResult then share. The
 * click starts Google's sign-in intent under request code 100, and onActivityResult acts only on
 * that code: it reads the account, commits both name keys and finishes. A failed or cancelled
 * sign-in only shows a toast and leaves the screen open.
 */
package com.zentetec.win.game.Ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.zentetec.win.game.R;

/**
 * Google sign-in screen. The account's name is stored in "spindata" as "name", which Start checks
 * to skip this screen, and as "user_name", which the add-money dialogs show; then home opens.
 */
public class SignUp extends AppCompatActivity {

    Button btn_register;
    SharedPreferences sp;
    SharedPreferences.Editor ed;
    GoogleSignInOptions gso;
    GoogleSignInClient gsc;
    /**
     * Ties the result in onActivityResult to the sign-in started by the button; results with any
     * other request code fall through untouched.
     */
    final int RC_SIGN_IN = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        sp = getSharedPreferences("spindata", MODE_PRIVATE);
        ed = sp.edit();
        btn_register = findViewById(R.id.btn_register);
        // Default sign-in plus the email scope, though only the display name is read back below.
        gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        gsc = GoogleSignIn.getClient(this, gso);

        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(gsc.getSignInIntent(), RC_SIGN_IN);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            try {
                // getResult throws ApiException when the sign-in task failed, so a cancelled
                // sign-in also lands in the catch, as SignUpTest checks with RESULT_CANCELED.
                GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data)
                        .getResult(ApiException.class);
                ed.putString("name", account.getDisplayName());
                ed.putString("user_name", account.getDisplayName());
                // commit writes synchronously, so both keys are stored before the next screen
                // starts.
                ed.commit();
                startActivity(new Intent(SignUp.this, Ui_Home.class));
                // Finishing takes sign-up off the back stack, so Back from home does not return
                // here.
                finish();
            } catch (ApiException e) {
                Toast.makeText(SignUp.this, "Google sign-in failed, please try again", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
