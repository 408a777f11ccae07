/*
 * Lays out one screen's views at runtime, using percentages of the given width and height after
 * scaling every view. Later steps read sizes and positions set by earlier ones, so the order
 * matters. The side buttons stack downward in a chain, and the form fields line up with the
 * editpath field.
 */
package com.vallatro.ftpcam.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_1 {

    /**
     * Every key used below must be in views, or get returns null and the call fails.
     */
    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        // The rate is set before scaleAll, and the centering steps below read the widths that
        // scaleAll produces.
        LayoutBuilder.setScaleRate(0.3);
        LayoutBuilder.scaleAll(views);
        views.get("panel1").vw.setLeft((int)((0d / 100 * width)));
        views.get("panel1").vw.setWidth((int)((100d / 100 * width) - ((0d / 100 * width))));
        views.get("panel1").vw.setTop((int)((0d / 100 * height)));
        views.get("panel1").vw.setHeight((int)((100d / 100 * height) - ((0d / 100 * height))));
        // Centers horizontally by subtracting half the view's width from the middle of the screen,
        // for example 500 - 200 / 2 = 400 for a width of 1000.
        views.get("lblstatus").vw.setLeft((int)((50d / 100 * width - (views.get("lblstatus").vw.getWidth()) / 2)));
        views.get("lblstatus").vw.setTop((int)((2d / 100 * height)));
        views.get("camicon").vw.setLeft((int)((50d / 100 * width - (views.get("camicon").vw.getWidth()) / 2)));
        views.get("lblcountdown").vw.setLeft((int)((50d / 100 * width - (views.get("lblcountdown").vw.getWidth()) / 2)));
        views.get("lblcountdown").vw.setTop((int)((45d / 100 * height - (views.get("lblcountdown").vw.getHeight()) / 2)));
        views.get("lblsnapno").vw.setLeft((int)((50d / 100 * width - (views.get("lblsnapno").vw.getWidth()) / 2)));
        views.get("lblsnapno").vw.setTop((int)((50d / 100 * height - (views.get("lblsnapno").vw.getHeight()) / 2)));
        views.get("controlpanel").vw.setTop((int)((2d / 100 * height)));
        // Puts the panel's right edge at 99% of the width: 990 - 150 = 840 for a width of 1000.
        views.get("controlpanel").vw.setLeft((int)((99d / 100 * width - (views.get("controlpanel").vw.getWidth()))));
        views.get("btnchangecamera").vw.setTop((int)((0d / 100 * height)));
        // Each button's top is the previous button's top plus its height plus 1% of the screen
        // height, for example 0 + 60 + 8 = 68 when the height is 800.
        views.get("btneffect").vw.setTop((int)(((views.get("btnchangecamera").vw.getTop()) + views.get("btnchangecamera").vw.getHeight() + (1d / 100 * height))));
        views.get("btnflash").vw.setTop((int)(((views.get("btneffect").vw.getTop()) + views.get("btneffect").vw.getHeight() + (1d / 100 * height))));
        views.get("btnpicturesize").vw.setTop((int)(((views.get("btnflash").vw.getTop()) + views.get("btnflash").vw.getHeight() + (1d / 100 * height))));
        views.get("btnftp").vw.setTop((int)(((views.get("btnpicturesize").vw.getTop()) + views.get("btnpicturesize").vw.getHeight() + (1d / 100 * height))));
        views.get("editpath").vw.setLeft((int)((50d / 100 * width - (views.get("editpath").vw.getWidth()) / 2)));
        views.get("editlogin").vw.setLeft((int)((50d / 100 * width - (views.get("editlogin").vw.getWidth()) / 2)));
        views.get("editpassword").vw.setLeft((int)((50d / 100 * width - (views.get("editpassword").vw.getWidth()) / 2)));
        // Depends on editpath being placed above.
        views.get("editserver").vw.setLeft((views.get("editpath").vw.getLeft()));
        // Lines up editport's right edge with editpath's right edge.
        views.get("editport").vw.setLeft((views.get("editpath").vw.getLeft()) + views.get("editpath").vw.getWidth() - (views.get("editport").vw.getWidth()));
        views.get("gallerycheck").vw.setLeft((views.get("editpath").vw.getLeft()));
        views.get("ftpcheck").vw.setLeft((views.get("editpath").vw.getLeft()));
        // Leaves a 10% gap centered between bntsave's right edge and btncancel's left edge.
        views.get("bntsave").vw.setLeft((int)((45d / 100 * width - (views.get("bntsave").vw.getWidth()))));
        views.get("btncancel").vw.setLeft((int)((55d / 100 * width)));
    }
}
