/*
 * Compiles the Credit Application Form template on first use and keeps it, then fills it with the
 * form number and the co-maker 2 flag, handing the program's shared connection to the report so it
 * can run its queries.
 */
package com.vg.scfc.financing.cis.ui.controller;

import com.vg.scfc.financing.cis.ui.settings.UISetting;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;

/**
 * The Credit Application Form, filled from the database through /reports/caf.jrxml.
 */
public class ReportController {

    private static final ReportController instance = new ReportController();

    /**
     * Null until the first print; set inside the synchronized print, so only one thread compiles
     * it.
     */
    private JasperReport caf;

    public static ReportController getInstance() {
        return instance;
    }

    public JasperPrint print(String formNo) throws JRException, SQLException {
        // Without the flag, the co-maker 2 is included.
        return print(formNo, true);
    }

    /**
     * The form with its persons; the co-maker 2 only when withCM2.
     */
    public synchronized JasperPrint print(String formNo, boolean withCM2) throws JRException, SQLException {
        if (caf == null) {
            caf = JasperCompileManager.compileReport(ReportController.class.getResourceAsStream("/reports/caf.jrxml"));
        }
        Map<String, Object> parameters = new HashMap<String, Object>();
        // These keys must match the parameter names the template declares.
        parameters.put("FORM_NO", formNo);
        parameters.put("WITH_CM2", withCM2);
        return JasperFillManager.fillReport(caf, parameters, UISetting.getConnection());
    }
}
