/*
 * Tests the policy screen as a fresh install reaches it. policyFromStart builds Start, drains the
 * main looper so its setup work finishes, taps start and builds Ui_Policy from the intent Start
 * launched. Agreeing with the box unticked must only toast and stay; once ticked, agreeing must
 * store "ispolicy" as false, open SignUp and finish.
 */
package com.zentetec.win.game.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import com.zentetec.win.game.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PolicyTest {

    /** A fresh install: Start reads the settings, and its start button leads to the policy screen. */
    private static Ui_Policy policyFromStart() {
        Start start = Robolectric.buildActivity(Start.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        start.findViewById(R.id.start).performClick();
        Intent next = shadowOf(start).getNextStartedActivity();
        return Robolectric.buildActivity(Ui_Policy.class, next).setup().get();
    }

    @Test
    public void agreeingNeedsTheBoxTickedThenMovesOnToSignUp() {
        Ui_Policy policy = policyFromStart();
        policy.findViewById(R.id.btnAgree).performClick();
        assertEquals("Please Accept Privacy Policy", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(policy).getNextStartedActivity());
        assertFalse(policy.isFinishing());

        ((CheckBox) policy.findViewById(R.id.simpleCheckBox)).setChecked(true);
        policy.findViewById(R.id.btnAgree).performClick();
        // The lookup's default of true means a missing key fails the check, so the screen must
        // have written false itself.
        assertFalse(policy.getSharedPreferences("spindata", Context.MODE_PRIVATE).getBoolean("ispolicy", true));
        // The data file's login_status is "true".
        assertEquals(SignUp.class.getName(), shadowOf(policy).getNextStartedActivity().getComponent().getClassName());
        assertTrue(policy.isFinishing());
    }
}
