/*
 * Stand-in for the maker's commons library, which can't be had: a small replacement written from
 * its callers.
 */
package com.vg.commons.util;

import java.awt.Window;

public class UIMgr {

    public static void centerToScreen(Window window) {
        window.setLocationRelativeTo(null);
    }
}
