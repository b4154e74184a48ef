/*
 * Tests the spin wheel, the spin-pack purchases over UPI and the add-money dialog, mostly on
 * WheelActivity and once on Ui_Home. fromStart runs Start first so the settings are loaded, then
 * reaches the wheel the way a player would, through the bonus screen's continue button, which also
 * grants the starting spins. installUpiApp registers activities that answer upi: links and the
 * system chooser so payment intents resolve, and assertPays checks each recorded request's code,
 * payee and amount. The text and background helpers are package-visible and HomeTest also calls
 * text.
 */
package com.zentetec.win.game.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.zentetec.win.game.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WheelTest {

    @Before
    public void noBetChosen() {
        // The chosen bet and pack are static, as in one app process; each test is a fresh start.
        WheelActivity.isselect = 0;
        WheelActivity.is_select_perchnage = 0;
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("spindata", Context.MODE_PRIVATE);
    }

    /** Start reads the stand-in database; the bonus grants the spins and continues to the wheel. */
    static <T extends Activity> T fromStart(Class<T> screen) {
        Robolectric.buildActivity(Start.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Any other screen is built directly; the wheel is built from the intent the bonus screen
        // started, so it gets the same deposit extra a player's path gives.
        if (screen != WheelActivity.class) {
            return Robolectric.buildActivity(screen).setup().get();
        }
        Ui_Bounce bonus = Robolectric.buildActivity(Ui_Bounce.class).setup().get();
        bonus.findViewById(R.id.tvCancela).performClick();
        return Robolectric.buildActivity(screen, shadowOf(bonus).getNextStartedActivity()).setup().get();
    }

    /** Acts the UPI payment app's part, an activity that opens upi: links, and the system chooser's. */
    static void installUpiApp() {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // The package and class names are chosen for the test; what counts is the VIEW filter on
        // the upi scheme.
        install(pm, new ComponentName("in.upi.pay", "in.upi.pay.PayActivity"), Intent.ACTION_VIEW, "upi");
        // The chooser also needs a handler because the payment is sent wrapped in an
        // ACTION_CHOOSER intent, which is why assertPays reads EXTRA_INTENT.
        install(pm, new ComponentName("android", "com.android.internal.app.ChooserActivity"), Intent.ACTION_CHOOSER, null);
    }

    private static void install(ShadowPackageManager pm, ComponentName activity, String action, String scheme) {
        pm.addActivityIfNotPresent(activity);
        IntentFilter filter = new IntentFilter(action);
        // Implicit intents resolved for starting activities carry CATEGORY_DEFAULT, so a filter
        // without it would not match.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (scheme != null) {
            filter.addDataScheme(scheme);
        }
        pm.addIntentFilterForActivity(activity, filter);
    }

    /** The UPI request that the screen started, checked for the payee and the amount. */
    static ShadowActivity.IntentForResult assertPays(Activity screen, String amount) {
        ShadowActivity.IntentForResult pay = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(7, pay.requestCode);
        Uri uri = ((Intent) pay.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getData();
        assertEquals("upi://pay", uri.getScheme() + "://" + uri.getAuthority());
        assertEquals("spinandwin@upi", uri.getQueryParameter("pa"));
        assertEquals(amount, uri.getQueryParameter("am"));
        return pay;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    static int background(View view) {
        // getCreatedFromResId gives the drawable resource the background came from, so tests can
        // compare it with R.drawable ids.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /**
     * Taps a bet that has no spins left, picks a pack in the dialog it raises, and returns the
     * payment request after checking its amount.
     */
    private static ShadowActivity.IntentForResult buyPack(WheelActivity wheel, int bet, int pack, String amount) {
        wheel.findViewById(bet).performClick();
        ShadowDialog.getLatestDialog().findViewById(pack).performClick();
        return assertPays(wheel, amount);
    }

    @Test
    public void aChosenBetSpinsToTheStoredStopAndPaysIntoTheWallet() throws Exception {
        // A stored spintime of 1 decides where this spin stops; afterwards it must have advanced
        // to 2.
        prefs().edit().putInt("spintime", 1).commit();
        WheelActivity wheel = fromStart(WheelActivity.class);
        View root = wheel.getWindow().getDecorView();
        root.findViewById(R.id.start).performClick();
        // Starting the wheel with no bet chosen must only toast.
        assertEquals("Please Select Amount", ShadowToast.getTextOfLatestToast());

        root.findViewById(R.id.bt_bat20).performClick();
        // The chosen bet gets the bordered background and the rest the unselected one; after the
        // spin the 20 bet must return to unselected.
        assertEquals(R.drawable.bg_borderback, background(root.findViewById(R.id.bt_bat20)));
        assertEquals(R.drawable.bg_unselectborderback, background(root.findViewById(R.id.bt_bat50)));

        // Spin count 1 picks stop 4 of the wheel: the data file's wheelamount4, 50.
        root.findViewById(R.id.start).performClick();
        // Four seconds of clock must cover the spin so that the result dialog is showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("Rs. 50", text(result, R.id.txt_winnramount));
        LottieAnimationView animation = result.findViewById(R.id.loss);
        // The Lottie animation loads its composition off the main thread, so this waits up to 100
        // rounds of 20 ms for it to arrive.
        for (int i = 0; i < 100 && animation.getComposition() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(animation.getComposition());

        result.findViewById(R.id.btnLater).performClick();
        // btnLater banks the win: the deposit goes from 0 to 50, the 20 bet's spins from 5 to 4
        // and spintime from 1 to 2.
        assertEquals(50, prefs().getInt("deposit", -1));
        assertEquals("50", text(root, R.id.txt_amount));
        assertEquals(4, prefs().getInt("20spin", -1));
        assertEquals("4 Spin Left", text(root, R.id.txt_20left));
        assertEquals(2, prefs().getInt("spintime", -1));
        assertEquals(R.drawable.bg_unselectborderback, background(root.findViewById(R.id.bt_bat20)));
    }

    @Test
    public void spinsLeftShowsTheStoredCountsAndWithdrawOpens() {
        WheelActivity wheel = fromStart(WheelActivity.class);
        wheel.findViewById(R.id.bt_showleftapin).performClick();
        Dialog left = ShadowDialog.getLatestDialog();
        // These are the counts the bonus screen grants: five each for the 20 and 50 bets, none for
        // 200 and 500.
        assertEquals(Arrays.asList("5 Spin Left", "5 Spin Left", "0 Spin Left", "0 Spin Left"),
                Arrays.asList(text(left, R.id.txt_20spintime), text(left, R.id.txt_50spintime),
                        text(left, R.id.txt_200spintime), text(left, R.id.txt_500spintime)));
        left.findViewById(R.id.bt_closedialog).performClick();
        assertFalse(left.isShowing());

        wheel.findViewById(R.id.bt_witherval).performClick();
        assertEquals(WithervalMoneyActivity.class.getName(),
                shadowOf(wheel).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBetWithNoSpinsOffersThePacksThatNeedAUpiApp() {
        WheelActivity wheel = fromStart(WheelActivity.class);
        wheel.findViewById(R.id.bt_bat200).performClick();
        Dialog packs = ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("20", "50", "200", "500"), Arrays.asList(text(packs, R.id.plane),
                text(packs, R.id.plane1), text(packs, R.id.plane2), text(packs, R.id.plane3)));
        // isselect staying 0 shows that tapping an empty bet offers packs without selecting that
        // bet.
        assertEquals(0, WheelActivity.isselect);

        packs.findViewById(R.id.ll_300).performClick();
        // With no activity registered for upi: links, the pack tap must toast instead of starting
        // a payment.
        assertEquals("No UPI app found, please install one to continue", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPaidPackRefillsItsSpins() {
        installUpiApp();
        WheelActivity wheel = fromStart(WheelActivity.class);
        // The 200 bet's pack must charge "200.0", the amount written with one decimal place.
        ShadowActivity.IntentForResult pay = buyPack(wheel, R.id.bt_bat200, R.id.ll_300, "200.0");
        // The response is a query-style string; its Status=SUCCESS must credit five spins to the
        // 200 bet.
        shadowOf(wheel).receiveResult(pay.intent, Activity.RESULT_OK,
                new Intent().putExtra("response", "txnId=T1&Status=SUCCESS&ApprovalRefNo=RF123"));
        assertEquals("Transaction successful.", ShadowToast.getTextOfLatestToast());
        assertEquals(5, prefs().getInt("200spin", -1));
        assertEquals("5 Spin Left", text(wheel.getWindow().getDecorView(), R.id.txt_200left));
    }

    @Test
    public void aCancelledOrFailedPaymentChangesNothing() {
        installUpiApp();
        WheelActivity wheel = fromStart(WheelActivity.class);
        ShadowActivity.IntentForResult pay = buyPack(wheel, R.id.bt_bat500, R.id.ll_400, "500.0");
        // A cancelled result with no data and a result whose Status is FAILURE each toast their
        // own message and leave the 500 bet at zero spins.
        shadowOf(wheel).receiveResult(pay.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Payment cancelled by user.", ShadowToast.getTextOfLatestToast());

        pay = buyPack(wheel, R.id.bt_bat500, R.id.ll_400, "500.0");
        shadowOf(wheel).receiveResult(pay.intent, Activity.RESULT_OK,
                new Intent().putExtra("response", "Status=FAILURE&ApprovalRefNo=RF124"));
        assertEquals("Transaction failed.Please try again", ShadowToast.getTextOfLatestToast());
        assertEquals(0, prefs().getInt("500spin", -1));
        assertEquals("0 Spin Left", text(wheel.getWindow().getDecorView(), R.id.txt_500left));
    }

    @Test
    public void homeMoreSpinPlansPayTheirAmount() {
        installUpiApp();
        Ui_Home home = fromStart(Ui_Home.class);
        home.findViewById(R.id.btn_more_spin).performClick();
        // plane1 in the home screen's more-spin dialog must charge 250.0.
        ShadowDialog.getLatestDialog().findViewById(R.id.plane1).performClick();
        assertPays(home, "250.0");
    }

    @Test
    public void addMoneyTakesAPresetOrAnAmountOfAtLeast50() {
        installUpiApp();
        WheelActivity wheel = fromStart(WheelActivity.class);
        wheel.AddMoney();
        Dialog add = ShadowDialog.getLatestDialog();
        // deposite_2 fills the amount box with its preset, 200.
        add.findViewById(R.id.deposite_2).performClick();
        assertEquals("200", text(add, R.id.Deposite));

        EditText amount = add.findViewById(R.id.Deposite);
        amount.setText("");
        add.findViewById(R.id.swposite).performClick();
        // An empty amount and 30 each raise an error dialog; 75, above the 50 minimum, must close
        // the add dialog and pay "75" exactly as typed, with no decimal added.
        assertEquals("Please enter Valid Amount", text(ShadowDialog.getLatestDialog(), R.id.txt_error));

        amount.setText("30");
        add.findViewById(R.id.swposite).performClick();
        assertEquals("Minimum Deposit 50 Rs.", text(ShadowDialog.getLatestDialog(), R.id.txt_error));

        amount.setText("75");
        add.findViewById(R.id.swposite).performClick();
        assertFalse(add.isShowing());
        assertPays(wheel, "75");

        // A second AddMoney call opens a new dialog, which closeaddmoney must dismiss.
        wheel.AddMoney();
        add = ShadowDialog.getLatestDialog();
        add.findViewById(R.id.closeaddmoney).performClick();
        assertFalse(add.isShowing());
    }
}
