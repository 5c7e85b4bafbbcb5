/*
 * Test-side host for both parts of the project: it loads the main layout and runs its designer
 * script over the views it finds, supplies the event subs the ad wrappers raise into, and offers
 * idle() to drain the main looper. The other tests reuse loadLayout, Subs and idle, while run()
 * walks the same flows and prints positions and events instead of asserting. Events pass from the
 * stub SDK through BA, which posts each sub call to the main looper, so nothing in Subs runs until
 * idle() is called.
 */
package ct.dovizfx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.objects.ViewWrapper;

import com.quadania.admanager.wrapper.AdManagerWrapper;

import ct.dovizfx.designerscripts.LS_1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The example: under Robolectric it does the B4A host's part for the main screen's designer script
 * and a B4A app's part for the ad library, and prints what happens. Run: mvn -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    /** Loads layout "1" into the activity and lets its designer script size and place its views. */
    public static LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> loadLayout(Activity activity, int width, int height, float scale) {
        // This must come first, because the views are looked up under android.R.id.content, which
        // is empty until the layout is set; ViewWrapper casts every named view's layout params to
        // AbsoluteLayout ones.
        activity.setContentView(R.layout.main);
        // A LinkedHashMap keeps the depth-first order in which the views are found, which is also
        // the order run() prints them in.
        LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views = new LinkedHashMap<>();
        addViews(activity.getResources(), activity.findViewById(android.R.id.content), views);
        // The script writes positions into the wrapped views' params in place, so the returned map
        // already holds the results.
        LS_1.LS_general(views, width, height, scale);
        return views;
    }

    /**
     * Walks the tree depth-first: a view with an id is added under its resource entry name, and
     * then any ViewGroup is descended into, whether or not it has an id.
     */
    private static void addViews(Resources res, ViewGroup parent, LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Views with no id are not added, but their children are still visited.
            if (child.getId() != View.NO_ID) {
                ViewWrapper<View> vw = new ViewWrapper<>();
                vw.setObject(child);
                // A repeated entry name replaces the earlier view but keeps that name's first
                // position in the map.
                views.put(res.getResourceEntryName(child.getId()), new LayoutBuilder.ViewWrapperAndAnchor(vw));
            }
            if (child instanceof ViewGroup) addViews(res, (ViewGroup) child, views);
        }
    }

    /** The app's event subs: each prints its name and arguments and keeps them in events. */
    public static class Subs {
        /**
         * Each entry is stored as name(args), for example rewarded1_userearnedreward(coins, 10);
         * the tests read this list and clear it.
         */
        public final List<String> events = new ArrayList<>();

        /**
         * The separator goes only before the second and later arguments, so no arguments give
         * "sub()" and one gives "sub(x)".
         */
        private void on(String sub, Object... args) {
            StringBuilder event = new StringBuilder(sub).append('(');
            for (int i = 0; i < args.length; i++) event.append(i > 0 ? ", " : "").append(args[i]);
            // append(')') changes the builder itself, so the printed line below also ends with the
            // closing parenthesis.
            events.add(event.append(')').toString());
            System.out.println("event " + event);
        }

        /**
         * BA finds these methods by name without regard to case, so an event with no matching
         * method here is never recorded.
         */
        public void banner1_adloaded() { on("banner1_adloaded"); }
        public void banner1_adfailedtoload(String error) { on("banner1_adfailedtoload", error); }
        public void banner1_adimpression() { on("banner1_adimpression"); }
        public void banner1_adclicked() { on("banner1_adclicked"); }
        public void banner1_adopened() { on("banner1_adopened"); }
        public void banner1_adclosed() { on("banner1_adclosed"); }
        public void interstitial1_adloaded() { on("interstitial1_adloaded"); }
        public void interstitial1_adfailedtoload(String error) { on("interstitial1_adfailedtoload", error); }
        public void interstitial1_adshowedfullscreencontent() { on("interstitial1_adshowedfullscreencontent"); }
        public void interstitial1_addismissedfullscreencontent() { on("interstitial1_addismissedfullscreencontent"); }
        public void interstitial1_adfailedtoshowfullscreencontent(String error) { on("interstitial1_adfailedtoshowfullscreencontent", error); }
        public void rewarded1_adloaded() { on("rewarded1_adloaded"); }
        public void rewarded1_adfailedtoload(String error) { on("rewarded1_adfailedtoload", error); }
        public void rewarded1_adshowedfullscreencontent() { on("rewarded1_adshowedfullscreencontent"); }
        public void rewarded1_addismissedfullscreencontent() { on("rewarded1_addismissedfullscreencontent"); }
        public void rewarded1_adfailedtoshowfullscreencontent(String error) { on("rewarded1_adfailedtoshowfullscreencontent", error); }
        /**
         * BA calls these by reflection, so the parameters must fit what is raised: the reward type
         * as a String and the amount as an int.
         */
        public void rewarded1_userearnedreward(String type, int amount) { on("rewarded1_userearnedreward", type, amount); }
    }

    /** Runs what was posted to the main thread: the SDK's answers, then the events they raise. */
    public static void idle() {
        // Uses Robolectric's paused main looper: it runs every ready task, including tasks posted
        // while it runs, as when a load callback raises an event that BA posts again.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void run() {
        // Sends Log output, including the stub server's MobileAds lines, to the console, where it
        // appears between the printed events.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        System.out.println("Layout 1 at width 1000, height 1600, scale 1:");
        // The values come from the layout params the script wrote, not from a measure and layout
        // pass.
        loadLayout(activity, 1000, 1600, 1f).forEach((name, view) -> System.out.printf("%-15s left %5d  top %5d  width %7d  height %5d%n",
                name, view.vw.getLeft(), view.vw.getTop(), view.vw.getWidth(), view.vw.getHeight()));

        BA ba = new BA(activity, new Subs());
        System.out.println("\nMobileAdsSdk.Initialize");
        new AdManagerWrapper.MobileAdsSdk().Initialize(ba);
        idle();

        System.out.println("\nBanner1: load personalized, click, pause, resume, load again non-personalized; a new banner with an empty ad unit id");
        AdManagerWrapper banner = new AdManagerWrapper();
        banner.Initialize(ba, "Banner1");
        banner.LoadPersonalized("/dovizfx/banner", AdManagerWrapper.ADSIZE_BANNER);
        idle();
        // The click comes after the load's idle, so the banner is loaded and the click opens the
        // ad.
        banner.getObject().performClick();
        idle();
        banner.Pause();
        banner.Resume();
        idle();
        // A second load on the same banner view, this time non-personalized.
        banner.LoadNonPersonalized("/dovizfx/banner", AdManagerWrapper.ADSIZE_BANNER);
        idle();
        AdManagerWrapper noUnit = new AdManagerWrapper();
        // A second wrapper with the same event name sends its failure to the same banner1 subs.
        noUnit.Initialize(ba, "Banner1");
        noUnit.LoadPersonalized("", AdManagerWrapper.ADSIZE_BANNER);
        idle();

        System.out.println("\nInterstitial1: load non-personalized, show twice");
        AdManagerWrapper.AdManagerInterstitialWrapper interstitial = new AdManagerWrapper.AdManagerInterstitialWrapper();
        interstitial.Initialize(ba, "Interstitial1", "/dovizfx/interstitial");
        interstitial.LoadNonPersonalized(ba);
        idle();
        System.out.println("IsLoaded " + interstitial.IsLoaded());
        interstitial.Show(ba);
        idle();
        // The second Show comes after the dismissal, which the wrapper test expects to raise
        // nothing.
        interstitial.Show(ba);
        idle();
        System.out.println("IsLoaded " + interstitial.IsLoaded());

        System.out.println("\nRewarded1: load non-personalized, show twice");
        AdManagerWrapper.AdManagerRewardedWrapper rewarded = new AdManagerWrapper.AdManagerRewardedWrapper();
        rewarded.Initialize(ba, "Rewarded1", "/dovizfx/rewarded");
        rewarded.LoadNonPersonalized(ba);
        idle();
        System.out.println("IsLoaded " + rewarded.IsLoaded());
        rewarded.Show(ba);
        idle();
        rewarded.Show(ba);
        idle();
        System.out.println("IsLoaded " + rewarded.IsLoaded());

        System.out.println("\nA new Interstitial1: show before any load");
        AdManagerWrapper.AdManagerInterstitialWrapper fresh = new AdManagerWrapper.AdManagerInterstitialWrapper();
        fresh.Initialize(ba, "Interstitial1", "/dovizfx/interstitial");
        // Nothing has been loaded yet, so this prints what Show does when it has no ad.
        fresh.Show(ba);
        idle();
        System.out.println("IsLoaded " + fresh.IsLoaded());
    }
}
