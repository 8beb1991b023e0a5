/*
 * Stand-in for the maker's commons library, which can't be had: a small replacement written from
 * its callers.
 */
package com.vg.commons.util;

import java.text.DecimalFormat;

public class NumberUtils {

    /**
     * The number with thousands commas and two decimals: 1250.5 reads "1,250.50".
     */
    public static String doubleToString(double value) {
        return new DecimalFormat("#,##0.00").format(value);
    }
}
