/*
 * Sizes and positions named views from the screen width, height and scale factor by looking each
 * one up in the map and overwriting its geometry. Later steps read values that earlier steps set:
 * label widths copy panel widths, and the stacked labels read the logo's position. Reordering the
 * lines therefore changes the result. A name missing from the map makes get return null, and the
 * chained call then throws.
 */
package ct.dovizfx.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_1 {
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.30);
// Three columns, each 32% of the width, with lefts at 1%, 34% and 67%, leaving 1% gaps. For
// example, width 1000 gives widths of 320 and lefts of 10, 340 and 670, so the last column ends at
// 990. The int casts truncate.
views.get("panel1").vw.setWidth((int)((32d / 100 * width)));
views.get("panel2").vw.setWidth((int)((32d / 100 * width)));
views.get("panel3").vw.setWidth((int)((32d / 100 * width)));
views.get("panel1").vw.setLeft((int)((1d / 100 * width)));
views.get("panel2").vw.setLeft((int)((34d / 100 * width)));
views.get("panel3").vw.setLeft((int)((67d / 100 * width)));
// Panels 4 to 6 repeat the same column grid for a second row.
views.get("panel4").vw.setWidth((int)((32d / 100 * width)));
views.get("panel5").vw.setWidth((int)((32d / 100 * width)));
views.get("panel6").vw.setWidth((int)((32d / 100 * width)));
views.get("panel4").vw.setLeft((int)((1d / 100 * width)));
views.get("panel5").vw.setLeft((int)((34d / 100 * width)));
views.get("panel6").vw.setLeft((int)((67d / 100 * width)));
// These must run after the panel widths are set. Labels 4 to 6 also copy widths from panels 1 to
// 3, which matches panels 4 to 6 because all six are 32% wide.
views.get("lbl1").vw.setWidth((int)((views.get("panel1").vw.getWidth())));
views.get("lbl2").vw.setWidth((int)((views.get("panel2").vw.getWidth())));
views.get("lbl3").vw.setWidth((int)((views.get("panel3").vw.getWidth())));
// The lblf labels are 6 scaled units narrower than their column.
views.get("lblf1").vw.setWidth((int)((views.get("panel1").vw.getWidth()-6d*scale)));
views.get("lblf2").vw.setWidth((int)((views.get("panel2").vw.getWidth()-6d*scale)));
views.get("lblf3").vw.setWidth((int)((views.get("panel3").vw.getWidth()-6d*scale)));
views.get("lbld1").vw.setWidth((int)((views.get("panel1").vw.getWidth())));
views.get("lbld2").vw.setWidth((int)((views.get("panel2").vw.getWidth())));
views.get("lbld3").vw.setWidth((int)((views.get("panel3").vw.getWidth())));
views.get("lbl4").vw.setWidth((int)((views.get("panel1").vw.getWidth())));
views.get("lbl5").vw.setWidth((int)((views.get("panel2").vw.getWidth())));
views.get("lbl6").vw.setWidth((int)((views.get("panel3").vw.getWidth())));
views.get("lblf4").vw.setWidth((int)((views.get("panel1").vw.getWidth()-6d*scale)));
views.get("lblf5").vw.setWidth((int)((views.get("panel2").vw.getWidth()-6d*scale)));
views.get("lblf6").vw.setWidth((int)((views.get("panel3").vw.getWidth()-6d*scale)));
views.get("lbld4").vw.setWidth((int)((views.get("panel1").vw.getWidth())));
views.get("lbld5").vw.setWidth((int)((views.get("panel2").vw.getWidth())));
views.get("lbld6").vw.setWidth((int)((views.get("panel3").vw.getWidth())));
// Spaces four panels of equal width with five equal gaps, where gap = (width − 4·w)/5 and w is
// panelforeks's existing width. For example, width 1000 and w 200 give a gap of 40 and lefts of
// 40, 280, 520 and 760. Each later left adds the previous panel's left and width to the gap.
views.get("panelforeks").vw.setLeft((int)(((100d / 100 * width - 4d * views.get("panelforeks").vw.getWidth()) / 5)));
views.get("panelborsa").vw.setLeft((int)((views.get("panelforeks").vw.getLeft()+views.get("panelforeks").vw.getWidth()+(100d / 100 * width - 4d * views.get("panelforeks").vw.getWidth()) / 5)));
views.get("panelaltin").vw.setLeft((int)((views.get("panelborsa").vw.getLeft()+views.get("panelborsa").vw.getWidth()+(100d / 100 * width - 4d * views.get("panelforeks").vw.getWidth()) / 5)));
views.get("panelkripto").vw.setLeft((int)((views.get("panelaltin").vw.getLeft()+views.get("panelaltin").vw.getWidth()+(100d / 100 * width - 4d * views.get("panelforeks").vw.getWidth()) / 5)));
// Recenters panel2: 50% of the width minus half its width. For width 1000 this gives 500 − 160 =
// 340, the same as the 34% left set earlier, apart from rounding.
views.get("panel2").vw.setLeft((int)((50d / 100 * width - views.get("panel2").vw.getWidth()/2d)));
// The left of lblh5 comes from half the scroll view's width minus 50 scaled units.
views.get("lblh5").vw.setLeft((int)((views.get("scrollalarmlar").vw.getWidth()/2d-(50d*scale))));
views.get("lblh4").vw.setLeft((int)((5d*scale)));
views.get("lblh4").vw.setWidth((int)((120d*scale)));
views.get("lblh4").vw.setHeight((int)((30d*scale)));
views.get("lblh4").vw.setTop((int)((0)));
views.get("lblh6").vw.setTop((int)((0)));
views.get("lblh6").vw.setWidth((int)((50d*scale)));
views.get("lblh6").vw.setHeight((int)((30d*scale)));
// Ends lblh6 10 scaled units short of the right edge, since it is 50 units wide and starts 60
// units in.
views.get("lblh6").vw.setLeft((int)((100d / 100 * width - 60d*scale)));
views.get("lblloading").vw.setLeft((int)((0)));
views.get("lblloading").vw.setWidth((int)((100d / 100 * width)));
// The loading label spans the full width, starting at 80% of the height.
views.get("lblloading").vw.setTop((int)((80d / 100 * height)));
views.get("lblloading").vw.setHeight((int)((50d*scale)));
// A square logo 60% of the width on each side, centered by its 20% left margin.
views.get("imglogo").vw.setWidth((int)((60d / 100 * width)));
views.get("imglogo").vw.setHeight((int)((60d / 100 * width)));
views.get("imglogo").vw.setTop((int)((10d / 100 * height)));
views.get("imglogo").vw.setLeft((int)((20d / 100 * width)));
views.get("lblapp").vw.setLeft((int)((0)));
views.get("lblapp").vw.setWidth((int)((100d / 100 * width)));
views.get("lblapp").vw.setHeight((int)((40d*scale)));
// lblapp sits 20 scaled units below the logo, and lblapp2 directly below lblapp, so the logo must
// be placed first.
views.get("lblapp").vw.setTop((int)((views.get("imglogo").vw.getTop()+views.get("imglogo").vw.getHeight()+20d*scale)));
views.get("lblapp2").vw.setTop((int)((views.get("lblapp").vw.getTop()+views.get("lblapp").vw.getHeight())));
views.get("lblapp2").vw.setLeft((int)((0d*scale)));
views.get("lblapp2").vw.setWidth((int)((100d / 100 * width)));
views.get("lblapp2").vw.setHeight((int)((55d*scale)));
views.get("lblhaber2").vw.setLeft((int)((3d*scale)));
views.get("lblhaber2").vw.setWidth((int)((200000d*scale)));
// Matches the height of lblhaber2 to panelhaber's current height.
views.get("lblhaber2").vw.setHeight((int)((views.get("panelhaber").vw.getHeight())));
views.get("lblhaber2").vw.setTop((int)((0)));
// For width 1000 and scale 1, alarm1's left is 10 + 320 − 30 = 300.
views.get("alarm1").vw.setLeft((int)((views.get("panel1").vw.getLeft()+views.get("panel1").vw.getWidth()-30d*scale)));
// Alarms 2 to 6 sit 30 scaled units left of their panel's width.
views.get("alarm2").vw.setLeft((int)((views.get("panel2").vw.getWidth()-30d*scale)));
views.get("alarm3").vw.setLeft((int)((views.get("panel3").vw.getWidth()-30d*scale)));
views.get("alarm4").vw.setLeft((int)((views.get("panel4").vw.getWidth()-30d*scale)));
views.get("alarm5").vw.setLeft((int)((views.get("panel5").vw.getWidth()-30d*scale)));
views.get("alarm6").vw.setLeft((int)((views.get("panel6").vw.getWidth()-30d*scale)));
}
}
