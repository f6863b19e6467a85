/*
 * Robolectric tests of the consent flow as a user meets it: the launch through the manifest, the
 * privacy dialog, agreeing or refusing, the version check on later launches, and the policy pages.
 * Consent state is read through SPUtils under sp_privacy and sp_version_code. VivoAdManager
 * records the Application that App.initSdks passes, so a test can confirm that agreeing
 * initialised the SDK. The main looper runs only when idle advances its clock, which lets a test
 * place delayed activity starts exactly.
 */
package main.org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ajian.hyy.R;
import com.vivo.mobilead.manager.VivoAdManager;

import config.AdState;
import main.org.cocos2dx.javascript.ad.SplashActivity;
import main.org.cocos2dx.javascript.privacy.DialogActivity;
import main.org.cocos2dx.javascript.privacy.PrivacyPolicyActivity;
import main.org.cocos2dx.javascript.privacy.TermsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import utils.PrivacyDialog;
import utils.SPUtils;

/**
 * The welcome screen and the consent flow, started from the manifest's launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the manifest's launcher activity, as Android does from the home screen. */
    @SuppressWarnings("unchecked")
    private Activity launch() throws ClassNotFoundException {
        // Returns null if the manifest declares no launcher, which then fails on the next line
        // with NullPointerException.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // Passing the launch intent gives the activity the same intent Android would give it.
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /** Taps the link over the key's text, as a user taps it. */
    static void clickLink(TextView view, int keyId) {
        // Requires the text to be Spanned; plain text fails with ClassCastException.
        Spanned text = (Spanned) view.getText();
        int start = text.toString().indexOf(view.getResources().getString(keyId));
        // Takes the ClickableSpan covering the first character of the key's first occurrence and
        // calls its onClick directly, without dispatching a touch.
        text.getSpans(start, start + 1, ClickableSpan.class)[0].onClick(view);
    }

    static Class<?> nextStarted() throws ClassNotFoundException {
        // Each call removes one recorded start, so consecutive calls see consecutive starts; it
        // returns null once none is left.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : Class.forName(next.getComponent().getClassName());
    }

    static void idle(long millis) {
        // Runs every main-looper task that falls due within millis of the current clock; idle(0)
        // runs only tasks that are due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The splash starts, and the welcome screen finishes, millis from now (the launch itself takes a few). */
    private void assertSplashAfter(Activity welcome, long millis) throws ClassNotFoundException {
        // Checks a window around millis: for example, with millis 500, idle(480) must find nothing
        // started, and idle(20) reaches 500, by which time the splash has started.
        idle(millis - 20);
        assertNull(nextStarted());
        idle(20);
        assertEquals(SplashActivity.class, nextStarted());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void launchShowsWelcomeScreenAndConsentDialog() throws Exception {
        Activity welcome = launch();

        // The manifest names App as the application class.
        assertTrue(app instanceof App);
        assertTrue(welcome instanceof DialogActivity);
        String bottom = ((TextView) welcome.findViewById(R.id.bottomt)).getText().toString();
        System.out.println("Welcome screen:\n" + bottom);
        // The bottom text must be exactly the three AdState values behind their labels, in the
        // order NAME, MODAL, RCODE, one per line.
        assertEquals("著作权人：" + AdState.NAME + "\n软著登记号：" + AdState.MODAL + "\n证书号：" + AdState.RCODE, bottom);

        // The dialog is already showing after setup, with no user action.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog);
        assertTrue(dialog.isShowing());
        TextView tips = dialog.findViewById(R.id.tv_privacy_tips);
        System.out.println("Consent dialog:\n" + tips.getText());
        // Exactly two links, over the terms and over the privacy policy, which
        // linksInBothDialogsOpenPolicyPages taps.
        assertEquals(2, ((Spanned) tips.getText()).getSpans(0, tips.length(), ClickableSpan.class).length);
    }

    @Test
    public void agreeStoresConsentInitialisesAdsAndOpensSplash() throws Exception {
        Activity welcome = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.btn_enter).performClick();

        assertFalse(dialog.isShowing());
        // Each default is the opposite of the expected value, so a check fails if nothing was
        // stored; the default's type also chooses between a boolean and a long read.
        assertEquals(true, SPUtils.get(app, "sp_privacy", false));
        assertEquals(1L, SPUtils.get(app, "sp_version_code", 0L));
        // isInit is true only for the current Application, which shows that agreeing ran
        // App.initSdks.
        assertTrue(VivoAdManager.getInstance().isInit(app));
        // After agreeing, the splash follows 500 ms later.
        assertSplashAfter(welcome, 500);
    }

    @Test
    public void refuseStoresRefusalAndSecondDialogExitsOrAgrees() throws Exception {
        Activity welcome = launch();
        Dialog first = ShadowDialog.getLatestDialog();
        // The first refusal stores false and opens a second dialog instead of leaving.
        first.findViewById(R.id.btn_exit).performClick();

        assertEquals(false, SPUtils.get(app, "sp_privacy", true));
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(second != first && second.isShowing());
        // Refusing again closes both dialogs and finishes the welcome screen; even 2 seconds later
        // nothing has started.
        second.findViewById(R.id.btn_exit).performClick();
        assertFalse(first.isShowing() || second.isShowing());
        assertTrue(welcome.isFinishing());
        idle(2000);
        assertNull(nextStarted());

        // A relaunch shows the dialog again because sp_privacy is false, and agreeing in the
        // second dialog still leads to the splash after 500 ms.
        welcome = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_enter).performClick();
        assertEquals(true, SPUtils.get(app, "sp_privacy", false));
        assertSplashAfter(welcome, 500);
    }

    @Test
    public void returningLaunchSkipsDialogOnlyForTheSameVersion() throws Exception {
        // Consent is already stored for version 1, so the dialog is skipped and the splash comes
        // after 1000 ms instead of the 500 ms that follow an agreement.
        SPUtils.put(app, "sp_privacy", true);
        SPUtils.put(app, "sp_version_code", 1L);
        Activity welcome = launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertSplashAfter(welcome, 1000);

        // A stored version that differs from the app's makes the flow ask for consent again.
        SPUtils.put(app, "sp_version_code", 2L);
        launch();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void linksInBothDialogsOpenPolicyPages() throws Exception {
        launch();
        // Two rounds: first the dialog shown at launch, then the second dialog that its exit
        // button opens; both carry the same two links.
        for (int i = 0; i < 2; i++) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView tips = dialog.findViewById(R.id.tv_privacy_tips);
            clickLink(tips, R.string.privacy_tips_key1);
            assertEquals(TermsActivity.class, nextStarted());
            clickLink(tips, R.string.privacy_tips_key2);
            assertEquals(PrivacyPolicyActivity.class, nextStarted());
            dialog.findViewById(R.id.btn_exit).performClick();
        }
    }

    @Test
    public void policyPagesLoadShippedUrlsAndReleaseWebView() {
        // Each page adds a WebView to web_view_container, loads its asset URL into it, and on
        // destroy removes it and destroys it.
        ActivityController<? extends Activity>[] pages = new ActivityController[] {
                Robolectric.buildActivity(TermsActivity.class).setup(),
                Robolectric.buildActivity(PrivacyPolicyActivity.class).setup()};
        String[] urls = {AdState.TERMS_CH_URL, AdState.PRIVACY_CH_URL};
        for (int i = 0; i < pages.length; i++) {
            FrameLayout container = pages[i].get().findViewById(R.id.web_view_container);
            WebView webView = (WebView) container.getChildAt(0);
            assertEquals(urls[i], shadowOf(webView).getLastLoadedUrl());
            pages[i].destroy();
            assertEquals(0, container.getChildCount());
            assertTrue(shadowOf(webView).wasDestroyCalled());
        }
    }

    @Test
    public void onlyPermissionRequest100GoesToSplash() throws Exception {
        Activity welcome = launch();

        // Results with any request code other than 100 are ignored: a second later nothing has
        // started.
        welcome.onRequestPermissionsResult(1, new String[0], new int[0]);
        idle(1000);
        assertNull(nextStarted());
        // Request code 100 leads to the splash 500 ms later, even with empty permission and result
        // arrays.
        welcome.onRequestPermissionsResult(100, new String[0], new int[0]);
        assertSplashAfter(welcome, 500);
    }
}
