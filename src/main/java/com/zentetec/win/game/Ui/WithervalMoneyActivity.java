package com.zentetec.win.game.Ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.zentetec.win.game.Helper_Money.PrefLoader;
import com.zentetec.win.game.R;
import com.zentetec.win.game.utils.Pay_Keys;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WithervalMoneyActivity extends AppCompatActivity {

    SharedPreferences sp;
    SharedPreferences.Editor ed;

    ImageView bt_back;
    TextView txt_mywalltbalance;

    /**
     * Balance read once in onCreate from deposit, defaulting to 0. It is shown with a rupee sign,
     * prefilled into the amount field, and used as the upper bound a withdrawal request must not
     * exceed.
     */
    int withdraw_amt;
    LinearLayout bt_phonepe,bt_gpay,bt_paytm;
    double requested_withdraw_amt;
    /**
     * Code shared by the click handlers and error_dialog: 0 short phone, 1 empty amount, 2 above
     * balance, 3 below 1290, 6 add-money dialog closed, 7 empty deposit amount, 8 deposit under
     * 50, 9 request accepted. Codes 4 and 5 show the add-money prompt.
     */
    int status ;
    /**
     * Read from Pay_Keys when the activity object is constructed, so a later change to
     * Pay_Keys.Upi_id is not seen by this instance. It becomes the pa (payee) parameter of the
     * payment URI.
     */
    String UPI_ID = Pay_Keys.Upi_id;
    String timeStamp = "";
    /**
     * Stays null until payIntegration builds it, so openPayApp must only run after payIntegration.
     */
    Uri uri = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_witherval_money);

        findViewById(R.id.bt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        txt_mywalltbalance = findViewById(R.id.txt_mywalltbalance);

        sp = getSharedPreferences("spindata", MODE_PRIVATE);
        ed = sp.edit();
        // getInt throws ClassCastException if deposit was ever saved under another type, such as a
        // string.
        withdraw_amt = sp.getInt("deposit", 0);

        txt_mywalltbalance.setText("₹ "+withdraw_amt);

        final EditText et_phone = findViewById(R.id.et_phone);
        final EditText et_amount = findViewById(R.id.et_amount);
        // Prefilling the whole balance makes the default request a withdrawal of everything held.
        et_amount.setText(""+withdraw_amt);
        TextView btn_withdraw = findViewById(R.id.btn_withdraw);

        bt_phonepe = findViewById(R.id.bt_phonepe);
        bt_gpay = findViewById(R.id.bt_gpay);
        bt_paytm = findViewById(R.id.bt_paytm);
        // Starts with the gpay tile highlighted, which is the same look chnage_selectmathod(2)
        // produces.
        bt_gpay.setBackgroundResource(R.drawable.bg_borderback);
        btn_withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both empty-text checks run before any parsing, so parseDouble below never sees
                // an empty string.
                if(et_phone.getText().toString().equals("")){
                    Toast.makeText(WithervalMoneyActivity.this, "Please enter Valid Number", Toast.LENGTH_SHORT).show();
                } else if(et_amount.getText().toString().equals("")){
                    Toast.makeText(WithervalMoneyActivity.this, "Please enter ammount", Toast.LENGTH_SHORT).show();
                } else {
                    String phone_number = et_phone.getText().toString();
                    String amount = et_amount.getText().toString();
                    // parseDouble accepts decimals such as 1300.50. Text it cannot read, such as
                    // "12a", throws NumberFormatException, which this handler does not catch.
                    requested_withdraw_amt = Double.parseDouble(amount);
                    // The checks run in order and the first match wins. For example, with a
                    // balance of 2000 and a 10-digit phone, 1500 passes the balance and minimum
                    // checks and reaches status 9, 2500 stops at status 2, and 1000 stops at
                    // status 3. The phone is tested only for length, so any text of ten or more
                    // characters passes.
                    if (phone_number.length() < 10) {
                        status=0;
                        error_dialog();
                    } else if (amount.equals("")) {
                        status=1;
                        error_dialog();
                    } else if (requested_withdraw_amt > withdraw_amt) {
                        status=2;
                        error_dialog();
                    } else if (requested_withdraw_amt < 1290) {
                        status=3;
                        error_dialog();
                    } else if (requested_withdraw_amt >= 1290) {
                        // Together with the earlier branches, any amount from 1290 up to the
                        // balance reaches status 9.
                        status=9;
                        requested_withdraw_amt = Double.parseDouble(amount);
                        error_dialog();
                    }
                }
            }

        });
    }

    /**
     * Builds a new popup from popup_alert on every call and fills it according to the current
     * status. A status outside 0 to 9 leaves the layout's own text and an OK button that this
     * method gives no listener.
     */
    public void error_dialog() {
        final Dialog error_dialog = new Dialog(WithervalMoneyActivity.this);
        error_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        error_dialog.setContentView(R.layout.popup_alert);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copying the window's current attributes first keeps all other settings, so only width,
        // height and gravity change.
        lp.copyFrom(error_dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        error_dialog.getWindow().setAttributes(lp);
        // A transparent window background removes the default dialog frame, leaving only what the
        // layout itself draws.
        error_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView txt_title = error_dialog.findViewById(R.id.txt_title);
        TextView txt_error = error_dialog.findViewById(R.id.txt_error);
        ImageView iv_alert = error_dialog.findViewById(R.id.iv_alert);
        ImageView iv_coin = error_dialog.findViewById(R.id.iv_coin);
        TextView bt_ok = error_dialog.findViewById(R.id.bt_ok);

            // Every code except 9 hides the coin and shows the alert icon; 9 does the reverse.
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
                txt_error.setText("Minimum Withdraw 1290 Rs.");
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
                txt_error.setText("minimum withdrawal amount is ₹ 1290");
                bt_ok.setText("Add Money");
                // For codes 4 and 5, OK opens AddMoney without dismissing this popup, so the popup
                // stays behind the add-money dialog.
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
                txt_error.setText("minimum withdrawal amount is ₹ 1290");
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
                txt_error.setText("minimum withdrawal amount is ₹ 1290");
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
                txt_error.setText("minimum withdrawal amount is ₹ 1290");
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
                txt_error.setText("minimum withdrawal amount is ₹ 1290");
                bt_ok.setText("RE-ENTER");
                bt_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        error_dialog.dismiss();
                    }
                });
            } else if (status == 9) {
                // Code 9 only shows the confirmation text and an OK that dismisses the popup; this
                // method does nothing else for it.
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
     * Shows an add-money dialog in which tapping one of four preset tiles copies its price into
     * the amount text. The prices come from spindata strings scratch_price1 to scratch_price4,
     * defaulting to 100, 200, 300 and 500. Only the first three prices are written into tile
     * labels.
     */
    public  void AddMoney(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.add_money,findViewById(android.R.id.content),false);
        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // Because the dialog cannot be cancelled, back and outside taps do nothing. It closes only
        // through the close icon or a successful confirm.
        alertDialog.setCancelable(false);
        SharedPreferences preferenceManager;
        preferenceManager = getSharedPreferences("spindata", Context.MODE_PRIVATE);
        String price1= preferenceManager.getString("scratch_price1","100");
        String price2= preferenceManager.getString("scratch_price2","200");
        String price3= preferenceManager.getString("scratch_price3","300");
        String vip_price= preferenceManager.getString("scratch_price4","500");
        // The default falls through to user_name, and then to "user" if that is also absent.
        String scratch_line= preferenceManager.getString("scratch_line",sp.getString("user_name","user"));

        TextView editText = dialogView.findViewById(R.id.Deposite);
        TextView editlemite = dialogView.findViewById(R.id.lemite);
        editlemite.setText(scratch_line);
        TextView tet1=dialogView.findViewById(R.id.price1);
        TextView tet2=dialogView.findViewById(R.id.price2);
        TextView tet3=dialogView.findViewById(R.id.price3);
        tet1.setText(price1);
        tet2.setText(price2);
        tet3.setText(price3);

        LinearLayout txt1 = dialogView.findViewById(R.id.deposite_1);
        txt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editText.setText(price1);
            }
        });

        LinearLayout txt2 = dialogView.findViewById(R.id.deposite_2);
        txt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editText.setText(price2);
            }
        });

        LinearLayout txt3 = dialogView.findViewById(R.id.deposite_3);
        txt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editText.setText(price3);
            }
        });

        LinearLayout cl_add_money_vip = dialogView.findViewById(R.id.txtvip);
        cl_add_money_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editText.setText(vip_price);
            }
        });

        ImageView IMGclose = dialogView.findViewById(R.id.closeaddmoney);
        IMGclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing the dialog shows the status 6 popup, which reminds the user of the 1290
                // minimum.
                alertDialog.dismiss();
                status=6;
                error_dialog();
            }
        });
        LinearLayout swposite = dialogView.findViewById(R.id.swposite);
        swposite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirm path has three outcomes: empty text gives status 7, a value under 50
                // gives status 8 (for example "30"), and anything else (for example "100") goes on
                // to payment.
                String amountt = editText.getText().toString().trim();
                if (amountt.equals("")) {
                    status=7;
                    error_dialog();
                } else {
                    // parseInt needs whole-number text, so a preset price such as "99.5" throws
                    // NumberFormatException here.
                    if (Integer.parseInt(amountt) < 50) {
                        status=8;
                        error_dialog();
                    } else {
                        // The amount is stored in the static Ui_Home.addedAmount before the
                        // payment app opens.
                        Ui_Home.addedAmount=amountt;
                        alertDialog.dismiss();
                        payIntegration(amountt);
                    }
                }
            }
        });
    }

    public void payIntegration(String amount) {
        timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSS").format(new Date());
        Uri.Builder builder = new Uri.Builder()
                .scheme("upi")
                .authority("pay")
                .appendQueryParameter("pa", UPI_ID)
                .appendQueryParameter("pn", "Spin And Win")
                .appendQueryParameter("mc", "")
                .appendQueryParameter("tr", "" + PrefLoader.LoadIMEIString(this) + timeStamp)
                .appendQueryParameter("tn","Spin and win Add Money")
                .appendQueryParameter("am", "" + amount)
                .appendQueryParameter("cu", "INR");
        uri = builder.build();
        openPayApp();
    }

    private void openPayApp() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        // A chooser lets the user pick among every app that handles upi: links instead of a single
        // default.
        Intent chooser = Intent.createChooser(intent, "Pay with");

        // If no installed app can handle the chooser intent, only the toast is shown. Request code
        // 7 identifies this payment's result when it comes back to the activity.
        if (null != chooser.resolveActivity(getPackageManager())) {
            startActivityForResult(chooser, 7);
        } else {
            Toast.makeText(this, "No UPI app found, please install one to continue", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Public with a single View parameter, so it can serve as a layout onClick handler. It maps
     * the three payment tiles to 1, 2 and 3, and any other id does nothing.
     */
    public void onpaymentclick(View v){
        int id = v.getId();

        switch (id){
            case R.id.bt_phonepe:
                chnage_selectmathod(1);
                break;

            case R.id.bt_gpay:
                chnage_selectmathod(2);
                break;

            case R.id.bt_paytm:
                chnage_selectmathod(3);
                break;

        }
    }
    /**
     * Resets all three tiles to the unselected background, then highlights only the one matching
     * pn. A pn outside 1 to 3 leaves all three unselected.
     */
    private void chnage_selectmathod(int pn) {
        bt_phonepe.setBackgroundResource(R.drawable.bg_unselectborderback);
        bt_gpay.setBackgroundResource(R.drawable.bg_unselectborderback);
        bt_paytm.setBackgroundResource(R.drawable.bg_unselectborderback);

        if(pn == 1){
            bt_phonepe.setBackgroundResource(R.drawable.bg_borderback);
        }else if (pn ==2){
            bt_gpay.setBackgroundResource(R.drawable.bg_borderback);
        }else if(pn ==3){
            bt_paytm.setBackgroundResource(R.drawable.bg_borderback);
        }
    }
}
