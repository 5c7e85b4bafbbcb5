/*
 * Robolectric tests that drive the ad wrapper classes against the stub SDK and check two things:
 * the event subs they raise on the host, and the lines the stub server logs. setUp gives each test
 * a fresh running activity, a fresh Subs and BA, and an interstitial and a rewarded wrapper bound
 * to non-empty ad unit ids. Loads and shows only post work to the main looper, so each check on
 * events comes after Example.idle(), which runs that posted work in order. assertEvents checks the
 * recorded events and then clears them, so each call sees only what happened since the previous
 * one.
 */
package com.quadania.admanager.wrapper;

import static ct.dovizfx.Example.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import anywheresoftware.b4a.BA;

import ct.dovizfx.Example;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AdManagerWrapperTest {
    /**
     * The text expected right after an adfailedtoload event name when the ad unit id is empty or
     * null: the stub server's invalid-request code 1 and its message.
     */
    private static final String EMPTY_UNIT_ERROR = "(ErrorCode: 1, ErrorMessage: The ad unit id is empty)";
    private Activity activity;
    private Example.Subs subs;
    private BA ba;
    private AdManagerWrapper.AdManagerInterstitialWrapper interstitial;
    private AdManagerWrapper.AdManagerRewardedWrapper rewarded;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so it is running and not
        // finishing when ads are shown later.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        subs = new Example.Subs();
        ba = new BA(activity, subs);
        interstitial = new AdManagerWrapper.AdManagerInterstitialWrapper();
        // The event name is mixed case, while the subs that must receive its events are lower
        // case, as in interstitial1_adloaded; BA matches sub names without regard to case.
        interstitial.Initialize(ba, "Interstitial1", "/unit/interstitial");
        rewarded = new AdManagerWrapper.AdManagerRewardedWrapper();
        rewarded.Initialize(ba, "Rewarded1", "/unit/rewarded");
    }

    /**
     * The expected list must match exactly, in order and count, so a call with no arguments
     * asserts that nothing was raised.
     */
    private void assertEvents(String... events) {
        assertEquals(Arrays.asList(events), subs.events);
        subs.events.clear();
    }

    /**
     * Keeps only the messages logged under the stub server's tag, in the order they were logged.
     */
    private List<String> adLog() {
        return ShadowLog.getLogsForTag("MobileAds").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void sdkInitializes() {
        new AdManagerWrapper.MobileAdsSdk().Initialize(ba);
        // MobileAds logs at the call itself; idle only runs the posted completion listener.
        idle();
        assertEquals(List.of("Mobile Ads SDK initialized"), adLog());
    }

    @Test
    public void bannerLoadsIsClickedAndClosedOnResume() {
        AdManagerWrapper banner = new AdManagerWrapper();
        banner.Initialize(ba, "Banner1");
        // LARGE_BANNER is 320x100, which is the size text the last assertion expects in the log
        // line.
        banner.LoadPersonalized("/unit/banner", AdManagerWrapper.ADSIZE_LARGE_BANNER);
        idle();
        assertEvents("banner1_adloaded()", "banner1_adimpression()");
        // Clicking gives clicked and then opened only because the idle above completed the load;
        // the stub view ignores clicks until then.
        banner.getObject().performClick();
        idle();
        assertEvents("banner1_adclicked()", "banner1_adopened()");
        banner.Pause();
        // Pause alone raises nothing; the resume after the click is what produces adclosed.
        banner.Resume();
        idle();
        assertEvents("banner1_adclosed()");
        assertTrue(adLog().contains("Served a personalized banner (320x100) ad for /unit/banner"));
    }

    @Test
    public void aBannerLoadsAgainOnTheSameView() {
        AdManagerWrapper banner = new AdManagerWrapper();
        banner.Initialize(ba, "Banner1");
        banner.LoadPersonalized("/unit/banner", AdManagerWrapper.ADSIZE_BANNER);
        // The stub view throws if its ad unit id is set twice, so these repeated loads on one
        // wrapper pass only if the id is not set again on the same view.
        banner.LoadPersonalized("/unit/banner", AdManagerWrapper.ADSIZE_BANNER);
        banner.LoadNonPersonalized("/unit/banner", AdManagerWrapper.ADSIZE_BANNER);
        idle();
        // Only adloaded is counted, because each load also records an adimpression.
        assertEquals(3, subs.events.stream().filter("banner1_adloaded()"::equals).count());
    }

    @Test
    public void interstitialLoadsAndShows() {
        interstitial.LoadPersonalized(ba);
        idle();
        assertTrue(interstitial.IsLoaded());
        interstitial.Show(ba);
        idle();
        // One show posts one task that raises showed and then dismissed, so both arrive in a
        // single idle.
        assertEvents("interstitial1_adloaded()", "interstitial1_adshowedfullscreencontent()", "interstitial1_addismissedfullscreencontent()");
    }

    @Test
    public void rewardedLoadsShowsAndRewards() {
        rewarded.LoadPersonalized(ba);
        idle();
        assertTrue(rewarded.IsLoaded());
        rewarded.Show(ba);
        idle();
        // The reward falls between showed and dismissed because AdServer.show runs the reward
        // before the dismissal callback.
        assertEvents("rewarded1_adloaded()", "rewarded1_adshowedfullscreencontent()", "rewarded1_userearnedreward(coins, 10)",
                "rewarded1_addismissedfullscreencontent()");
    }

    @Test
    public void failedLoadsRaiseTheErrorString() {
        AdManagerWrapper banner = new AdManagerWrapper();
        banner.Initialize(ba, "Banner1");
        banner.LoadNonPersonalized("", AdManagerWrapper.ADSIZE_BANNER);
        AdManagerWrapper.AdManagerInterstitialWrapper noUnit = new AdManagerWrapper.AdManagerInterstitialWrapper();
        // A null id fails like an empty one, so all three failures carry the same error text.
        noUnit.Initialize(ba, "Interstitial1", null);
        noUnit.LoadNonPersonalized(ba);
        AdManagerWrapper.AdManagerRewardedWrapper emptyUnit = new AdManagerWrapper.AdManagerRewardedWrapper();
        emptyUnit.Initialize(ba, "Rewarded1", "");
        emptyUnit.LoadPersonalized(ba);
        idle();
        // The failures arrive in the order the loads were made, since each is posted in turn to
        // the one main looper.
        assertEvents("banner1_adfailedtoload" + EMPTY_UNIT_ERROR, "interstitial1_adfailedtoload" + EMPTY_UNIT_ERROR,
                "rewarded1_adfailedtoload" + EMPTY_UNIT_ERROR);
        assertFalse(noUnit.IsLoaded());
        assertFalse(emptyUnit.IsLoaded());
    }

    @Test
    public void aShownAdIsGoneAndAFailedLoadDropsTheInterstitial() {
        interstitial.LoadNonPersonalized(ba);
        rewarded.LoadNonPersonalized(ba);
        idle();
        interstitial.Show(ba);
        rewarded.Show(ba);
        idle();
        subs.events.clear();
        assertFalse(interstitial.IsLoaded());
        assertFalse(rewarded.IsLoaded());
        // A second Show with nothing loaded is expected to raise no event at all, not even a
        // failed-to-show one.
        interstitial.Show(ba);
        rewarded.Show(ba);
        idle();
        assertEvents();

        interstitial.LoadPersonalized(ba);
        idle();
        // Initializing again with an empty id, then loading, must fail and drop the interstitial
        // that was loaded just before.
        interstitial.Initialize(ba, "Interstitial1", "");
        interstitial.LoadPersonalized(ba);
        idle();
        assertFalse(interstitial.IsLoaded());
    }

    @Test
    public void showingOnAFinishingActivityFails() {
        interstitial.LoadPersonalized(ba);
        rewarded.LoadPersonalized(ba);
        idle();
        subs.events.clear();
        // finish() marks the activity as finishing; AdServer.show checks this only when its posted
        // task runs, which is after both Show calls.
        activity.finish();
        interstitial.Show(ba);
        rewarded.Show(ba);
        idle();
        // Code 4 is the stub server's no-activity code.
        String error = "(ErrorCode: 4, ErrorMessage: The activity is null or finishing)";
        assertEvents("interstitial1_adfailedtoshowfullscreencontent" + error, "rewarded1_adfailedtoshowfullscreencontent" + error);
    }

    @Test
    public void nonPersonalizedLoadsAreServedNonPersonalized() {
        AdManagerWrapper banner = new AdManagerWrapper();
        banner.Initialize(ba, "Banner1");
        banner.LoadNonPersonalized("/unit/banner", AdManagerWrapper.ADSIZE_BANNER);
        interstitial.LoadNonPersonalized(ba);
        rewarded.LoadNonPersonalized(ba);
        // No idle is needed, because AdServer.load logs at the call and posts only the callbacks;
        // the rewarded format logs as "rewarded interstitial".
        assertEquals(List.of("Served a non-personalized banner (320x50) ad for /unit/banner",
                "Served a non-personalized interstitial ad for /unit/interstitial",
                "Served a non-personalized rewarded interstitial ad for /unit/rewarded"), adLog());
    }
}
