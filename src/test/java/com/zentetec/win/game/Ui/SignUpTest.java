/*
 * Tests SignUp by answering the Google sign-in request from the test. signInWith taps the button,
 * takes the request the activity started for a result and feeds back the given result code and
 * intent. One test returns an account and expects both name keys saved and home opened; the other
 * returns a cancellation and expects only a toast, with nothing saved and the screen still open.
 */
package com.zentetec.win.game.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.zentetec.win.game.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    /** Taps the Google button and answers as Google's sign-in would, with the given result. */
    private static SignUp signInWith(int resultCode, Intent result) {
        SignUp activity = Robolectric.buildActivity(SignUp.class).setup().get();
        activity.findViewById(R.id.btn_register).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The same start is also recorded as an ordinary started activity, so that entry is taken
        // off here, leaving later getNextStartedActivity calls to see only what follows the
        // result.
        shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(request.intent, resultCode, result);
        return activity;
    }

    @Test
    public void signInStoresTheNameWhereStartReadsItAndGoesHome() {
        // The account carries the display name "Asha Rao" and an expiry an hour ahead; it goes
        // into the result intent under the "googleSignInAccount" extra.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("1", null, "asha@example.com", "Asha Rao", "Asha",
                "Rao", null, System.currentTimeMillis() / 1000 + 3600, "obfuscated-1", new HashSet<>());
        SignUp activity = signInWith(Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));

        SharedPreferences sp = activity.getSharedPreferences("spindata", Context.MODE_PRIVATE);
        assertEquals("Asha Rao", sp.getString("name", ""));
        assertEquals("Asha Rao", sp.getString("user_name", ""));
        assertEquals(Ui_Home.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCancelledSignInSaysSoAndStays() {
        SignUp activity = signInWith(Activity.RESULT_CANCELED, new Intent());

        assertEquals("Google sign-in failed, please try again", ShadowToast.getTextOfLatestToast());
        // An empty preferences file shows that no name, not even a partial one, was written on
        // failure.
        assertTrue(activity.getSharedPreferences("spindata", Context.MODE_PRIVATE).getAll().isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
