/*
 * Tests the home screen Ui_Home, building it through setup and seeding or reading the shared
 * "spindata" preferences. They cover the wallet figure and winners list, the drawer and the
 * buttons that open other screens, the spin button's bonus-then-wheel order, the privacy page,
 * logout, the add-money and exit dialogs, and that the winners stop scrolling once the activity is
 * destroyed. tap clicks a view and returns the next intent the activity started, or null if it
 * started none.
 */
package com.zentetec.win.game.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zentetec.win.game.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("spindata", Context.MODE_PRIVATE);
    }

    private static Ui_Home home() {
        return Robolectric.buildActivity(Ui_Home.class).setup().get();
    }

    private static Intent tap(Ui_Home home, int id) {
        home.findViewById(id).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void homeShowsTheWalletAndTheWinners() {
        prefs().edit().putInt("deposit", 150).commit();
        Ui_Home home = home();
        // The deposit int stored before launch must appear as plain text on the wallet figure, so
        // 150 reads "150".
        assertEquals("150", ((TextView) home.findViewById(R.id.tv_deposit)).getText().toString());

        RecyclerView list = home.findViewById(R.id.rly_data);
        View row = list.getChildAt(0);
        // The win amount varies, so only its shape is checked: a run of digits between the fixed
        // trophy and money-bag phrases.
        assertTrue(((TextView) row.findViewById(R.id.tv_winner_amt)).getText().toString()
                .matches("Today!! \uD83C\uDFC6 Win \uD83D\uDCB0\\d+ & Withdraw Money\\."));
        // The name must match winnerNames at the row's adapter position, since the first visible
        // child need not be item 0.
        assertEquals(home.winnerNames[list.getChildAdapterPosition(row)],
                ((TextView) row.findViewById(R.id.tv_winner_name)).getText().toString());
    }

    @Test
    public void drawerAndButtonsOpenTheirScreens() {
        Ui_Home home = home();
        DrawerLayout drawer = home.findViewById(R.id.drawer);
        home.findViewById(R.id.buton_drawer).performClick();
        // The host draws no frames, so the test lets the drawer's slide run frame by frame.
        for (int frame = 0; frame < 60; frame++) {
            // Each pass moves the clock one 16 ms frame, so 60 passes give the slide 960 ms;
            // computeScroll then steps the drawer's scroller.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(Gravity.START));

        // The wallet text and the withdraw button must both open the same withdraw screen.
        assertEquals(WithervalMoneyActivity.class.getName(), tap(home, R.id.txt_wallte).getComponent().getClassName());
        assertEquals(WithervalMoneyActivity.class.getName(), tap(home, R.id.btn_withdraw).getComponent().getClassName());

        Intent chooser = tap(home, R.id.btnshare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // A share chooser wraps the actual ACTION_SEND intent under EXTRA_INTENT, so the store
        // link is checked there.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=com.zentetec.win.game"));
    }

    @Test
    public void spinOpensTheBonusFirstAndTheWheelAfterIt() {
        // The controller is kept so the same home instance can be paused and resumed after the
        // bonus screen has run.
        ActivityController<Ui_Home> controller = Robolectric.buildActivity(Ui_Home.class).setup();
        Intent bonus = tap(controller.get(), R.id.imageView2);
        assertEquals(Ui_Bounce.class.getName(), bonus.getComponent().getClassName());

        // The second spin tap must go to the wheel once the bonus screen has run and home has been
        // paused and resumed; that wheel intent must carry the deposit text home shows.
        Robolectric.buildActivity(Ui_Bounce.class, bonus).setup();
        Ui_Home home = controller.pause().resume().get();
        Intent wheel = tap(home, R.id.imageView2);
        assertEquals(WheelActivity.class.getName(), wheel.getComponent().getClassName());
        assertEquals(((TextView) home.findViewById(R.id.tv_deposit)).getText().toString(), wheel.getStringExtra("deposit"));
    }

    @Test
    public void privacyItemOpensThePolicyPageThatShipsWithTheApp() throws Exception {
        Intent intent = tap(home(), R.id.txt_privacy);
        assertEquals(Ui_Privacy.class.getName(), intent.getComponent().getClassName());

        Ui_Privacy privacy = Robolectric.buildActivity(Ui_Privacy.class, intent).setup().get();
        WebView webView = privacy.findViewById(R.id.webView);
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(webView).getLastLoadedUrl());
        try (InputStream page = privacy.getAssets().open("privacy_policy.html")) {
            // Reading the asset directly checks that the bundled page exists and mentions UPI,
            // beyond the URL the WebView was asked to load.
            assertTrue(new String(page.readAllBytes()).contains("UPI"));
        }
        privacy.findViewById(R.id.iv_back).performClick();
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void logoutClearsThePreferencesAndEndsAtSignUp() throws Exception {
        prefs().edit().putString("name", "Asha").putInt("deposit", 40).commit();
        Ui_Home home = home();
        home.findViewById(R.id.btnlogout).performClick();
        // Logout must empty every key in "spindata", not just the stored name.
        assertTrue(prefs().getAll().isEmpty());

        // Google's sign-out completes on a background thread, then calls back on the main one.
        Intent next = null;
        // Polls up to 50 rounds of 20 ms, about one second, idling every looper each round so the
        // sign-out callback can run and start the next screen.
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(20);
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                shadowOf(looper).idle();
            }
            next = shadowOf(home).getNextStartedActivity();
        }
        assertEquals(SignUp.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void closingAddMoneyClosesItAndAsksOnce() {
        Ui_Home home = home();
        // AddMoney is called directly; closing its dialog must raise a second dialog whose title
        // invites the player back.
        home.AddMoney();
        Dialog add = ShadowDialog.getLatestDialog();
        add.findViewById(R.id.closeaddmoney).performClick();
        assertFalse(add.isShowing());
        assertEquals("Your Luck is still waiting for you", WheelTest.text(ShadowDialog.getLatestDialog(), R.id.txt_title));
    }

    @Test
    public void theWinnersStopScrollingOnceHomeIsDestroyed() {
        ActivityController<Ui_Home> controller = Robolectric.buildActivity(Ui_Home.class).setup();
        controller.pause().stop().destroy();
        // Two seconds of idling would run any repeating scroll task, and a next task time of zero
        // shows nothing is left queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void backAsksBeforeExiting() {
        Ui_Home home = home();
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The selection button must dismiss the exit dialog and keep home open, while selectionnew
        // on a fresh dialog must finish it.
        dialog.findViewById(R.id.selection).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.selectionnew).performClick();
        assertTrue(home.isFinishing());
    }
}
