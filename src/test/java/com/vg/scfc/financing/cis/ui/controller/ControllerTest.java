/*
 * Runs the controllers against example rows reloaded before each test: customer searches narrowed
 * by criteria, store prefix and mode, a customer's forms in order, update replacing all of one
 * form's land rows, and the report with and without the co-maker 2.
 */
package com.vg.scfc.financing.cis.ui.controller;

import static com.vg.scfc.financing.cis.Fixtures.land;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vg.scfc.financing.cis.Fixtures;
import com.vg.scfc.financing.cis.ent.Customer;
import com.vg.scfc.financing.cis.ent.Land;
import com.vg.scfc.financing.cis.ent.TransactionForm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class ControllerTest {

    /**
     * Shared instances; the only state is in the database, which loadRows resets.
     */
    private final SearchController search = SearchController.getInstance();
    private final LandAssetController lands = LandAssetController.getInstance();

    @Before
    public void loadRows() throws Exception {
        Fixtures.loadExampleRows();
    }

    @Test
    public void searchesNarrowByCriteriaLocationAndMode() {
        // 02-0001 DELA CRUZ, PEDRO is of another store.
        assertEquals(Arrays.asList("01-0001"), clientNos(search.findBySearchCriteriaLocationAndMode("dela", "01", 2)));
        // The criteria can match any part of the client number, not only its start.
        assertEquals(Arrays.asList("01-0002"), clientNos(search.findBySearchCriteriaLocationAndMode("-0002", "01", 2)));
        // Empty criteria turns the pattern into '%%', matching every mode 2 customer of store 01,
        // ordered by name.
        assertEquals(Arrays.asList("01-0001", "01-0002"), clientNos(search.findBySearchCriteriaLocationAndMode("", "01", 2)));
        // Institutions in name order, which here is the reverse of their client number order.
        assertEquals(Arrays.asList("01-1002", "01-1001"), clientNos(search.findBySearchCriteriaLocationAndMode("", "01", 3)));

        // Newest by id across all modes; here the two newest rows are both institutions.
        assertEquals(Arrays.asList("01-1002", "01-1001"), clientNos(search.findAllWithLimit(2)));

        List<String> forms = new ArrayList<String>();
        for (TransactionForm form : search.findByClientNo("01-0001")) {
            forms.add(form.getTxFormNo());
        }
        // The newer application date comes first.
        assertEquals(Arrays.asList("F-0002", "F-0001"), forms);
    }

    @Test
    public void updateReplacesAllRowsOfTheForm() {
        lands.createNew(Arrays.asList(land(1, 100), land(3, 250.5)), "F-0001");
        // A row under another form, to check that update leaves it alone.
        lands.createNew(Arrays.asList(land(2, 7)), "F-0003");
        // 100 + 250.5 = 350.5; all three are exact as doubles, so a delta of 0 holds.
        assertEquals(350.5, lands.computeTotalEstimatedValue(lands.findByFormNo("F-0001")), 0);

        // Both F-0001 rows give way to a single type 2 row with amount 40.
        lands.update(Arrays.asList(land(2, 40)), "F-0001");

        List<Land> stored = lands.findByFormNo("F-0001");
        assertEquals(1, stored.size());
        assertEquals(2, stored.get(0).getLandType().getId());
        assertEquals(40, stored.get(0).getAmount(), 0);
        // The F-0003 row is still there after F-0001's update.
        assertEquals(1, lands.findByFormNo("F-0003").size());
    }

    @Test
    public void reportShowsTheCoMaker2OnlyWhenAskedFor() throws Exception {
        String with = Fixtures.text(ReportController.getInstance().print("F-0002", true));
        assertTrue(with.contains("CREDIT APPLICATION FORM"));
        assertTrue(with.contains("Form #: F-0002"));
        assertTrue(with.contains("Application Date: 2026-12-01"));
        assertTrue(with.contains("Client #: 01-0001"));
        assertTrue(with.contains("Name: DELA CRUZ, JUAN"));
        assertTrue(with.contains("REYES, ANA"));
        assertTrue(with.contains("GARCIA, JOSE"));

        // Same form with the flag off: the first co-maker still shows, the second does not.
        String without = Fixtures.text(ReportController.getInstance().print("F-0002", false));
        assertTrue(without.contains("REYES, ANA"));
        assertFalse(without.contains("GARCIA, JOSE"));
    }

    private static List<String> clientNos(List<Customer> customers) {
        List<String> clientNos = new ArrayList<String>();
        for (Customer customer : customers) {
            clientNos.add(customer.getClientNo());
        }
        return clientNos;
    }
}
