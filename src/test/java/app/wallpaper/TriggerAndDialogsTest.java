/*
 * Covers fwm10 and its reward count, AdDialog's switch to success, and fwm4's upgrade, welcome and
 * permission dialogs, all driven by main-looper time. PlaceholderAdNetwork's static fillDelayMs
 * and failRequests decide how ads load, and BillingConnection's paid flag decides the billing
 * answer. Both are static, so they are reset after each test. Timers such as the 6 s close on
 * fwm10 or the 5 s label change on AdDialog fire only as idle calls advance the clock.
 */
package app.wallpaper;

import static app.wallpaper.PreviewWallpaperActivityTest.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.view.*;
import android.widget.TextView;

import com.FantasyApp;
import com.airbnb.lottie.LottieAnimationView;
import com.gartanor.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import app.wallpaper.ads.PlaceholderAdNetwork;
import theme.fantasy.live.wallpaper.max.R;

/** The trigger screen fwm10 and the reward count; the dialogs, a failed ad load reaching them, the unpaid billing answer. */
@RunWith(RobolectricTestRunner.class)
public class TriggerAndDialogsTest {
    @Before
    public void setUp() throws Exception {
        TestEnv.setUp();
        // Runs whatever is already due, so tasks posted during set-up finish before the test
        // begins.
        idle(0);
    }

    @After
    public void tearDown() {
        PlaceholderAdNetwork.reset();
        BillingConnection.setPaid(false);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void triggerWithoutAdFor6sShowsCloseAndToast() throws Exception {
        // A 60 s fill delay keeps the ad from loading during the test, so only the timer can
        // reveal close.
        PlaceholderAdNetwork.fillDelayMs = 60_000;
        ActivityController<fwm10> c = Robolectric.buildActivity(fwm10.class).setup();
        View close = c.get().findViewById(R.id.iv_close);
        // At 5.9 s close is still hidden, and another 0.2 s crosses the 6 s mark.
        idle(5900);
        assertNotEquals(View.VISIBLE, close.getVisibility());
        idle(200);
        assertEquals(View.VISIBLE, close.getVisibility());
        assertEquals(c.get().getString(R.string.trigger_str_4), ShadowToast.getTextOfLatestToast());
        LottieAnimationView animation = c.get().findViewById(R.id.lav_trigger);
        // Up to 100 waits of 50 ms, each followed by a looper run so that the parsed composition
        // is delivered.
        for (int i = 0; i < 100 && animation.getComposition() == null; i++) { // parsed off the main thread
            Thread.sleep(50);
            idle(0);
        }
        assertNotNull(animation.getComposition());
        // Robolectric leaves the window GONE; a shown window makes the drawable visible, and it plays.
        animation.getDrawable().setVisible(true, false);
        assertTrue(animation.isAnimating());
        close.performClick();
        assertTrue(c.get().isFinishing());
        c.destroy();
    }

    /** Opens fwm10 (its TRIGGER ad loads at once) and returns the reward dialog's second tip. */
    private static String rewardTip() {
        // With the default network the ad loads at once, so a single idle is enough for the reward
        // dialog to be showing.
        ActivityController<fwm10> c = Robolectric.buildActivity(fwm10.class).setup();
        idle(0);
        // Reaches the latest dialog's root through its OK button, then reads the tip from it.
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).getRootView();
        String tip = text(dialog, R.id.tv_tip_2);
        dialog.findViewById(R.id.btn_ok).performClick();
        assertTrue(c.get().isFinishing());
        c.destroy();
        return tip;
    }

    @Test
    public void rewardAddsTwoOnlyWhenFunctionAdLoaded() {
        assertEquals("You won two coins.", rewardTip());
        assertEquals(2, (int) Prefs.getInt("REWARD_COUNT", 0));
        // Destroying the FUNCTION_TRIGGER controller drops its loaded ad. The second visit
        // therefore shows the losing tip and the count stays at 2.
        AdScene.FUNCTION_TRIGGER.getController().destroy();
        assertEquals("Better luck next time.", rewardTip());
        assertEquals(2, (int) Prefs.getInt("REWARD_COUNT", 0));
    }

    private static AdDialog adDialog() {
        // Hosted in a PolicyActivity, with Apply as the initial action label.
        AdDialog d = new AdDialog(Robolectric.buildActivity(PolicyActivity.class).setup().get(), "Apply");
        d.show();
        idle(0);
        return d;
    }

    @Test
    public void adDialogShowsLoadedAdAndCloses() {
        AdDialog d = adDialog();
        assertEquals(1, ((ViewGroup) d.contentView.findViewById(R.id.layout_ad_container)).getChildCount());
        d.contentView.findViewById(R.id.tv_action).performClick();
        assertFalse(d.dialog.isShowing());
    }

    @Test
    public void failedLoadOrFiveSecondsTurnAdDialogButtonIntoSuccess() {
        // With failing requests, the label already reads success once the dialog is shown.
        PlaceholderAdNetwork.failRequests = true;
        assertEquals("success", text(adDialog().contentView, R.id.tv_action));
        PlaceholderAdNetwork.failRequests = false;
        PlaceholderAdNetwork.fillDelayMs = 60_000;
        AdDialog d = adDialog();
        // With the fill delayed, the label stays Apply until the 5 s timer fires: still Apply at
        // 4.9 s, success by 5.1 s.
        idle(4900);
        assertEquals("Apply", text(d.contentView, R.id.tv_action));
        idle(200);
        assertEquals("success", text(d.contentView, R.id.tv_action));
    }

    /**
     * Clicks the view, runs due tasks, and returns the alert dialog shown most recently.
     */
    private static AlertDialog click(fwm4 m, int id) {
        m.findViewById(id).performClick();
        idle(0);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void upgradeAnswersUnpaidUntilTestSetsPaid() {
        fwm4 m = Robolectric.buildActivity(fwm4.class).setup().get();
        // Choosing item 0 with the paid flag off leaves the app not pro. The same choice after
        // setPaid(true) makes it pro.
        shadowOf(click(m, R.id.iv_upgrade)).clickOnItem(0);
        assertFalse(FantasyApp.get().isPro());
        BillingConnection.setPaid(true);
        shadowOf(click(m, R.id.iv_upgrade)).clickOnItem(0);
        idle(0);
        assertTrue(FantasyApp.get().isPro()); // the screen's pro state: MainActivityTest.liveTabAndProState
    }

    /**
     * Clicks the given button and requires that the dialog has closed.
     */
    private static void press(AlertDialog d, int which) {
        d.getButton(which).performClick();
        idle(0);
        assertFalse(d.isShowing());
    }

    @Test
    public void welcomeAndPermissionDialogsActAndDismiss() { // about and upgrade links: MainActivityTest
        fwm4 m = Robolectric.buildActivity(fwm4.class).setup().get();
        // The dialog already showing when fwm4 starts is closed by its positive button.
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        press(click(m, R.id.layout_lock_screen), AlertDialog.BUTTON_POSITIVE);
        // The lock-screen dialog's positive button requests DeviceCompat.LOCK_SCREEN_PERMISSION,
        // and it is the first permission in the request.
        assertEquals(DeviceCompat.LOCK_SCREEN_PERMISSION, shadowOf(m).getLastRequestedPermission().requestedPermissions[0]);
    }
}
