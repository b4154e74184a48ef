/*
 * Tests the splash screen Start, which must fill the static Pay_Keys fields from its settings data
 * and then route a start tap by the stored state. The data source can be pointed elsewhere with
 * the "firebase.database.file" system property, and the @After hook clears it so each test begins
 * with the default file. start builds the activity and drains the main looper so the settings load
 * has finished before any check; tapStart returns the class name of the screen a tap opens.
 */
package com.zentetec.win.game.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.zentetec.win.game.R;
import com.zentetec.win.game.utils.Pay_Keys;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void defaultDataFile() {
        System.clearProperty("firebase.database.file");
    }

    private static Start start() {
        Start activity = Robolectric.buildActivity(Start.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String tapStart(Start activity) {
        activity.findViewById(R.id.start).performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static void policyAccepted() {
        RuntimeEnvironment.getApplication().getSharedPreferences("spindata", Context.MODE_PRIVATE)
                .edit().putBoolean("ispolicy", false).commit();
    }

    @Test
    public void splashReadsTheRemoteSettingsAndShowsStart() {
        // Blanking three fields first proves that the values below were set by this launch and not
        // left over from an earlier test in the same process.
        Pay_Keys.Upi_id = Pay_Keys.wheelamount3 = Pay_Keys.boxamount4 = "";
        Start activity = start();
        assertEquals("spinandwin@upi", Pay_Keys.Upi_id);
        assertEquals("true", Pay_Keys.login_status);
        assertEquals(Arrays.asList("10", "20", "0", "50", "100", "5"), Arrays.asList(Pay_Keys.wheelamount1,
                Pay_Keys.wheelamount2, Pay_Keys.wheelamount3, Pay_Keys.wheelamount4, Pay_Keys.wheelamount5,
                Pay_Keys.wheelamount6));
        assertEquals(Arrays.asList("20", "50", "200", "500"), Arrays.asList(Pay_Keys.boxamount1,
                Pay_Keys.boxamount2, Pay_Keys.boxamount3, Pay_Keys.boxamount4));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.start).getVisibility());
    }

    @Test
    public void offlineShowsTheRetryDialogThatChecksAgain() {
        Start activity = start();
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network makes the device look offline, so the start tap must show the
        // retry dialog instead of moving on.
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.findViewById(R.id.start).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Retrying while still offline must start nothing; once a connected Wi-Fi network is set,
        // the same button must move on.
        dialog.findViewById(R.id.btnNo).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        dialog.findViewById(R.id.btnNo).performClick();
        // A fresh install has no name and has not accepted the policy yet.
        assertEquals(Ui_Policy.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aStoredNameGoesHome() {
        RuntimeEnvironment.getApplication().getSharedPreferences("spindata", Context.MODE_PRIVATE)
                .edit().putString("name", "Asha").commit();
        assertEquals(Ui_Home.class.getName(), tapStart(start()));
    }

    @Test
    public void acceptedPolicyGoesToSignUpOrHomeByLoginStatus() throws Exception {
        policyAccepted();
        // With the policy accepted and the default data's login_status of "true", the tap leads to
        // sign-up; a data file with "false" sends the same state straight home.
        assertEquals(SignUp.class.getName(), tapStart(start()));

        File data = File.createTempFile("firebase", ".json");
        Files.write(data.toPath(), "{\"login_status\": \"false\"}".getBytes());
        System.setProperty("firebase.database.file", data.getPath());
        assertEquals(Ui_Home.class.getName(), tapStart(start()));
    }

    @Test
    public void anUnreadableDataFileStillShowsStart() {
        // A path that does not exist must not block the splash: the start button still has to
        // become visible.
        System.setProperty("firebase.database.file", "/no/such/firebase.json");
        assertEquals(View.VISIBLE, start().findViewById(R.id.start).getVisibility());
    }
}
