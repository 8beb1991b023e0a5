package com.vg.scfc.financing.cis.ui.controller;

import com.vg.scfc.financing.cis.ent.Customer;
import com.vg.scfc.financing.cis.ent.TransactionForm;
import com.vg.scfc.financing.cis.ui.settings.UISetting;
import com.vg.scfc.financing.cis.ui.validator.UIValidator;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Customers and their transaction forms for the search panels. A failed query is logged and
 * gives an empty list.
 */
public class SearchController {

    private static final SearchController instance = new SearchController();

    public static SearchController getInstance() {
        return instance;
    }

    /**
     * Customers of that mode (2 individual, 3 institution) whose client number starts with the
     * location code and whose client number or name contains the criteria in any case; by name.
     */
    public List<Customer> findBySearchCriteriaLocationAndMode(String criteria, String location, int mode) {
        // Criteria is compared upper-cased against both columns, so "dela" matches an upper-case
        // name. An empty criteria matches every row, and the location is a prefix: "01" keeps
        // 01-0001 but not 02-0001.
        return findCustomers("SELECT client_no, name FROM customer"
                + " WHERE (UPPER(client_no) LIKE '%' || UPPER(?) || '%' OR UPPER(name) LIKE '%' || UPPER(?) || '%')"
                + " AND client_no LIKE ? || '%' AND mode = ? ORDER BY name", criteria, criteria, location, mode);
    }

    /**
     * The newest customers of any mode.
     */
    public List<Customer> findAllWithLimit(int limit) {
        // Newest means highest id. With a limit of 2, the last two rows added are returned,
        // whatever their mode.
        return findCustomers("SELECT client_no, name FROM customer ORDER BY id DESC LIMIT ?", limit);
    }

    /**
     * The customer's forms, newest first.
     */
    public List<TransactionForm> findByClientNo(String clientNo) {
        List<TransactionForm> forms = new ArrayList<TransactionForm>();
        // Forms with the same date fall back to descending form number, so the order stays fixed.
        try (PreparedStatement ps = UISetting.prepare("SELECT tx_form_no, tx_application_date FROM transaction_form"
                + " WHERE client_no = ? ORDER BY tx_application_date DESC, tx_form_no DESC", clientNo);
                ResultSet rs = ps.executeQuery()) {
            while (rs.next()) {
                forms.add(new TransactionForm(rs.getString(1), rs.getDate(2)));
            }
        } catch (SQLException e) {
            UIValidator.log(e, SearchController.class);
        }
        return forms;
    }

    /**
     * Values bind to the placeholders in order. Each row must give client_no and name as columns 1
     * and 2.
     */
    private List<Customer> findCustomers(String sql, Object... values) {
        List<Customer> customers = new ArrayList<Customer>();
        try (PreparedStatement ps = UISetting.prepare(sql, values); ResultSet rs = ps.executeQuery()) {
            while (rs.next()) {
                customers.add(new Customer(rs.getString(1), rs.getString(2)));
            }
        } catch (SQLException e) {
            UIValidator.log(e, SearchController.class);
        }
        return customers;
    }
}
