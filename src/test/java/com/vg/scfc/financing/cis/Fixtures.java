/*
 * Test helpers: loadExampleRows empties the four tables on the shared connection and reruns the
 * example script, so each test starts from the same rows; field reads a private component by
 * reflection; land builds a land asset with a fixed address; text joins the text elements of a
 * filled report.
 */
package com.vg.scfc.financing.cis;

import com.vg.scfc.financing.cis.ent.Land;
import com.vg.scfc.financing.cis.ui.controller.LandAssetController;
import com.vg.scfc.financing.cis.ui.settings.UISetting;

import java.lang.reflect.Field;
import java.sql.Statement;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;

/**
 * The README's example rows in the in-memory database, land rows, and reads of what the screens
 * show.
 */
public class Fixtures {

    public static void loadExampleRows() throws Exception {
        try (Statement st = UISetting.getConnection().createStatement()) {
            // Every table is emptied before the script runs, so rows added by an earlier test,
            // such as land assets, don't carry over.
            st.execute("TRUNCATE TABLE customer");
            st.execute("TRUNCATE TABLE transaction_form");
            st.execute("TRUNCATE TABLE personal_info");
            st.execute("TRUNCATE TABLE land_asset");
            // The script path is relative, so it is looked up from the directory the tests run in.
            st.execute("RUNSCRIPT FROM 'example.sql'");
        }
    }

    /**
     * A component of a NetBeans-made panel, whose fields are private.
     */
    @SuppressWarnings("unchecked")
    public static <T> T field(Class<?> type, Object owner, String name) throws ReflectiveOperationException {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        // Unchecked cast: if T is wrong, the failure shows only where the result is used.
        return (T) f.get(owner);
    }

    public static Land land(int typeId, double amount) {
        Land land = new Land();
        // The type is read from land_type, so an id missing there leaves the land with a null
        // type.
        land.setLandType(LandAssetController.getInstance().findLandTypeByID(typeId));
        land.setAddress("SAN JOSE");
        land.setAmount(amount);
        return land;
    }

    public static String text(JasperPrint print) {
        StringBuilder text = new StringBuilder();
        for (JRPrintPage page : print.getPages()) {
            for (JRPrintElement element : page.getElements()) {
                if (element instanceof JRPrintText) {
                    // Each element's text ends with a newline, so tests can search the whole
                    // report with contains.
                    text.append(((JRPrintText) element).getFullText()).append('\n');
                }
            }
        }
        return text.toString();
    }
}
