/*
 * Stand-in for the maker's commons library, which can't be had: a small replacement written from
 * its callers.
 */
package com.vg.commons.listener;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * A source of a report that WaitSplashScreen fills and shows.
 */
public interface DoJasperPrintReport {

    JasperPrint printNow() throws Exception;
}
