/*
 * Tests the bonus screen Ui_Bounce against the shared "spindata" preferences. One test checks that
 * opening the screen resets the deposit and grants the starting spin counts; the other two walk
 * the rate-us dialog's exits. Each path that ends the screen must start WheelActivity with a
 * deposit extra of "0" and finish the bonus screen, which assertOpensTheWheelWithNoDeposit checks.
 */
package com.zentetec.win.game.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.zentetec.win.game.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BounceTest {

    /**
     * Play Store link that the rate-us actions must open, whether as a plain view intent or as a
     * request for a result.
     */
    private static final String STORE = "market://details?id=com.zentetec.win.game";

    private static Ui_Bounce bonus() {
        return Robolectric.buildActivity(Ui_Bounce.class).setup().get();
    }

    private static void assertOpensTheWheelWithNoDeposit(Ui_Bounce bonus) {
        Intent wheel = shadowOf(bonus).getNextStartedActivity();
        assertEquals(WheelActivity.class.getName(), wheel.getComponent().getClassName());
        assertEquals("0", wheel.getStringExtra("deposit"));
        assertTrue(bonus.isFinishing());
    }

    /**
     * Taps the rate-us text and returns the dialog it raised, taken as the latest dialog
     * Robolectric recorded.
     */
    private static Dialog rateUs(Ui_Bounce bonus) {
        bonus.findViewById(R.id.tvRateus).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void openingGrantsTheStartingSpinsAndContinueOpensTheWheel() {
        SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("spindata", Context.MODE_PRIVATE);
        // A deposit of 70 before opening shows that the screen resets it to 0 rather than leaving
        // it alone.
        sp.edit().putInt("deposit", 70).commit();
        Ui_Bounce bonus = bonus();
        assertEquals(0, sp.getInt("deposit", -1));
        assertEquals(5, sp.getInt("20spin", -1));
        assertEquals(5, sp.getInt("50spin", -1));
        assertEquals(0, sp.getInt("200spin", -1));
        assertEquals(0, sp.getInt("500spin", -1));
        assertTrue(sp.getBoolean("isgetbouce", false));

        bonus.findViewById(R.id.tvCancela).performClick();
        assertOpensTheWheelWithNoDeposit(bonus);
    }

    @Test
    public void rateUsOpensTheStoreAndCloseOpensTheWheel() {
        Ui_Bounce bonus = bonus();
        Dialog dialog = rateUs(bonus);
        dialog.findViewById(R.id.tvRatingApp).performClick();
        Intent store = shadowOf(bonus).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE, store.getDataString());

        dialog.findViewById(R.id.imgClose).performClick();
        assertOpensTheWheelWithNoDeposit(bonus);
    }

    @Test
    public void submitRatesInTheStoreAndTheReturnOpensTheWheel() {
        Ui_Bounce bonus = bonus();
        rateUs(bonus).findViewById(R.id.btnSubmit).performClick();
        ShadowActivity.IntentForResult store = shadowOf(bonus).getNextStartedActivityForResult();
        // The store visit must use request code 1; the cancelled result fed back below must then
        // still lead to the wheel.
        assertEquals(1, store.requestCode);
        assertEquals(STORE, store.intent.getDataString());

        shadowOf(bonus).receiveResult(store.intent, Activity.RESULT_CANCELED, null);
        assertOpensTheWheelWithNoDeposit(bonus);
    }
}
