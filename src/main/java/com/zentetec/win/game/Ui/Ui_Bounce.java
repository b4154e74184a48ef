/*
 * Bonus screen that, each time it is created, resets the spin counters in the spindata preferences
 * and marks the bonus as taken, then offers ways on to WheelActivity, each passing deposit "0" as
 * a string extra. Skip goes there directly. The rate option opens a dialog: its close button goes
 * on as well, and its submit button opens the store listing for a result, with onActivityResult
 * moving on when the store returns. The back arrow only leaves this screen.
 */
package com.zentetec.win.game.Ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.zentetec.win.game.R;

public class Ui_Bounce extends AppCompatActivity {


    ImageView bt_backclick;
    /**
     * Kept as a field so the inner click handlers can dismiss the rate dialog.
     */
    AlertDialog alertDialog2;
    TextView tvCancela, tvRateus;
    SharedPreferences sp;
    SharedPreferences.Editor ed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bounace);

        bt_backclick = findViewById(R.id.bt_backclick);

        tvCancela = findViewById(R.id.tvCancela);
        tvRateus = findViewById(R.id.tvRateus);


        // This is the same spindata file that Start reads for routing.
        sp = getSharedPreferences("spindata", MODE_PRIVATE);
        ed = sp.edit();


        // These writes run on every onCreate, so recreating or reopening this screen resets the
        // counters again: deposit to 0, 20spin and 50spin to 5, and 200spin and 500spin to 0.
        ed.putInt("deposit", 0);
        ed.putBoolean("isgetbouce", true);
        ed.putInt("20spin", 5);
        ed.putInt("50spin", 5);
        ed.putInt("200spin", 0);
        ed.putInt("500spin", 0);
        // commit blocks until the values are written to disk, and readers of the same file see the
        // new counters as soon as it returns.
        ed.commit();

        bt_backclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the normal back path and does not launch the wheel.
                onBackPressed();
            }
        });

        tvCancela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The extra is the string "0", not an int, so the receiver reads it with
                // getStringExtra.
                startActivity(new Intent(Ui_Bounce.this, WheelActivity.class)
                        .putExtra("deposit", "0"));
                finish();
            }
        });


        tvRateus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder2 = new AlertDialog.Builder(Ui_Bounce.this);
                LayoutInflater layoutInflaterAndroid = getLayoutInflater();
                View mView = layoutInflaterAndroid.inflate(R.layout.dilog_rate_us, null);
                builder2.setView(mView);
                // Because the dialog is not cancelable, it closes only through its own close or
                // submit buttons.
                builder2.setCancelable(false);
                alertDialog2 = builder2.create();
                // Window animations come from MyDialogTheme, and the transparent background lets
                // the layout's shape show.
                alertDialog2.getWindow().getAttributes().windowAnimations = R.style.MyDialogTheme;
                alertDialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                if (!alertDialog2.isShowing()) alertDialog2.show();

                // These lookups come after show, because the dialog installs its content view when
                // it is first shown.
                Button btnSubmit = alertDialog2.findViewById(R.id.btnSubmit);
                TextView tvRatingApp = alertDialog2.findViewById(R.id.tvRatingApp);
                ImageView imgClose = alertDialog2.findViewById(R.id.imgClose);

                // Opens the store without closing the dialog; the market scheme falls back to the
                // web listing when no app can handle it.
                tvRatingApp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                        }
                    }
                });

                // Closing without rating still goes on to the wheel, with the same deposit extra
                // as skipping.
                imgClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog2.dismiss();

                        startActivity(new Intent(Ui_Bounce.this, WheelActivity.class)
                                .putExtra("deposit", "0"));
                        finish();
                    }
                });


                btnSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog2.dismiss();

                        try {
                            // Started for a result with request code 1, so onActivityResult can
                            // move on once the user comes back from the store.
                            startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())), 1);
                        } catch (ActivityNotFoundException anfe) {
                            startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())), 1);
                        }
                    }
                });
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code counts here, including RESULT_CANCELED, so returning from the store
        // always goes on to the wheel.
        if (requestCode == 1) {

            startActivity(new Intent(Ui_Bounce.this, WheelActivity.class)
                    .putExtra("deposit", "0"));
            finish();
        }
    }
}
