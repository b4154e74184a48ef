package com.zentetec.win.game.Ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.zentetec.win.game.Helper_Money.PrefLoader;
import com.zentetec.win.game.R;
import com.zentetec.win.game.adapter.WinnerAdapter;
import com.zentetec.win.game.utils.ContinueScrollRecyclerView;
import com.zentetec.win.game.utils.Pay_Keys;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class Ui_Home extends AppCompatActivity {
    TextView imageView2, tv_deposit, tv_wallet_balence, btn_more_spin, btn_withdraw;
    ImageView buton_drawer;
    SharedPreferences sp;
    SharedPreferences.Editor ed;
    LinearLayout btnlogout, txt_privacy, txt_wallte, btnshare;
    GoogleSignInOptions gso;
    GoogleSignInClient gsc;
    /**
     * status is written only by AddMoney's listeners (6, 7 or 8) and read by error_dialog, so it
     * must be set before each error_dialog call. amountf holds the stored deposit count for
     * display.
     */
    int win, amountf, status;
    Boolean iscard;
    DrawerLayout drawer;
    /**
     * deposit_amt is filled in onResume from the same int preference as amountf, widened to
     * double.
     */
    double deposit_amt, withdraw_amt, requested_withdraw_amt;
    /**
     * Set by each plan in Deposit_popup; its toString() becomes the am value of the payment link.
     */
    Double amount;
    WinnerAdapter winnerAdapter;
    /**
     * Rebuilt on every payIntegration call and appended to the transaction reference.
     */
    String timeStamp = "";
    /**
     * Holds the last link built by payIntegration. openPayApp takes no argument and reads this
     * field, so payIntegration must run first.
     */
    Uri uri = null;
    final int UPI_PAYMENT = 0;
    String PaymentStatus = "";
    /**
     * Read from Pay_Keys when the activity is constructed and sent as the payee address (pa) of
     * every payment link.
     */
    String UPI_ID = Pay_Keys.Upi_id;
    RecyclerView rly_data;
    LinearLayoutManager linearLayoutManager;
    Handler handler;
    Runnable runnable;
    /**
     * Holds 52 entries, and "Jory Ellwood" appears twice. setRecyclerView shuffles this array in
     * place before handing it to the adapter.
     */
    String[] winnerNames = {"Arlo Fenwick", "Bram Tolliver", "Cato Merrin", "Dax Holloway",
            "Ezra Quillon", "Finn Ashdale ", "Gus Pendry", "Hale Corvin", "Ivo Brantley", "Jory Ellwood",
            "Kip Marlowe", "Lev Strand", "Milo Ravens", "Nico Thorne", "Otto Vance",
            "Pax WYNDER", "Quin ALDEROS", "Rafe DORSEY",
            "Sol Kestrel", "Tad Whitlow", "Ulf Brenner", "Vito Larkspur", "Wes Fairbank", "Xan Holt", "Yuri Calder", "Zed Morrow",
            "Abel Finch", "Bo Harlan", "Cyd Orwell", "Dane Lockett", "Eli Saxby", "Flint Ober", "Gale Renwick", "Hux Tallis", "Ike Dunmore", "Jory Ellwood",
            "Jude Pemberly", "Kai Worthen", "Lars Hatcher", "Mace Ridley", "Ned Galloway", "Oren Blakely", "Pim Castell", "Reed Ashby", "Sid Marchetti", "Tobin Greer",
            "Uri Kessler", "Val Northrop", "Wade Sterling", "Yan Cobbett", "Zane Pollard", "Ash Tremaine"
    };

    ArrayList<String[]> data1 = new ArrayList<>();
    GoogleSignInClient mGoogleSignInClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById lookups below, or they return null.
        setContentView(R.layout.activity_main_new);
        imageView2 = findViewById(R.id.imageView2);
        buton_drawer = findViewById(R.id.buton_drawer);
        drawer = findViewById(R.id.drawer);
        btnshare = findViewById(R.id.btnshare);
        btn_withdraw = findViewById(R.id.btn_withdraw);
        btn_more_spin = findViewById(R.id.btn_more_spin);
        tv_deposit = findViewById(R.id.tv_deposit);
        txt_privacy = findViewById(R.id.txt_privacy);
        txt_wallte = findViewById(R.id.txt_wallte);
        tv_wallet_balence = findViewById(R.id.tv_wallet_balence);
        rly_data = findViewById(R.id.rly_data);
        btnlogout = findViewById(R.id.btnlogout);
        // Private preference file shared with AddMoney and error_dialog. The editor is kept so
        // logout can clear the file.
        sp = getSharedPreferences("spindata", MODE_PRIVATE);
        ed = sp.edit();
        // Asks for the email on top of the default sign-in. gsc is the client whose signOut runs
        // at logout.
        gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        gsc = GoogleSignIn.getClient(this, gso);
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iscard = false;
                // Picks the next screen from the "isgetbouce" flag, which is false when absent.
                // True goes straight to WheelActivity; otherwise Ui_Bounce opens. Both receive the
                // deposit text now on screen, which onResume keeps in step with preferences.
                if (sp.getBoolean("isgetbouce", false)) {
                    startActivity(new Intent(Ui_Home.this
                            , WheelActivity.class).putExtra("deposit", tv_deposit.getText().toString()));
                } else {
                    startActivity(new Intent(Ui_Home.this
                            , Ui_Bounce.class).putExtra("deposit", tv_deposit.getText().toString()));
                }
            }
        });
        buton_drawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawer.openDrawer(Gravity.START);
            }
        });
        btnlogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // commit writes synchronously, so the file is empty before sign-out starts. Every
                // key in "spindata" goes, including "deposit" and "isgetbouce".
                ed.clear();
                ed.commit();
                // Navigation waits for sign-out to complete. finishAffinity then closes this
                // activity and those below it in the task, so pressing back in SignUp does not
                // return here.
                gsc.signOut().addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        startActivity(new Intent(Ui_Home.this, SignUp.class));
                        finishAffinity();
                    }
                });

            }
        });
        // The drawer's wallet entry and btn_withdraw both open the same withdrawal screen.
        txt_wallte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Ui_Home.this, WithervalMoneyActivity.class));
            }
        });
        txt_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Ui_Home.this, Ui_Privacy.class));
            }
        });

        btn_more_spin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This button offers only the fixed plans. The custom-amount dialog is reached
                // through error_dialog statuses 4 and 5.
                Deposit_popup();
            }
        });
        btn_withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Ui_Home.this, WithervalMoneyActivity.class));
            }
        });
        btnshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // A plain-text send intent wrapped in a chooser. Any exception while launching
                    // it is caught and dropped, so a failed share leaves the screen unchanged.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "" + getPackageName());
                    String shareMessage = "\nLet me recommend you this application.n\n";
                    // The store link uses a fixed package id rather than getPackageName().
                    shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + "com.zentetec.win.game" + "\n\n";
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(shareIntent, "Share using..."));
                } catch (Exception e) {
                    e.toString();
                }
            }
        });
        // Creates the handler and runnable that onDestroy later removes, so onDestroy relies on
        // this call having run in onCreate.
        setRecyclerView();
    }


    /**
     * Shows the custom-amount dialog. Four tiles copy stored prices into the amount field
     * (defaults 100, 200, 300 and 500). The confirm tile checks the amount and passes it to
     * payIntegration.
     */
    public void AddMoney() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Passing the content view as the parent with attachToRoot false lets the layout params
        // resolve without adding the view to the activity.
        View v = LayoutInflater.from(getApplicationContext()).inflate(R.layout.add_money, findViewById(android.R.id.content), false);
        builder.setView(v);
        final AlertDialog dialog = builder.create();
        dialog.show();
        // Back and outside taps no longer close the dialog; only the close icon or a valid confirm
        // does.
        dialog.setCancelable(false);
        // This local shadows the field but opens the same file, so it reads the same values.
        // this.sp is named explicitly for user_name.
        final SharedPreferences sp = getSharedPreferences("spindata", Context.MODE_PRIVATE);
        final String scratch_card_1 = sp.getString("scratch_price1", "100");
        final String scratch_card_2 = sp.getString("scratch_price2", "200");
        final String scratch_card_3 = sp.getString("scratch_price3", "300");
        final String scratch_card_vip = sp.getString("scratch_price4", "500");
        // The label shows the stored "scratch_line" if present, otherwise the stored user name,
        // otherwise "user".
        final String scratch_line = sp.getString("scratch_line", this.sp.getString("user_name", "user"));
        final TextView ed_amount = v.findViewById(R.id.Deposite);

        final TextView deposit_limit = v.findViewById(R.id.lemite);

        deposit_limit.setText(scratch_line);
        final TextView price1 = v.findViewById(R.id.price1);
        final TextView price2 = v.findViewById(R.id.price2);
        final TextView price3 = v.findViewById(R.id.price3);

        price1.setText(scratch_card_1);
        price2.setText(scratch_card_2);
        price3.setText(scratch_card_3);
        LinearLayout deposite_1 = v.findViewById(R.id.deposite_1);
        deposite_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tiles only fill the field; checking waits for the confirm tile.
                ed_amount.setText(scratch_card_1);
            }
        });
        LinearLayout deposite_2 = v.findViewById(R.id.deposite_2);
        deposite_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ed_amount.setText(scratch_card_2);
            }
        });
        LinearLayout deposite_3 = v.findViewById(R.id.deposite_3);
        deposite_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ed_amount.setText(scratch_card_3);
            }
        });
        LinearLayout vip = v.findViewById(R.id.txtvip);
        vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ed_amount.setText(scratch_card_vip);
            }
        });
        ImageView closeaddmoney = v.findViewById(R.id.closeaddmoney);
        closeaddmoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first, then shows the status 6 alert. Its button only closes that
                // alert, so the user lands back on home, not in this dialog.
                dialog.dismiss();
                status = 6;
                error_dialog();
            }
        });
        // Replaces the listener on the home screen's share button for the rest of the activity's
        // life. After AddMoney has run once, sharing sends this subject instead.
        btnshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, " Certificate Maker - Certificate Editor With Design\n\n" + "...");
                    String shareMessage = "\nLet me recommend you this application.n\n";
                    shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + "com.zentetec.win.game" + "\n\n";
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(shareIntent, "Share using..."));
                } catch (Exception e) {
                    e.toString();
                }
            }
        });
        LinearLayout swposite = v.findViewById(R.id.swposite);
        swposite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty trimmed text gives status 7, and a value below 50 gives status 8. For
                // example, "40" shows the status 8 alert, while "50" passes and starts payment.
                String amount = ed_amount.getText().toString().trim();
                if (amount.equals("")) {
                    status = 7;
                    error_dialog();
                } else if (Integer.parseInt(amount) < 50) {
                    status = 8;
                    error_dialog();
                } else {
                    // The amount is recorded before the dialog closes and payment starts. The
                    // payment result does not change it afterwards.
                    addedAmount = amount;
                    dialog.dismiss();
                    payIntegration(amount);
                }
            }
        });
    }

    /**
     * Static, so it is shared by all instances and outlives activity recreation within the
     * process. It holds the last amount accepted by AddMoney, as text.
     */
    public static String addedAmount = "";

    /**
     * Builds a UPI deep link with the standard parameters: pa payee address, pn payee name, tr
     * transaction reference, tn note, am amount and cu currency. mc is sent empty. Deposit_popup
     * passes values such as "250.0"; AddMoney passes the typed digits.
     */
    public void payIntegration(String final_price) {
        // The pattern gives year through second, then milliseconds padded to at least two digits.
        // Prefixed with PrefLoader's string, this makes the reference differ for calls made in
        // different milliseconds.
        timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSS").format(new Date());
        Uri.Builder builder = new Uri.Builder();
        Uri uri = builder
                .scheme("upi")
                .authority("pay")
                .appendQueryParameter("pa", UPI_ID)
                .appendQueryParameter("pn", "Spin And Win")
                .appendQueryParameter("mc", "")
                .appendQueryParameter("tr", "" + PrefLoader.LoadIMEIString(this) + timeStamp)
                .appendQueryParameter("tn", "Spin and win Add Money")
                .appendQueryParameter("am", final_price + "")
                .appendQueryParameter("cu", "INR")

                .build();

        // Stored in the field because openPayApp reads it from there.
        this.uri = uri;
        openPayApp();
    }

    private void openPayApp() {
        // A VIEW intent on a upi: link lets any installed app that handles that scheme open it.
        Intent upiPayIntent = new Intent(Intent.ACTION_VIEW);
        upiPayIntent.setData(uri);
        // will always show a dialog to user to choose an app
        Intent chooser = Intent.createChooser(upiPayIntent, "Pay with");
        // check if intent resolves
        if (null != chooser.resolveActivity(getPackageManager())) {
            // Request code 7 is the one case handled in onActivityResult.
            startActivityForResult(chooser, 7);
        } else {
            // When no app can handle the link, this toast is the only outcome and onActivityResult
            // is not reached.
            Toast.makeText(this, "No UPI app found, please install one to continue", Toast.LENGTH_SHORT).show();
        }
    }

    public void retureDilog() {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.areyousurdilog, null);
        builder.setView(dialogView);
        builder.setCancelable(false);
        final AlertDialog create = builder.create();
        // The animation and transparent background go on the window before show(), so even the
        // first appearance uses them.
        create.getWindow().getAttributes().windowAnimations = R.style.MyDialogTheme;
        create.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        create.show();
        // Lookups come after show() because AlertDialog installs the set view into its window when
        // it is shown.
        TextView winamount = create.findViewById(R.id.winamount);
        LinearLayout btnLater = create.findViewById(R.id.btnLater);
        btnLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                create.dismiss();
            }
        });
        LinearLayout btnRateNow = create.findViewById(R.id.btnRateNow);
        btnRateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                create.dismiss();
            }
        });
    }

    /**
     * Builds a new dialog from popup_alert on each call and fills its title, message, button and
     * icons from status. A status outside 0 to 9 shows the layout's own text, with no listener on
     * the button.
     */
    public void error_dialog() {
        final Dialog error_dialog = new Dialog(this);
        error_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        error_dialog.setContentView(R.layout.popup_alert);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copies the window's current attributes, then overrides only width, height and gravity,
        // so the dialog spans the screen width and keeps its other settings.
        layoutParams.copyFrom(error_dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        error_dialog.getWindow().setAttributes(layoutParams);
        error_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView txt_title = error_dialog.findViewById(R.id.txt_title);
        TextView txt_error = error_dialog.findViewById(R.id.txt_error);
        ImageView iv_alert = error_dialog.findViewById(R.id.iv_alert);
        ImageView iv_coin = error_dialog.findViewById(R.id.iv_coin);
        TextView bt_ok = error_dialog.findViewById(R.id.bt_ok);
        // Statuses 0 to 3 cover number length, a missing amount, a withdrawal above winnings and
        // the 500 minimum. They only display and dismiss.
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
            txt_error.setText("Please enter less than your wining ammount");
            bt_ok.setText("RE-ENTER");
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
            // Opens AddMoney without dismissing this alert, so the alert stays underneath the new
            // dialog.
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
            // The message comes from the same "scratch_line" key AddMoney uses as its label,
            // falling back to "Minimum Deposit 50 Rs.".
            txt_error.setText(sp.getString("scratch_line", "Minimum Deposit 50 Rs."));
            bt_ok.setText("RE-ENTER");
            bt_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    error_dialog.dismiss();
                }
            });
        } else if (status == 9) {
            // Status 9 is the only case that shows the coin icon instead of the alert icon.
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
        // Shown last, once every text, icon and listener is set.
        error_dialog.show();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs each time this screen comes back to the front, so the display picks up any
        // change to the stored int. An absent key shows "0".
        amountf = sp.getInt("deposit", 0);
        tv_deposit.setText("" + amountf);
        deposit_amt = sp.getInt("deposit", 0);
    }

    /**
     * Offers four fixed plans, 100, 250, 500 and 1000, and each starts payment directly. The
     * dialog stays open while the payment app runs.
     */
    public void Deposit_popup() {
        final Dialog deposit_dialog = new Dialog(this, R.style.AnimationDialog);
        deposit_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        deposit_dialog.setContentView(R.layout.popup_deposit);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(deposit_dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        deposit_dialog.getWindow().setAttributes(layoutParams);
        deposit_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LinearLayout ll_100 = deposit_dialog.findViewById(R.id.ll_100);
        LinearLayout ll_200 = deposit_dialog.findViewById(R.id.ll_200);
        LinearLayout ll_300 = deposit_dialog.findViewById(R.id.ll_300);
        LinearLayout ll_400 = deposit_dialog.findViewById(R.id.ll_400);
        TextView plane = deposit_dialog.findViewById(R.id.plane);
        TextView plane1 = deposit_dialog.findViewById(R.id.plane1);
        TextView plane2 = deposit_dialog.findViewById(R.id.plane2);
        TextView plane3 = deposit_dialog.findViewById(R.id.plane3);
        plane.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trace: "100" parses to 100.0, is cast to 100L, becomes "100", and parses back to
                // 100.0. Double.toString then yields "100.0", which is sent as am.
                double final_amt = Double.parseDouble("100");
                long wholeAmount = (long) final_amt;
                String final_price = String.valueOf(wholeAmount);
                final_amt = Double.parseDouble(final_price);
                amount = final_amt;
                payIntegration(amount.toString());
            }
        });
        plane1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double final_amt = Double.parseDouble("250");
                long wholeAmount = (long) final_amt;
                String final_price = String.valueOf(wholeAmount);
                final_amt = Double.parseDouble(final_price);
                amount = final_amt;
                payIntegration(amount.toString());
            }
        });
        plane2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double final_amt = Double.parseDouble("500");
                long wholeAmount = (long) final_amt;
                String final_price = String.valueOf(wholeAmount);
                final_amt = Double.parseDouble(final_price);
                amount = final_amt;
                payIntegration(amount.toString());
            }
        });
        plane3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double final_amt = Double.parseDouble("1000");
                long wholeAmount = (long) final_amt;
                String final_price = String.valueOf(wholeAmount);
                final_amt = Double.parseDouble(final_price);
                amount = final_amt;
                payIntegration(amount.toString());
            }
        });
        deposit_dialog.show();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 7:
                // RESULT_OK or result code 11 counts as a returned result, read from the
                // "response" extra. Any other code, or a missing intent, sends "nothing", which
                // the parser treats as cancellation.
                if ((Activity.RESULT_OK == resultCode) || (resultCode == 11)) {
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
     * Only the first list element is read. With no connection, only a toast is shown and
     * PaymentStatus keeps its old value.
     */
    private void upiPaymentDataOperation(ArrayList<String> data) {
        if (isConnectionAvailable(this)) {
            String str = data.get(0);
            String paymentCancel = "";
            // A missing response becomes "discard". That has no "=", so it ends in the cancelled
            // branch.
            if (str == null) str = "discard";
            String status = "";
            String approvalRefNo = "";
            // Trace: "Status=SUCCESS&ApprovalRefNo=42" splits into two pairs, giving status
            // "success" and approvalRefNo "42". "nothing" splits into a single piece with no "=",
            // which sets paymentCancel.
            String response[] = str.split("&");
            for (int i = 0; i < response.length; i++) {
                String equalStr[] = response[i].split("=");
                // Any piece without "=" marks cancellation. Success is checked first below,
                // though, so a "Status=success" pair elsewhere in the text still wins.
                if (equalStr.length < 2) {
                    PaymentStatus = "Payment cancelled by user.";
                    paymentCancel = "Payment cancelled by user.";
                } else {
                    // Keys are compared case-insensitively and the status value is lowercased, so
                    // "SUCCESS" matches. If both ApprovalRefNo and txnRef are present, whichever
                    // comes later fills approvalRefNo.
                    if (equalStr[0].toLowerCase().equals("Status".toLowerCase())) {
                        status = equalStr[1].toLowerCase();
                    } else if (equalStr[0].toLowerCase().equals("ApprovalRefNo".toLowerCase()) || equalStr[0].toLowerCase().equals("txnRef".toLowerCase())) {
                        approvalRefNo = equalStr[1];
                    }
                }
            }

            // Priority is success, then cancellation, then failure. An absent Status with every
            // piece well formed counts as failure.
            if (status.equals("success")) {
                Toast.makeText(this, "Transaction successful.", Toast.LENGTH_SHORT).show();
                PaymentStatus = "payment successfull: " + approvalRefNo;

            } else if ("Payment cancelled by user.".equals(paymentCancel)) {
                Toast.makeText(this, "Payment cancelled by user.", Toast.LENGTH_SHORT).show();
                PaymentStatus = "payment Cancelled by user: : " + approvalRefNo;
            } else {
                Toast.makeText(this, "Transaction failed.Please try again", Toast.LENGTH_SHORT).show();
                PaymentStatus = "payment failed payment: " + approvalRefNo;

            }
        } else {
            Toast.makeText(this, "Internet connection is not available. Please check and try again", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Static, so it needs only a Context. It returns true only when a manager exists and the
     * active network is present, connected, connected-or-connecting and available; every other
     * case returns false.
     */
    public static boolean isConnectionAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnected() && netInfo.isConnectedOrConnecting() && netInfo.isAvailable()) {
                return true;
            }
        }
        return false;
    }

    public void setRecyclerView() {
        // Horizontal and not reversed, so smoothScrollBy with a positive x moves the list toward
        // later items.
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rly_data.setLayoutManager(linearLayoutManager);
        // Bound to the main looper, so the runnable touches the RecyclerView on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        // keeps the winners list scrolling on its own
        runnable = new Runnable() {
            @Override
            public void run() {
                // 10 px every 100 ms comes to about 100 px per second. Reposting itself keeps the
                // loop going until onDestroy removes it.
                rly_data.smoothScrollBy(10, 0);
                handler.postDelayed(this, 100);
            }
        };
        // The first run happens at once rather than after a delay.
        handler.post(runnable);
        rly_data.addOnScrollListener(new ContinueScrollRecyclerView(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // Runs whenever the scroll listener reports that more items are needed.
                data1.addAll(data1);
                winnerAdapter.notifyDataSetChanged();
            }
        });
        Collections.shuffle(data1);
        // Arrays.asList is backed by the array, so shuffling strList reorders winnerNames itself.
        // The adapter therefore gets a fresh order on each onCreate.
        List<String> strList = Arrays.asList(winnerNames);
        Collections.shuffle(strList);
        Log.e("mystrAr1log", "strAr1  =- " + winnerNames.length);
        winnerAdapter = new WinnerAdapter(this, winnerNames);
        rly_data.setAdapter(winnerAdapter);
    }

    /**
     * Confirms leaving the app. selectionnew closes this task's activities through finishAffinity,
     * and selection only dismisses the dialog.
     */
    public void exit_dialog() {
        final Dialog exit_dialog = new Dialog(this, R.style.AnimationDialog);
        exit_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exit_dialog.setContentView(R.layout.popup_exit);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(exit_dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;

        exit_dialog.getWindow().setAttributes(layoutParams);
        exit_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        LinearLayout selectionnew = exit_dialog.findViewById(R.id.selectionnew);
        LinearLayout selection = exit_dialog.findViewById(R.id.selection);
        TextView bt_ok = exit_dialog.findViewById(R.id.bt_ok);
        selectionnew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAffinity();
            }
        });
        selection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exit_dialog.dismiss();
            }
        });
        exit_dialog.show();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen directly; it always goes through
        // the exit dialog.
        exit_dialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the self-reposting scroll runnable. Without this, the main-thread handler would
        // keep the destroyed activity's list alive and keep scrolling it.
        handler.removeCallbacks(runnable);
    }
}
