/*
 * Robolectric tests for WithervalMoneyActivity. Each test seeds the wallet balance in the
 * "spindata" shared preferences, builds the activity, and then types into fields and clicks
 * buttons. Results are read from the latest toast, the latest shown dialog, or a view's background
 * resource. The request helper joins the latest dialog's title and error with ": ", or returns
 * null if no dialog has been shown.
 */
package com.zentetec.win.game.Ui;

import static com.zentetec.win.game.Ui.WheelTest.background;
import static com.zentetec.win.game.Ui.WheelTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import com.zentetec.win.game.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    private static WithervalMoneyActivity withdraw(int wallet) {
        // commit writes synchronously, so the balance is stored before the activity below is
        // created.
        RuntimeEnvironment.getApplication().getSharedPreferences("spindata", Context.MODE_PRIVATE)
                .edit().putInt("deposit", wallet).commit();
        // setup runs the activity through create, start and resume, so its views exist when the
        // test finds them.
        return Robolectric.buildActivity(WithervalMoneyActivity.class).setup().get();
    }

    private static String request(WithervalMoneyActivity screen, String phone, String amount) {
        ((EditText) screen.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) screen.findViewById(R.id.et_amount)).setText(amount);
        screen.findViewById(R.id.btn_withdraw).performClick();
        // This is the most recent dialog shown so far, so it can be one left over from an earlier
        // click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : text(dialog, R.id.txt_title) + ": " + text(dialog, R.id.txt_error);
    }

    @Test
    public void withdrawShowsTheWalletAndRefusesBadRequests() {
        WithervalMoneyActivity screen = withdraw(1500);
        assertEquals("₹ 1500", text(screen.getWindow().getDecorView(), R.id.txt_mywalltbalance));
        // The return value is ignored because these two bad requests are checked through their
        // toasts.
        request(screen, "", "1500");
        assertEquals("Please enter Valid Number", ShadowToast.getTextOfLatestToast());
        request(screen, "9876543210", "");
        assertEquals("Please enter ammount", ShadowToast.getTextOfLatestToast());

        // 2000 is more than the seeded wallet of 1500.
        assertEquals("Withdraw Verification: Please enter less than your wining ammount",
                request(screen, "9876543210", "2000"));
        // "98765" has only 5 digits, while 1300 is a valid amount.
        assertEquals("Number Verification: Please enter 10 Digit Number", request(screen, "98765", "1300"));
        // 1000 fits in the wallet of 1500 but is below the 1290 minimum.
        assertEquals("Withdraw Verification: Minimum Withdraw 1290 Rs.", request(screen, "9876543210", "1000"));
        // 1300 passes every check: ten digits, at least 1290 and at most 1500.
        assertEquals("Congratulations: Your Requset has been Submmited. \n It'll be deposited within 48 hours",
                request(screen, "9876543210", "1300"));
    }

    @Test
    public void addMoneyDialogsHereShowTheirOwnStatus() {
        WithervalMoneyActivity screen = withdraw(0);
        screen.AddMoney();
        // Keep this reference, because later clicks open other dialogs that become the latest one.
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.Deposite)).setText("30");
        add.findViewById(R.id.swposite).performClick();
        assertEquals("Amount Verification", text(ShadowDialog.getLatestDialog(), R.id.txt_title));

        add.findViewById(R.id.closeaddmoney).performClick();
        assertEquals("Your Luck is still waiting for you", text(ShadowDialog.getLatestDialog(), R.id.txt_title));
        // The close button dismisses the add-money dialog and opens a separate one.
        assertFalse(add.isShowing());
    }

    @Test
    public void aPaymentMethodTapHighlightsItAlone() {
        WithervalMoneyActivity screen = withdraw(0);
        // With no tap yet, only GPay carries the selected border.
        assertEquals(R.drawable.bg_borderback, background(screen.findViewById(R.id.bt_gpay)));
        screen.findViewById(R.id.bt_paytm).performClick();
        assertEquals(R.drawable.bg_borderback, background(screen.findViewById(R.id.bt_paytm)));
        assertEquals(R.drawable.bg_unselectborderback, background(screen.findViewById(R.id.bt_gpay)));
        assertEquals(R.drawable.bg_unselectborderback, background(screen.findViewById(R.id.bt_phonepe)));
    }
}
