// Stand-in for the B4A runtime's LayoutBuilder: what a designer script calls.
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.objects.ViewWrapper;

public class LayoutBuilder {
    private static double scaleRate;

    /** Keeps the rate by which the script's sizes would follow the screen's size. */
    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /** One named view of a layout. */
    public static class ViewWrapperAndAnchor {
        public final ViewWrapper<?> vw;

        public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
            this.vw = vw;
        }
    }
}
