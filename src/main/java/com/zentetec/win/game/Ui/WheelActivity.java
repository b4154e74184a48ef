package com.zentetec.win.game.Ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.bluehomestudio.luckywheel.LuckyWheel;
import com.bluehomestudio.luckywheel.OnLuckyWheelReachTheTarget;
import com.bluehomestudio.luckywheel.WheelItem;
import com.zentetec.win.game.Helper_Money.PrefLoader;
import com.zentetec.win.game.R;
import com.zentetec.win.game.utils.Pay_Keys;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WheelActivity extends AppCompatActivity {

    ImageView bt_backclick;
    LinearLayout bt_bat20, bt_bat50, bt_bat200, bt_bat500;
    TextView txt_amount;
    TextView txt_20left, txt_50left, txt_200left, txt_500left;
    /**
     * Selected bet box: 1 to 4 for the 20, 50, 200 and 500 boxes, 0 when none. Being static, it is
     * shared by every instance and keeps its value across activity recreation until the result
     * dialog resets it.
     */
    public static int isselect = 0;
    TextView tvamount1, tvamount2, tvamount3, tvamount4;
    LinearLayout bt_witherval;
    /**
     * Picks which message error_dialog shows, from 0 to 9. Callers assign it immediately before
     * calling error_dialog.
     */
    int status;
    TextView bt_showleftapin;
    double requested_withdraw_amt;
    String TAG = "WheelActivity";
    private LuckyWheel lw;
    SharedPreferences sp;
    SharedPreferences.Editor ed;
    /**
     * mPlayer1 plays while the wheel spins and mPlayer2 plays when it stops. Both are released and
     * set to null in onDestroy, which is why every use checks for null first.
     */
    MediaPlayer mPlayer1, mPlayer2;
    double withdraw_amt;
    TextView start;
    /**
     * Holds the result dialog built on each wheel stop, so the btnLater listener can dismiss the
     * same instance.
     */
    AlertDialog create;
    /**
     * deposit is the balance shown in txt_amount. It starts from the "deposit" intent extra and
     * grows by each spin's result.
     */
    int score, deposit;
    int aa;
    /**
     * Set by payIntegration and appended to the UPI transaction reference.
     */
    String timeStamp = "";
    /**
     * Payee address sent as the "pa" parameter of every payment URI.
     */
    String UPI_ID = Pay_Keys.Upi_id;
    /**
     * Whole-number price of the package chosen in Deposit_popup, converted to text for the "am"
     * parameter.
     */
    Double amount;
    /**
     * Package (1 to 4) that a pending payment is for. upiPaymentDataOperation reads it on success
     * to decide which spin key to refill.
     */
    public static int is_select_perchnage = 0;
    /**
     * Written by payIntegration and read by openPayApp, so payIntegration must run first.
     */
    Uri uri = null;
    int selectpackage = 1;
    /**
     * Summary of the last payment outcome, including the approval reference when the reply carried
     * one.
     */
    String PaymentStatus = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wheel);
        bt_bat20 = findViewById(R.id.bt_bat20);
        bt_bat50 = findViewById(R.id.bt_bat50);
        bt_bat200 = findViewById(R.id.bt_bat200);
        bt_bat500 = findViewById(R.id.bt_bat500);
        bt_witherval = findViewById(R.id.bt_witherval);
        txt_amount = findViewById(R.id.txt_amount);
        txt_20left = findViewById(R.id.txt_20left);
        txt_50left = findViewById(R.id.txt_50left);
        txt_200left = findViewById(R.id.txt_200left);
        txt_500left = findViewById(R.id.txt_500left);
        tvamount1 = findViewById(R.id.tvamount1);
        tvamount2 = findViewById(R.id.tvamount2);
        tvamount3 = findViewById(R.id.tvamount3);
        tvamount4 = findViewById(R.id.tvamount4);
        bt_showleftapin = findViewById(R.id.bt_showleftapin);
        bt_backclick = findViewById(R.id.bt_backclick);

        mPlayer1 = MediaPlayer.create(this, R.raw.ui_sound);
        mPlayer2 = MediaPlayer.create(this, R.raw.ui_song_c);


        bt_backclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // All reads go through sp and all writes through ed. Each write is committed
        // synchronously, so the sp.getInt calls that follow already see the new values.
        sp = getSharedPreferences("spindata", MODE_PRIVATE);
        ed = sp.edit();

        tvamount1.setText(Pay_Keys.boxamount1);
        tvamount2.setText(Pay_Keys.boxamount2);
        tvamount3.setText(Pay_Keys.boxamount3);
        tvamount4.setText(Pay_Keys.boxamount4);

        // Popup listing the spins left per box. The defaults (5 for the 20 and 50 boxes, 0 for the
        // 200 and 500 boxes) match every other read of these keys, so they must change together or
        // the counts shown will disagree.
        bt_showleftapin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog spinleft_dialog = new Dialog(WheelActivity.this, R.style.AnimationDialog);
                spinleft_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                spinleft_dialog.setContentView(R.layout.popup_spinleft);
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(spinleft_dialog.getWindow().getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.CENTER;
                spinleft_dialog.getWindow().setAttributes(lp);
                spinleft_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                TextView txt_20spintime = spinleft_dialog.findViewById(R.id.txt_20spintime);
                TextView txt_50spintime = spinleft_dialog.findViewById(R.id.txt_50spintime);
                TextView txt_200spintime = spinleft_dialog.findViewById(R.id.txt_200spintime);
                TextView txt_500spintime = spinleft_dialog.findViewById(R.id.txt_500spintime);

                txt_20spintime.setText(sp.getInt("20spin", 5) + " Spin Left");
                txt_50spintime.setText(sp.getInt("50spin", 5) + " Spin Left");
                txt_200spintime.setText(sp.getInt("200spin", 0) + " Spin Left");
                txt_500spintime.setText(sp.getInt("500spin", 0) + " Spin Left");

                ImageView bt_closedialog = spinleft_dialog.findViewById(R.id.bt_closedialog);
                bt_closedialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        spinleft_dialog.dismiss();
                    }
                });
                spinleft_dialog.show();
            }
        });


        bt_witherval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(WheelActivity.this, WithervalMoneyActivity.class));
            }
        });

        // Integer.parseInt throws NumberFormatException when the extra is missing or not integer
        // text, so whatever starts this activity must supply "deposit" as a whole number in a
        // string.
        deposit = Integer.parseInt(getIntent().getStringExtra("deposit"));

        txt_20left.setText(sp.getInt("20spin", 5) + " Spin Left");
        txt_50left.setText(sp.getInt("50spin", 5) + " Spin Left");
        txt_200left.setText(sp.getInt("200spin", 0) + " Spin Left");
        txt_500left.setText(sp.getInt("500spin", 0) + " Spin Left");
        txt_amount.setText("\u20b9" + deposit);

        // wheelItems stays null until generateWheelItems fills it, so that call must come before
        // addWheelItems.
        generateWheelItems();
        lw = findViewById(R.id.lwv);
        lw.addWheelItems(wheelItems);

        lw.setTarget(1);

        // Runs when the wheel stops. It shows the result, adds the prize to deposit in memory, and
        // leaves the persisting and spin decrement to the dialog's btnLater button.
        lw.setLuckyWheelReachTheTarget(new OnLuckyWheelReachTheTarget() {
            @Override
            public void onReachTarget(WheelItem items) {

                // Wheel texts are expected as an integer followed by " X", for example "5 X"
                // becomes "5". The result is later fed to Integer.parseInt, so any other text
                // format throws.
                String multival = items.text.replace(" X", "");

                // start is clickable again here, but isspinnow stays false until btnLater is
                // pressed, so clicks made before then return early.
                start.setEnabled(true);

                Log.e("targetloggg", "items" + items);
                Log.e("targetloggg", "multival" + multival);


                // Pauses the spin sound and rewinds it, so the next spin's sound starts from the
                // beginning. The result sound then plays.
                if (mPlayer1 != null && mPlayer1.isPlaying()) {
                    mPlayer1.pause();
                    mPlayer1.seekTo(0);
                }
                if (mPlayer2 != null) {
                    mPlayer2.start();
                }


                AlertDialog.Builder builder = new AlertDialog.Builder(WheelActivity.this);
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_rate_us, null);
                builder.setView(dialogView);
                // The dialog cannot be cancelled, so btnLater is the only way out. That guarantees
                // its commit and reset steps run before the next spin.
                builder.setCancelable(false);
                create = builder.create();
                create.getWindow().getAttributes().windowAnimations = R.style.MyDialogTheme;

                create.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                // The findViewById calls below depend on the dialog having been shown, because
                // AlertDialog installs its content view when it is first shown.
                if (!create.isShowing()) {
                    create.show();
                }

                // A result of "0" plays the failure animation; any other value plays the success
                // animation.
                if (multival.equals("0")) {
                    ((LottieAnimationView) create.findViewById(R.id.loss)).setAnimation(R.raw.paymentfailed);
                } else {
                    ((LottieAnimationView) create.findViewById(R.id.loss)).setAnimation(R.raw.succesfullpayment);
                }


                ((LottieAnimationView) create.findViewById(R.id.loss)).loop(true);
                ((LottieAnimationView) create.findViewById(R.id.loss)).playAnimation();

                Log.e("TAG", "score === " + score);
                ((TextView) create.findViewById(R.id.txt_winnramount)).setText("Rs. " + multival);
                // The balance grows only in memory here. For example, deposit 100 with item "5 X"
                // becomes 105, and it is written to prefs only when btnLater is clicked.
                deposit = deposit + Integer.parseInt(multival);
                create.findViewById(R.id.btnLater).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        isspinnow = true;
                        ed.putInt("deposit", deposit);
                        txt_amount.setText("" + deposit);
                        // Decrements the selected box's count using the same defaults as the
                        // reads. For example, if "20spin" was never stored, 5 is read and 4 is
                        // written. The count has no floor here, but onbatclick refuses any box
                        // below 1.
                        if (isselect == 1) {
                            ed.putInt("20spin", sp.getInt("20spin", 5) - 1);
                        } else if (isselect == 2) {
                            ed.putInt("50spin", sp.getInt("50spin", 5) - 1);
                        } else if (isselect == 3) {
                            ed.putInt("200spin", sp.getInt("200spin", 0) - 1);
                        } else if (isselect == 4) {
                            ed.putInt("500spin", sp.getInt("500spin", 0) - 1);
                        }
                        // Commits before re-reading sp, so the labels below show the decremented
                        // counts.
                        ed.commit();

                        txt_20left.setText(sp.getInt("20spin", 5) + " Spin Left");
                        txt_50left.setText(sp.getInt("50spin", 5) + " Spin Left");
                        txt_200left.setText(sp.getInt("200spin", 0) + " Spin Left");
                        txt_500left.setText(sp.getInt("500spin", 0) + " Spin Left");

                        // Clears every highlight and sets isselect to 0, so a box must be chosen
                        // again before the next spin.
                        bt_bat20.setBackgroundResource(R.drawable.bg_unselectborderback);
                        bt_bat50.setBackgroundResource(R.drawable.bg_unselectborderback);
                        bt_bat200.setBackgroundResource(R.drawable.bg_unselectborderback);
                        bt_bat500.setBackgroundResource(R.drawable.bg_unselectborderback);
                        isselect = 0;
                        create.dismiss();
                    }
                });
            }
        });

        // start is assigned after the wheel listener is registered. That is fine because the
        // listener only touches start after a spin, and a spin needs a click on start first.
        start = findViewById(R.id.start);
        start.setEnabled(true);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While a result is pending, isspinnow is false and clicks are ignored.
                if (!isspinnow) {
                    return;
                }
                if (isselect != 0) {
                    start.setEnabled(false);

                    // "spintime" is the position in mysepinpoint. Any stored value above 9 wraps
                    // to 0. For example, stored 10 is reset to 0, the wheel goes to
                    // mysepinpoint[0] + 1 = 6, and 1 is stored.
                    int counttime = sp.getInt("spintime", 0);
                    if (counttime > 9) {
                        counttime = 0;
                        ed.putInt("spintime", 0);
                        ed.commit();
                    }
                    // The sequence entries run from 0 to 5, and adding 1 maps them onto the item
                    // numbers 1 to 6 given in generateWheelItems.
                    lw.rotateWheelTo(mysepinpoint[counttime] + 1);
                    ed.putInt("spintime", counttime + 1);
                    ed.commit();
                    isspinnow = false;
                    if (mPlayer1 != null) {
                        mPlayer1.start();
                    }
                } else {
                    Toast.makeText(WheelActivity.this, "Please Select Amount", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Gate for the start button: cleared when a spin begins and set again by the result dialog's
     * btnLater.
     */
    boolean isspinnow = true;
    // Fixed sequence of wheel stop positions, cycled by the stored spin count
    int[] mysepinpoint = {5, 3, 0, 5, 2, 1, 3, 1, 5, 2};

    /**
     * Offers four paid packages priced by Pay_Keys.boxamount1 to boxamount4. Each row records
     * which package was chosen, starts the UPI payment for its price and closes the popup.
     */
    public void Deposit_popup() {
        final Dialog deposit_dialog = new Dialog(WheelActivity.this, R.style.AnimationDialog);
        deposit_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        deposit_dialog.setContentView(R.layout.popup_deposit);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(deposit_dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        deposit_dialog.getWindow().setAttributes(lp);
        deposit_dialog.setCanceledOnTouchOutside(true);
        deposit_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LinearLayout ll_100 = deposit_dialog.findViewById(R.id.ll_100);
        LinearLayout ll_200 = deposit_dialog.findViewById(R.id.ll_200);
        LinearLayout ll_300 = deposit_dialog.findViewById(R.id.ll_300);
        LinearLayout ll_400 = deposit_dialog.findViewById(R.id.ll_400);

        TextView plane = deposit_dialog.findViewById(R.id.plane);
        plane.setText(Pay_Keys.boxamount1);
        TextView plane1 = deposit_dialog.findViewById(R.id.plane1);
        plane1.setText(Pay_Keys.boxamount2);
        TextView plane2 = deposit_dialog.findViewById(R.id.plane2);
        plane2.setText(Pay_Keys.boxamount3);
        TextView plane3 = deposit_dialog.findViewById(R.id.plane3);
        plane3.setText(Pay_Keys.boxamount4);

        deposit_dialog.findViewById(R.id.bt_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deposit_dialog.dismiss();
            }
        });

        ll_100.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Drops any fraction from the configured price, for example "49.9" becomes 49 and
                // then 49.0, so the am parameter reads "49.0". A non-numeric price makes
                // parseDouble throw.
                Double final_amt = Double.parseDouble(Pay_Keys.boxamount1);
                long whole = final_amt.longValue();
                String final_price = String.valueOf(whole);
                double pay = Double.parseDouble(final_price);
                amount = pay;
                // Must be set before payIntegration, because the payment reply is matched to a
                // package only through this static value. Row 1 refills "20spin", row 2 "50spin",
                // and so on.
                is_select_perchnage = 1;
                payIntegration(amount.toString());
                deposit_dialog.dismiss();
            }
        });

        ll_200.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Double final_amt = Double.parseDouble(Pay_Keys.boxamount2);
                long whole = final_amt.longValue();
                String final_price = String.valueOf(whole);
                double pay = Double.parseDouble(final_price);
                amount = pay;
                is_select_perchnage = 2;
                payIntegration(amount.toString());
                deposit_dialog.dismiss();
            }
        });

        ll_300.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Double final_amt = Double.parseDouble(Pay_Keys.boxamount3);
                long whole = final_amt.longValue();
                String final_price = String.valueOf(whole);
                double pay = Double.parseDouble(final_price);
                amount = pay;
                is_select_perchnage = 3;
                payIntegration(amount.toString());
                deposit_dialog.dismiss();
            }
        });

        ll_400.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Double final_amt = Double.parseDouble(Pay_Keys.boxamount4);
                long whole = final_amt.longValue();
                String final_price = String.valueOf(whole);
                double pay = Double.parseDouble(final_price);
                amount = pay;
                is_select_perchnage = 4;
                payIntegration(amount.toString());
                deposit_dialog.dismiss();
            }
        });

        deposit_dialog.show();
    }


    /**
     * Builds one popup whose title, text and button depend on status. For states 4 and 5 the
     * button opens AddMoney without dismissing this popup; every other state's button only
     * dismisses. A status outside 0 to 9 leaves the layout's own text unchanged.
     */
    public void error_dialog() {
        Dialog error_dialog = new Dialog(WheelActivity.this);
        error_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        error_dialog.setContentView(R.layout.popup_alert);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(error_dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        error_dialog.getWindow().setAttributes(lp);
        error_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView txt_title = error_dialog.findViewById(R.id.txt_title);
        TextView txt_error = error_dialog.findViewById(R.id.txt_error);
        ImageView iv_alert = error_dialog.findViewById(R.id.iv_alert);
        ImageView iv_coin = error_dialog.findViewById(R.id.iv_coin);
        TextView bt_ok = error_dialog.findViewById(R.id.bt_ok);

        if (status == 0) {
            iv_coin.setVisibility(View.GONE);
            iv_alert.setVisibility(View.VISIBLE);
            txt_title.setText("Number Verification");
            txt_error.setText("Please enter 10 Digit Number");
            bt_ok.setText("REENTER");
            bt_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    error_dialog.dismiss();
                }
            });

        } else if (status == 1) {
            iv_coin.setVisibility(View.GONE);
            iv_alert.setVisibility(View.VISIBLE);
            txt_title.setText("Ammount Verification");

            txt_error.setText("Please enter ammount");

            bt_ok.setText("RE-ENTER");
            bt_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    error_dialog.dismiss();
                }
            });

        } else if (status == 2) {
            iv_coin.setVisibility(View.GONE);
            iv_alert.setVisibility(View.VISIBLE);
            txt_title.setText("Withdraw Verification");
            bt_ok.setText("RE-ENTER");

            txt_error.setText("Please enter less than your wining ammount");

            bt_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    error_dialog.dismiss();
                }
            });

        } else if (status == 3) {
            iv_coin.setVisibility(View.GONE);
            iv_alert.setVisibility(View.VISIBLE);
            txt_title.setText("Withdraw Verification");

            txt_error.setText("Minimum Withdraw 500 Rs.");

            bt_ok.setText("RE-ENTER");
            bt_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    error_dialog.dismiss();
                }
            });

        } else if (status == 4) {
            iv_coin.setVisibility(View.GONE);
            iv_alert.setVisibility(View.VISIBLE);
            txt_title.setText("Please Add Money");

            txt_error.setText("You dont have enough points!\nPlease add Money to Scretch card");

            bt_ok.setText("Add Money");
            bt_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddMoney();
                }
            });
        } else if (status == 5) {
            iv_coin.setVisibility(View.GONE);
            iv_alert.setVisibility(View.VISIBLE);
            txt_title.setText("Please Add Money");

            txt_error.setText("You don't have enough points!\nPlease add Money to Spin");

            bt_ok.setText("Add Money");
            bt_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddMoney();

                }
            });
        } else if (status == 6) {
            iv_coin.setVisibility(View.GONE);
            iv_alert.setVisibility(View.VISIBLE);
            txt_title.setText("Your Luck is still waiting for you");

            txt_error.setText("Are you sure to miss it?");

            bt_ok.setText("Think Again");
            bt_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    error_dialog.dismiss();

                }
            });
        } else if (status == 7) {
            iv_coin.setVisibility(View.GONE);
            iv_alert.setVisibility(View.VISIBLE);
            txt_title.setText("Amount Verification");

            txt_error.setText("Please enter Valid Amount");

            bt_ok.setText("RE-ENTER");
            bt_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    error_dialog.dismiss();

                }
            });
        } else if (status == 8) {
            iv_coin.setVisibility(View.GONE);
            iv_alert.setVisibility(View.VISIBLE);
            txt_title.setText("Amount Verification");

            // The text comes from the "scratch_line" preference, with a fixed minimum-deposit
            // sentence as the fallback.
            txt_error.setText(sp.getString("scratch_line", "Minimum Deposit 50 Rs."));

            bt_ok.setText("RE-ENTER");
            bt_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    error_dialog.dismiss();

                }
            });
        } else if (status == 9) {
            iv_coin.setVisibility(View.VISIBLE);
            iv_alert.setVisibility(View.GONE);
            txt_title.setText("Congratulations");

            txt_error.setText("Your Requset has been Submmited. \n It'll be deposited within 48 hours");

            bt_ok.setText("OK");
            bt_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    error_dialog.dismiss();

                }
            });
        }

        error_dialog.show();
    }

    /**
     * Add-money dialog whose four preset amounts come from "spindata", each with a default.
     * Tapping a tile copies its amount into the Deposite field. Closing shows the status 6
     * message, and submitting validates the amount before payment.
     */
    public void AddMoney() {

        AlertDialog.Builder builder = new AlertDialog.Builder(WheelActivity.this);
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        // Inflates against the content root without attaching, so the layout's root parameters are
        // resolved but the dialog still owns the view.
        View layout = inflater.inflate(R.layout.add_money, findViewById(android.R.id.content), false);
        builder.setView(layout);
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.setCancelable(false);
        SharedPreferences sf = getSharedPreferences("spindata", Context.MODE_PRIVATE);
        String s1 = sf.getString("scratch_price1", "100");
        String s2 = sf.getString("scratch_price2", "200");
        String s3 = sf.getString("scratch_price3", "300");
        String s4 = sf.getString("scratch_price4", "500");
        // The banner text uses "scratch_line" when present, otherwise "user_name", otherwise the
        // literal "user".
        String s5 = sf.getString("scratch_line", sp.getString("user_name", "user"));

        TextView editText = layout.findViewById(R.id.Deposite);

        TextView lemite = layout.findViewById(R.id.lemite);
        lemite.setText(s5);
        TextView price1 = layout.findViewById(R.id.price1);
        price1.setText(s1);
        TextView price2 = layout.findViewById(R.id.price2);
        price2.setText(s2);
        TextView price3 = layout.findViewById(R.id.price3);
        price3.setText(s3);
        LinearLayout deposite_1 = layout.findViewById(R.id.deposite_1);

        deposite_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editText.setText(s1);
            }
        });
        LinearLayout deposite_2 = layout.findViewById(R.id.deposite_2);
        deposite_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editText.setText(s2);
            }
        });
        LinearLayout deposite_3 = layout.findViewById(R.id.deposite_3);
        deposite_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editText.setText(s3);
            }
        });
        LinearLayout txtvip = layout.findViewById(R.id.txtvip);
        txtvip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editText.setText(s4);
            }
        });
        ImageView closeaddmoney = layout.findViewById(R.id.closeaddmoney);
        closeaddmoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first, then shows the status 6 "still waiting" message.
                dialog.dismiss();
                status = 6;
                error_dialog();
            }
        });
        LinearLayout swposite = layout.findViewById(R.id.swposite);

        swposite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field gives status 7 and a value under 50 gives status 8; anything else
                // is paid. Integer.parseInt throws on text such as "100.5", so preset amounts must
                // be whole numbers.
                String deposite_amt = editText.getText().toString().trim();
                if (deposite_amt.equals("")) {
                    status = 7;
                    error_dialog();
                } else if (Integer.parseInt(deposite_amt) < 50) {
                    status = 8;
                    error_dialog();
                } else {
                    // is_select_perchnage is not changed on this path. A success reply therefore
                    // refills the box recorded by the last Deposit_popup choice, or no box while
                    // it is still 0.
                    Ui_Home.addedAmount = deposite_amt;
                    dialog.dismiss();
                    payIntegration(deposite_amt);
                }
            }
        });

    }

    /**
     * Builds a UPI deep link: pa is the payee, pn the name, tr a reference made of the PrefLoader
     * device string plus a timestamp, tn the note, am the amount and cu the currency. In the
     * timestamp pattern, "SS" is milliseconds padded to at least two digits, so 7 ms gives "07"
     * and 123 ms gives "123".
     */
    public void payIntegration(String amountValue) {
        timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSS").format(new Date());
        Uri.Builder uriBuilder = new Uri.Builder()
                .scheme("upi")
                .authority("pay")
                .appendQueryParameter("pa", UPI_ID)
                .appendQueryParameter("pn", "Spin And Win")
                .appendQueryParameter("mc", "")
                .appendQueryParameter("tr", "" + PrefLoader.LoadIMEIString(this) + timeStamp)

                .appendQueryParameter("tn", "Spin and win Add Money")
                .appendQueryParameter("am", "" + amountValue)
                .appendQueryParameter("cu", "INR");
        uri = uriBuilder.build();
        // The URI is passed through the uri field rather than as an argument.
        openPayApp();
    }

    /**
     * Wraps the UPI intent in a chooser. Request code 7 is the value onActivityResult matches, and
     * when no app can handle the intent a toast is shown instead.
     */
    private void openPayApp() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        Intent chooser = Intent.createChooser(intent, "Pay with");
        if (null != chooser.resolveActivity(getPackageManager())) {
            startActivityForResult(chooser, 7);
        } else {
            Toast.makeText(WheelActivity.this, "No UPI app found, please install one to continue", Toast.LENGTH_SHORT).show();
        }
    }


    List<WheelItem> wheelItems;

    /**
     * Creates six items numbered 1 to 6, each with a color and a Pay_Keys label. Those numbers are
     * the targets of rotateWheelTo, so reordering or renumbering changes which prize each sequence
     * entry lands on.
     */
    private void generateWheelItems() {
        wheelItems = new ArrayList<>();
        wheelItems.add(new WheelItem(1, Color.parseColor("#f7921e"), Pay_Keys.wheelamount1));
        wheelItems.add(new WheelItem(2, Color.parseColor("#53c96d"), Pay_Keys.wheelamount2));
        wheelItems.add(new WheelItem(3, Color.parseColor("#2f9fe8"), Pay_Keys.wheelamount3));
        wheelItems.add(new WheelItem(4, Color.parseColor("#854da6"), Pay_Keys.wheelamount4));
        wheelItems.add(new WheelItem(5, Color.parseColor("#eb3082"), Pay_Keys.wheelamount5));
        wheelItems.add(new WheelItem(6, Color.parseColor("#e64639"), Pay_Keys.wheelamount6));
    }

    /**
     * Routes a bet-box click by view id. A box with fewer than 1 spin opens Deposit_popup instead
     * of being selected; otherwise chnage_ui highlights it.
     */
    public void onbatclick(View view) {

        switch (view.getId()) {
            case R.id.bt_bat20:
                if (sp.getInt("20spin", 5) < 1) {

                    Deposit_popup();

                } else {
                    chnage_ui(1);
                }
                break;


            case R.id.bt_bat50:
                if (sp.getInt("50spin", 5) < 1) {

                    Deposit_popup();
                } else {
                    chnage_ui(2);
                }
                break;


            case R.id.bt_bat200:
                if (sp.getInt("200spin", 0) < 1) {

                    Deposit_popup();
                } else {
                    chnage_ui(3);
                }
                break;


            case R.id.bt_bat500:
                if (sp.getInt("500spin", 0) < 1) {

                    Deposit_popup();
                } else {
                    chnage_ui(4);
                }
                break;

        }
    }

    /**
     * Records the choice in isselect, resets all four boxes to the unselected background, then
     * highlights only the chosen one. A value outside 1 to 4 leaves none highlighted.
     */
    private void chnage_ui(int clickpos) {

        isselect = clickpos;

        bt_bat20.setBackgroundResource(R.drawable.bg_unselectborderback);
        bt_bat50.setBackgroundResource(R.drawable.bg_unselectborderback);
        bt_bat200.setBackgroundResource(R.drawable.bg_unselectborderback);
        bt_bat500.setBackgroundResource(R.drawable.bg_unselectborderback);

        if (clickpos == 1) {
            bt_bat20.setBackgroundResource(R.drawable.bg_borderback);
        } else if (clickpos == 2) {
            bt_bat50.setBackgroundResource(R.drawable.bg_borderback);

        } else if (clickpos == 3) {
            bt_bat200.setBackgroundResource(R.drawable.bg_borderback);

        } else if (clickpos == 4) {
            bt_bat500.setBackgroundResource(R.drawable.bg_borderback);

        }
    }



    /**
     * For request code 7, a result of RESULT_OK or 11 passes on the "response" extra. Every other
     * case passes "nothing", which has no "=" and is therefore parsed as a user cancellation.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 7:
                if ((RESULT_OK == resultCode) || (resultCode == 11)) {
                    if (data != null) {
                        String trxt = data.getStringExtra("response");
                        ArrayList<String> dataList = new ArrayList<>();
                        dataList.add(trxt);
                        upiPaymentDataOperation(dataList);
                    } else {
                        ArrayList<String> dataList = new ArrayList<>();
                        dataList.add("nothing");
                        upiPaymentDataOperation(dataList);
                    }
                } else {
                    ArrayList<String> dataList = new ArrayList<>();
                    dataList.add("nothing");
                    upiPaymentDataOperation(dataList);
                }
                break;
        }

    }


    /**
     * Parses a reply of the form key=value&key=value, comparing keys case-insensitively. "Status"
     * supplies the outcome and "ApprovalRefNo" or "txnRef" the reference. A null reply is treated
     * as "discard". Any segment without "=" marks the payment as cancelled, but a status of
     * "success" is checked first and still wins.
     */
    private void upiPaymentDataOperation(ArrayList<String> data) {
        if (isConnectionAvailable(this)) {
            String str = data.get(0);
            if (str == null) str = "discard";
            String paymentCancel = "";
            String status = "";
            String approvalRefNo = "";
            String response[] = str.split("&");
            for (int i = 0; i < response.length; i++) {
                String equalStr[] = response[i].split("=");
                if (equalStr.length < 2) {
                    paymentCancel = "Payment cancelled by user.";
                    PaymentStatus = paymentCancel;
                } else {
                    if (equalStr[0].toLowerCase().equals("Status".toLowerCase())) {
                        status = equalStr[1].toLowerCase();
                    } else if (equalStr[0].toLowerCase().equals("ApprovalRefNo".toLowerCase()) ||
                            equalStr[0].toLowerCase().equals("txnRef".toLowerCase())) {
                        approvalRefNo = equalStr[1];
                    }
                }
            }

            // On success, the paid box's count is set to 5 rather than increased, so unused spins
            // are not added to.
            if (status.equals("success")) {
                Toast.makeText(this, "Transaction successful.", Toast.LENGTH_SHORT).show();
                PaymentStatus = "payment successfull: " + approvalRefNo;
                if (is_select_perchnage == 1) {
                    ed.putInt("20spin", 5);
                } else if (is_select_perchnage == 2) {
                    ed.putInt("50spin", 5);
                } else if (is_select_perchnage == 3) {
                    ed.putInt("200spin", 5);
                } else if (is_select_perchnage == 4) {
                    ed.putInt("500spin", 5);
                }
                // Commits before refreshing all four labels, so they show the refilled count.
                ed.commit();
                txt_20left.setText(sp.getInt("20spin", 5) + " Spin Left");
                txt_50left.setText(sp.getInt("50spin", 5) + " Spin Left");
                txt_200left.setText(sp.getInt("200spin", 0) + " Spin Left");
                txt_500left.setText(sp.getInt("500spin", 0) + " Spin Left");

            } else if ("Payment cancelled by user.".equals(paymentCancel)) {
                Toast.makeText(this, "Payment cancelled by user.", Toast.LENGTH_SHORT).show();
                PaymentStatus = "payment Cancelled by user: : " + approvalRefNo;
            } else {
                Toast.makeText(this, "Transaction failed.Please try again", Toast.LENGTH_SHORT).show();
                PaymentStatus = "payment failed payment: " + approvalRefNo;
            }
        } else {
            // When offline, the reply is not parsed at all and no spins are refilled, even if the
            // payment went through.
            Toast.makeText(this, "Internet connection is not available. Please check and try again", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true only when an active network exists and reports itself connected,
     * connected-or-connecting and available. A missing ConnectivityManager or no active network
     * gives false.
     */
    public static boolean isConnectionAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnected()
                    && netInfo.isConnectedOrConnecting()
                    && netInfo.isAvailable()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Releases both players and sets them to null, so any callback still pending sees null and
     * skips playback.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPlayer1 != null) {
            mPlayer1.release();
            mPlayer1 = null;
        }
        if (mPlayer2 != null) {
            mPlayer2.release();
            mPlayer2 = null;
        }
    }
}
