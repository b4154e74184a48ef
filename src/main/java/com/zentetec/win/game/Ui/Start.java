/*
 * Splash screen that fades in the logo, sets up OneSignal and subscribes to Firebase Realtime
 * Database nodes, copying each value into static fields of Pay_Keys for other screens to read. The
 * listeners stay attached, so later server edits overwrite those fields while the activity lives.
 * Tapping start runs check_internet, which routes by the saved name, the ispolicy flag and the
 * fetched login_status, or shows a retrying no-internet dialog when offline. Saved state comes
 * from the spindata preferences file, the same file Ui_Bounce writes.
 */
package com.zentetec.win.game.Ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.zentetec.win.game.R;
import com.zentetec.win.game.utils.ConnectionDetector;
import com.zentetec.win.game.utils.Pay_Keys;
import com.onesignal.OneSignal;

public class Start extends AppCompatActivity {

    private DatabaseReference databaseReference;
    private Dialog dialog;
    TextView start;
    /**
     * Handle on the spindata file, read for the saved name and the ispolicy flag when routing.
     */
    SharedPreferences sp;
    SharedPreferences.Editor ed;
    ImageView mainlogo;
    ConnectionDetector cd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        cd = new ConnectionDetector(Start.this);
        sp = getSharedPreferences("spindata", MODE_PRIVATE);
        ed = sp.edit();

        mainlogo = findViewById(R.id.mainlogo);

        Animation startAnimation = AnimationUtils.loadAnimation(Start.this, R.anim.fade_in);
        mainlogo.startAnimation(startAnimation);


        start = findViewById(R.id.start);
        start.setVisibility(View.GONE);

        // OneSignal writes verbose output to logcat and shows no on-screen alerts.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        OneSignal.initWithContext(Start.this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");


        // The button is shown right away, so the user can tap before any Firebase value arrives,
        // and routing then uses whatever Pay_Keys holds at that moment.
        start.setVisibility(View.VISIBLE);


        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();

        databaseReference = firebaseDatabase.getReference();
        // addValueEventListener fires once with the current value and again on every change, so
        // Upi_id tracks the server; String.valueOf turns a missing node's null into the text
        // "null", not a Java null.
        databaseReference.child("upiid").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                Pay_Keys.Upi_id = String.valueOf(snapshot.getValue());
                start.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // The button is also shown when the read is cancelled, so a failed database read
                // does not keep the screen blocked.
                start.setVisibility(View.VISIBLE);
            }
        });

        databaseReference.child("login_status").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // check_internet compares this with "true" ignoring case; a missing node stores
                // "null", which sends the user to Ui_Home instead of SignUp.
                Pay_Keys.login_status = String.valueOf(snapshot.getValue());
                start.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                start.setVisibility(View.VISIBLE);
            }
        });

        // The nodes wheelamount1 to wheelamount6 fill the Pay_Keys fields of the same names this
        // way, and a cancelled read leaves the earlier value in place.
        databaseReference.child("wheelamount1").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // The log runs before the assignment, so it prints the value held before this
                // update.
                Log.e("TAG", "wheelamount1 =============" + Pay_Keys.wheelamount1);
                Pay_Keys.wheelamount1 = String.valueOf(snapshot.getValue());

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        databaseReference.child("wheelamount2").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                Log.e("TAG", "wheelamount2 =============" + Pay_Keys.wheelamount2);
                Pay_Keys.wheelamount2 = String.valueOf(snapshot.getValue());
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        databaseReference.child("wheelamount3").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                Log.e("TAG", "wheelamount3 =============" + Pay_Keys.wheelamount3);
                Pay_Keys.wheelamount3 = String.valueOf(snapshot.getValue());
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        databaseReference.child("wheelamount4").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                Log.e("TAG", "wheelamount4 =============" + Pay_Keys.wheelamount4);
                Pay_Keys.wheelamount4 = String.valueOf(snapshot.getValue());

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        databaseReference.child("wheelamount5").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                Log.e("TAG", "wheelamount5 =============" + Pay_Keys.wheelamount5);
                Pay_Keys.wheelamount5 = String.valueOf(snapshot.getValue());

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        databaseReference.child("wheelamount6").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                Log.e("TAG", "wheelamount6 =============" + Pay_Keys.wheelamount6);
                Pay_Keys.wheelamount6 = String.valueOf(snapshot.getValue());

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        // The nodes boxamount1 to boxamount4 follow the same pattern as the wheel amounts.
        databaseReference.child("boxamount1").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                Log.e("TAG", "boxamount1 =============" + Pay_Keys.boxamount1);
                Pay_Keys.boxamount1 = String.valueOf(snapshot.getValue());

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        databaseReference.child("boxamount2").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                Log.e("TAG", "boxamount2 =============" + Pay_Keys.boxamount2);
                Pay_Keys.boxamount2 = String.valueOf(snapshot.getValue());
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });


        databaseReference.child("boxamount3").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                Log.e("TAG", "boxamount3 =============" + Pay_Keys.boxamount3);
                Pay_Keys.boxamount3 = String.valueOf(snapshot.getValue());

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        databaseReference.child("boxamount4").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                Log.e("TAG", "boxamount4 =============" + Pay_Keys.boxamount4);
                Pay_Keys.boxamount4 = String.valueOf(snapshot.getValue());

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });


        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Routing happens only on this tap, never by itself when data arrives.
                check_internet();

            }
        });


    }

    /**
     * Returns true only when an active network exists and reports both connected and available; a
     * null NetworkInfo, which occurs when there is no active network, yields false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {
            return true;
        }
        return false;
    }


    /**
     * When online, a non-empty saved name goes straight to Ui_Home. Otherwise the ispolicy flag
     * sends the user to Ui_Policy, then a login_status equal to "true" in any case leads to
     * SignUp, and any other value leads to Ui_Home. Each branch calls finish, so pressing back
     * does not return to the splash.
     */
    private void check_internet() {
        if (isOnline()) {


            // An empty name and a name that was never saved both give "", so such a user falls
            // through to the policy and login checks.
            if (!(sp.getString("name", "")).equalsIgnoreCase("")) {
                startActivity(new Intent(Start.this, Ui_Home.class));
                finish();
            } else {

                // Because the default is true, a user who has never stored ispolicy sees the
                // policy screen first.
                if (sp.getBoolean("ispolicy", true)) {
                    startActivity(new Intent(Start.this, Ui_Policy.class));
                    finish();
                } else if (Pay_Keys.login_status.equalsIgnoreCase("true")) {
                    startActivity(new Intent(Start.this, SignUp.class));
                    finish();
                } else {
                    startActivity(new Intent(Start.this, Ui_Home.class));
                    finish();
                }

            }


        } else {

            // When offline, a dialog that back and outside touches cannot close holds the screen
            // until the user retries.
            dialog = new Dialog(Start.this);
            dialog.setContentView(R.layout.no_internet);
            dialog.setCancelable(false);
            // A transparent window background lets the layout's own shape show without the default
            // dialog frame.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.show();

            // Retry dismisses the dialog first and then calls check_internet again; if the device
            // is still offline, a new dialog is built and shown, so the loop repeats until a
            // connection appears.
            dialog.findViewById(R.id.btnNo).setOnClickListener(v -> {
                dialog.dismiss();
                check_internet();
            });
        }


    }


}
