/*
 * Robolectric tests that follow the splash ad on to the game screen, and the personalised-ads page
 * that the game opens. They reuse WelcomeTest's helpers: idle advances the main looper's clock,
 * nextStarted takes the next recorded activity start, and clickLink fires the link over a string
 * resource. UnifiedVivoSplashAd fails any load made before VivoAdManager.init, so every splash
 * test initialises through App.initSdks first, except the one that checks the failure path.
 */
package main.org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static main.org.cocos2dx.javascript.WelcomeTest.clickLink;
import static main.org.cocos2dx.javascript.WelcomeTest.idle;
import static main.org.cocos2dx.javascript.WelcomeTest.nextStarted;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.ajian.hyy.R;

import main.org.cocos2dx.javascript.ad.SplashActivity;
import main.org.cocos2dx.javascript.privacy.PrivacyPolicyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The splash ad on to the game, and the personalised-ads settings that the game opens.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns the ad view's child whose text is the skip word. Every child is cast to TextView, so
     * a child of another type throws ClassCastException.
     */
    private static View skipWord(ViewGroup adView) {
        for (int i = 0; i < adView.getChildCount(); i++) {
            View child = adView.getChildAt(i);
            if ("跳过".contentEquals(((TextView) child).getText())) {
                return child;
            }
        }
        throw new AssertionError("no skip word");
    }

    /** A splash whose ad is showing, after the SDK was initialised as consent does. */
    private ActivityController<SplashActivity> readySplash() {
        // Without this call the load would be answered by onAdFailed instead of an ad.
        App.initSdks();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Runs the posted onAdReady and onAdShow but does not advance the clock, so the time-over
        // callback is still pending.
        idle(0);
        return splash;
    }

    @Test
    public void splashShowsAdThenSkipOpensGame() throws Exception {
        SplashActivity splash = readySplash().get();
        ViewGroup container = splash.findViewById(R.id.container_splash_ad_view);
        // The splash puts the ad view into the container as its only child.
        assertEquals(1, container.getChildCount());

        // Back is ignored while the ad shows: the splash must not finish.
        splash.onBackPressed();
        assertFalse(splash.isFinishing());

        // The skip tap removes the pending time-over and calls onAdSkip. The splash then empties
        // and hides the container and starts the game.
        skipWord((ViewGroup) container.getChildAt(0)).performClick();
        assertEquals(0, container.getChildCount());
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(AppActivity.class, nextStarted());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashTimeOverComesAfterTheConfiguredTime() throws Exception {
        SplashActivity splash = readySplash().get();
        // The splash asks for a 3-second fetch timeout: at 2900 ms nothing has started, and the
        // next 100 ms reaches 3 × 1000 ms, when onAdTimeOver fires and the game opens.
        idle(2900);
        assertNull(nextStarted());
        idle(100);
        assertEquals(0, ((ViewGroup) splash.findViewById(R.id.container_splash_ad_view)).getChildCount());
        assertEquals(AppActivity.class, nextStarted());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashFailedLoadOrReturnAfterPauseOpensGame() throws Exception {
        // VivoAdManager's singleton may still hold an Application from an earlier test, but isInit
        // compares it with this test's Application. The load therefore fails, and the splash goes
        // straight to the game.
        SplashActivity failed = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // onAdFailed is posted to the main looper, so the failure only arrives when the looper
        // runs.
        idle(0);
        assertEquals(AppActivity.class, nextStarted());
        assertTrue(failed.isFinishing());

        ActivityController<SplashActivity> splash = readySplash();
        // Leaving and returning to the splash while the ad is up sends it on to the game, although
        // the ad itself made no further callback.
        splash.pause().stop().restart().start().resume();
        assertEquals(AppActivity.class, nextStarted());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void gameShowsEngineAndOpensPersonalizedSettings() throws Exception {
        AppActivity game = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Cocos2dxActivity sets a TextView as its content, so the content view has a child.
        assertTrue(((ViewGroup) game.findViewById(android.R.id.content)).getChildCount() > 0);

        // Works only because setup above created an AppActivity and stored it; called before that,
        // it would throw NullPointerException.
        AppActivity.openPersonalized();
        assertEquals(PersonalizedActivity.class, nextStarted());
    }

    @Test
    public void adSwitchShowsFlipsAndStoresItsState() {
        ActivityController<PersonalizedActivity> page = Robolectric.buildActivity(PersonalizedActivity.class).setup();
        View adSwitch = page.get().findViewById(R.id.adSwitch);
        // Getting a drawable returns a new object each time, so the test compares constant states,
        // which are equal for the same resource. With nothing stored yet, the switch shows on.
        assertEquals(app.getDrawable(R.mipmap.on).getConstantState(), adSwitch.getBackground().getConstantState());

        adSwitch.performClick();
        assertEquals(app.getDrawable(R.mipmap.off).getConstantState(), adSwitch.getBackground().getConstantState());
        // The switch is stored as my_switch in the config preferences file, not in SPUtils's
        // sp_data. The default of true makes this check fail if nothing was written.
        assertFalse(app.getSharedPreferences("config", 0).getBoolean("my_switch", true));

        // A newly created page reads the stored false and shows off.
        View reopened = Robolectric.buildActivity(PersonalizedActivity.class).setup().get().findViewById(R.id.adSwitch);
        assertEquals(app.getDrawable(R.mipmap.off).getConstantState(), reopened.getBackground().getConstantState());

        // The page lets its window extend into the display cutout along the short edges.
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                page.get().getWindow().getAttributes().layoutInDisplayCutoutMode);
        // The left view acts as the back button and finishes the page.
        page.get().findViewById(R.id.left).performClick();
        assertTrue(page.get().isFinishing());
    }

    @Test
    public void moreSettingsDialogLinksToPolicyAndCloses() throws Exception {
        PersonalizedActivity page = Robolectric.buildActivity(PersonalizedActivity.class).setup().get();
        // No dialog has been shown yet, so the next getLatestDialog is the one that set1's link
        // opens.
        assertNull(ShadowDialog.getLatestDialog());

        clickLink(page.findViewById(R.id.set1), R.string.gengduoset_key1);
        Dialog more = ShadowDialog.getLatestDialog();
        assertTrue(more.isShowing());
        // Both tips texts carry a link over privacy_tips_key2 that opens the privacy policy page.
        for (int id : new int[] {R.id.set_tips2, R.id.set_tips3}) {
            clickLink(more.findViewById(id), R.string.privacy_tips_key2);
            assertEquals(PrivacyPolicyActivity.class, nextStarted());
        }
        // The close view dismisses the dialog.
        more.findViewById(R.id.close).performClick();
        assertFalse(more.isShowing());
    }
}
