/*
 * Checks the places and sizes that designer script LS_1 gives the main screen's views on a 1000 by
 * 1600 pixel screen, read back from their layout params through ViewWrapper. Each test loads a
 * fresh activity and layout through Example.loadLayout, then compares named views.
 */
package ct.dovizfx.designerscripts;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.objects.ViewWrapper;

import ct.dovizfx.Example;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LS_1Test {
    private Map<String, LayoutBuilder.ViewWrapperAndAnchor> views;

    private void load(int width, int height, float scale) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each call replaces views with the map from a newly built activity.
        views = Example.loadLayout(activity, width, height, scale);
    }

    private ViewWrapper<?> vw(String name) {
        return views.get(name).vw;
    }

    private void assertPlace(String name, int left, int top, int width, int height) {
        assertEquals(name + " left", left, vw(name).getLeft());
        assertEquals(name + " top", top, vw(name).getTop());
        assertEquals(name + " width", width, vw(name).getWidth());
        assertEquals(name + " height", height, vw(name).getHeight());
    }

    @Test
    public void placesTheViewsOfTheMainScreen() {
        load(1000, 1600, 1f);
        // Only views that have an id are in the map, and one entry name counts once.
        assertEquals(44, views.size());
        assertPlace("lblloading", 0, 1280, 1000, 50);
        assertPlace("lblh6", 940, 0, 50, 30);
        assertPlace("lblh5", 450, 30, 100, 30);
        assertPlace("alarm1", 300, 85, 24, 24);
        assertPlace("alarm6", 290, 5, 24, 24);
        assertPlace("lblhaber2", 3, 0, 200000, 40);
    }

    @Test
    public void panelsFormTwoRowsOfThreeColumns() {
        load(1000, 1600, 1f);
        int[] lefts = {10, 340, 670};
        for (int i = 1; i <= 6; i++) {
            // (i - 1) % 3 maps panels 1 to 6 to columns 0, 1, 2, 0, 1, 2, so panel4 is expected at
            // left 10, like panel1.
            assertEquals("panel" + i + " left", lefts[(i - 1) % 3], vw("panel" + i).getLeft());
            for (String view : new String[]{"panel", "lbl", "lbld"}) {
                assertEquals(view + i + " width", 320, vw(view + i).getWidth());
            }
        }
    }

    @Test
    public void tabsShareEqualGaps() {
        load(1000, 1600, 1f);
        String[] tabs = {"panelforeks", "panelborsa", "panelaltin", "panelkripto"};
        // Each tab starts 240 pixels after the one before it, beginning at 40.
        int[] lefts = {40, 280, 520, 760};
        for (int i = 0; i < tabs.length; i++) {
            assertEquals(tabs[i], lefts[i], vw(tabs[i]).getLeft());
        }
    }

    @Test
    public void offsetsFollowTheScale() {
        load(1000, 1600, 2f);
        assertPlace("imglogo", 200, 160, 600, 600);
        // The top is 800: the logo's top 160 plus its height 600 plus 40.
        assertPlace("lblapp", 0, 160 + 600 + 40, 1000, 80);
        // The top is 880: lblapp's top 800 plus its height 80.
        assertPlace("lblapp2", 0, 800 + 80, 1000, 110);
        for (int i = 1; i <= 6; i++) {
            // At scale 2 each lblf is expected 12 pixels narrower than the 320-wide panels.
            assertEquals("lblf" + i, 320 - 12, vw("lblf" + i).getWidth());
        }
    }
}
