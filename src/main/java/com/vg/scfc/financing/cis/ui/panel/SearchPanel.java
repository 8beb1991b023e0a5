/*
 * Swing panel for finding customers, listing their transaction forms and opening a report dialog
 * for the chosen form. A search from the text field or button goes to SearchController and its
 * list replaces the customer table contents. Row 0 is then selected, which triggers a chain: the
 * customer listener calls setCustomer, that loads the customer's forms into the second table, and
 * selecting its first row calls setTransactionForm, which pushes the form to MainPanel.fillValue.
 * setMainPanel must be called before any search or refresh, because every form selection
 * dereferences mainPanel. Both table listeners write the shared selectedIndex field.
 */
package com.vg.scfc.financing.cis.ui.panel;

import com.vg.commons.renderer.CustomTableCellRenderer;
import com.vg.commons.util.UIMgr;
import com.vg.scfc.financing.cis.ent.Customer;
import com.vg.scfc.financing.cis.ent.PersonalInfo;
import com.vg.scfc.financing.cis.ent.TransactionForm;
import com.vg.scfc.financing.cis.ui.controller.PersonalInfoController;
import com.vg.scfc.financing.cis.ui.controller.SearchController;
import com.vg.scfc.financing.cis.ui.dialog.CAFReportDlg;
import com.vg.scfc.financing.cis.ui.settings.UISetting;
import com.vg.scfc.financing.cis.ui.validator.UIValidator;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.SimpleDateFormat;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.jdesktop.swingbinding.JTableBinding;

public class SearchPanel extends JPanel {
 
    /**
     * initComponents must run first, since startUpSetUp configures the tables and text field it
     * creates.
     */
    public SearchPanel() {
        initComponents();
        startUpSetUp();
    }

    private void startUpSetUp() {
        initCustomerTable();
        initTransactionFormTable();
        // The style client property only changes appearance under the Quaqua look and feel, and
        // the text "Search" acts as a prompt that focusGained selects so typing replaces it.
        txtSearch.putClientProperty("Quaqua.TextField.style", "search");
        txtSearch.setText("Search");
        policySetting();
        initSearchListener();
    }

    private void policySetting() {
        // With traversal keys disabled, Tab and Shift-Tab no longer move focus out of the search
        // field.
        txtSearch.setFocusTraversalKeysEnabled(false);
    }

    private void initSearchListener() {

        txtSearch.addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent e) {
                // Only Enter runs a search here, with the same query, location code and mode as
                // the action and button handlers.
                switch (e.getKeyCode()) {
                    case KeyEvent.VK_ENTER: {
                        refreshCustomerTable(SearchController.getInstance().findBySearchCriteriaLocationAndMode(txtSearch.getText(), UISetting.getStoreLocation().getFinStartCode(), 2));
                    }
                    break;
                }
            }
        });
    }

    private void initCustomerTable() {
        tblCustomer.putClientProperty("Quaqua.Table.style", "striped");
        tblCustomer.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        tblCustomer.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent lse) {
                try {
                    // selectedIndex is shared with the form table listener, so it holds whichever
                    // table's selection changed last.
                    selectedIndex = tblCustomer.getSelectedRow();
                    // getSelectedRow returns -1 when nothing is selected, for example after
                    // customers.clear() empties the bound table, so no customer is set then.
                    if (selectedIndex >= 0) {
                        // The view row is used directly as the list index, which holds because the
                        // table has no row sorter. Any exception in the chain below, including
                        // from MainPanel, is logged here instead of propagating.
                        Customer c = customers.get(selectedIndex);
                        if (c != null) {
                            setCustomer(c);
                        }
                    }
                } catch (Exception e) {
                    UIValidator.log(e, SearchPanel.class);
                }
            }
        });
    }

    private void initTransactionFormTable() {
        tblTransactionForm.putClientProperty("Quaqua.Table.style", "striped");
        tblTransactionForm.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        tblTransactionForm.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent lse) {
                try {
                    // Same pattern as the customer listener: a valid row maps straight to
                    // transactionForms and sends that form to MainPanel.
                    selectedIndex = tblTransactionForm.getSelectedRow();
                    if (selectedIndex >= 0) {
                        TransactionForm f = transactionForms.get(selectedIndex);
                        if (f != null) {
                            setTransactionForm(f);
                        }
                    }
                } catch (Exception e) {
                    UIValidator.log(e, SearchPanel.class);
                }
            }
        });
    }
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        // Observable lists let the table bindings add and remove rows whenever the refresh methods
        // clear and refill them, so the list objects themselves are never replaced.
        customers = org.jdesktop.observablecollections.ObservableCollections.observableList(new java.util.LinkedList<Customer>());
        transactionForms = org.jdesktop.observablecollections.ObservableCollections.observableList(new java.util.LinkedList<TransactionForm>());

        txtSearch = new JTextField();
        jScrollPane1 = new JScrollPane();
        tblCustomer = new JTable();
        jScrollPane2 = new JScrollPane();
        tblTransactionForm = new JTable();
        btnPrint = new JButton();
        lblRecordCount = new JLabel();
        btnSearch = new JButton();

        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        txtSearch.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtSearchActionPerformed(evt);
            }
        });
        txtSearch.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtSearchFocusGained(evt);
            }

            public void focusLost(java.awt.event.FocusEvent evt) {
                txtSearchFocusLost(evt);
            }
        });
        add(txtSearch, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 5, 150, -1));

        tblCustomer.setFont(new java.awt.Font("Arial", 0, 13)); // NOI18N
        tblCustomer.setRowHeight(19);
        tblCustomer.setRowMargin(2);
        tblCustomer.setShowHorizontalLines(false);
        tblCustomer.setShowVerticalLines(false);

        // The two columns read clientNo and name from each Customer and are marked not editable,
        // so the READ_WRITE strategy never writes back from the table.
        JTableBinding jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, customers, tblCustomer);
        org.jdesktop.swingbinding.JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${clientNo}"));
        columnBinding.setColumnName("Client #");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${name}"));
        columnBinding.setColumnName("Name");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        jScrollPane1.setViewportView(tblCustomer);
        // Column widths are set after bind, because the binding installs the table model that the
        // column model is built from.
        tblCustomer.getColumnModel().getColumn(0).setPreferredWidth(70);
        tblCustomer.getColumnModel().getColumn(0).setMaxWidth(70);

        add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 30, 250, 340));

        tblTransactionForm.setFont(new java.awt.Font("Arial", 0, 13)); // NOI18N
        tblTransactionForm.setRowHeight(19);
        tblTransactionForm.setRowMargin(2);

        jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, transactionForms, tblTransactionForm);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${txFormNo}"));
        columnBinding.setColumnName("Transaction #");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${txApplicationDate}"));
        columnBinding.setColumnName("Date");
        columnBinding.setColumnClass(java.util.Date.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        jScrollPane2.setViewportView(tblTransactionForm);
        // Column 1 is the Date column bound to txApplicationDate, and this renderer shows it in
        // year-month-day form.
        tblTransactionForm.getColumnModel().getColumn(1).setCellRenderer(new CustomTableCellRenderer(new SimpleDateFormat("yyyy-MM-dd")));

        add(jScrollPane2, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 380, 250, 160));

        btnPrint.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/icons/printIcon2.png"))); // NOI18N
        btnPrint.setText("Print Report");
        btnPrint.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPrintActionPerformed(evt);
            }
        });
        add(btnPrint, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 575, 250, -1));

        lblRecordCount.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblRecordCount.setText("RECORD(S): 0");
        add(lblRecordCount, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 545, 250, -1));

        btnSearch.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/icons/searchIcon.png"))); // NOI18N
        btnSearch.setText("Search");
        btnSearch.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSearchActionPerformed(evt);
            }
        });
        add(btnSearch, new org.netbeans.lib.awtextra.AbsoluteConstraints(155, 3, 100, -1));

        bindingGroup.bind();
    }

    private void txtSearchFocusLost(FocusEvent evt) {
        // Upper-casing happens on focus loss, so a button search (the button takes focus first)
        // sends upper-case text while an Enter search sends the text as typed.
        txtSearch.setText(txtSearch.getText().toUpperCase());
    }                                     

    private void txtSearchActionPerformed(ActionEvent evt) {
        refreshCustomerTable(SearchController.getInstance().findBySearchCriteriaLocationAndMode(txtSearch.getText(), UISetting.getStoreLocation().getFinStartCode(), 2));
    }

    private void txtSearchFocusGained(FocusEvent evt) {
        txtSearch.selectAll();
    }                                     

    private void btnPrintActionPerformed(ActionEvent evt) {
        CAFReportDlg reportDlg = new CAFReportDlg(null, true);
        UIMgr.centerToScreen(reportDlg);
        // With no form selected the dialog still opens, just without a form number or a decision
        // on the CM2 option.
        if(transactionForm != null){
            reportDlg.setFormNo(transactionForm.getTxFormNo());
            // The CM2 option is enabled only when a PersonalInfo record of type "CM2" exists for
            // this form number.
            PersonalInfo cm2 = PersonalInfoController.getInstance().findByFormNoAndPersonType(transactionForm.getTxFormNo(), "CM2");
            if(cm2 != null) reportDlg.enabledCM2Option(true); else reportDlg.enabledCM2Option(false);
        } 
        reportDlg.setVisible(true);
    }                                        

    private void btnSearchActionPerformed(ActionEvent evt) {
        refreshCustomerTable(SearchController.getInstance().findBySearchCriteriaLocationAndMode(txtSearch.getText(), UISetting.getStoreLocation().getFinStartCode(), 2));
    }                                         
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton btnPrint;
    private JButton btnSearch;
    /**
     * Bound to tblCustomer, and its order matches the table rows, so the selection listener can
     * index it by row.
     */
    private List<Customer> customers;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JLabel lblRecordCount;
    private JTable tblCustomer;
    private JTable tblTransactionForm;
    private List<TransactionForm> transactionForms;
    private JTextField txtSearch;
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;                
    // End of variables declaration//GEN-END:variables

    private int selectedIndex = 0;
    /**
     * Last customer passed to setCustomer; a search with no results leaves it unchanged.
     */
    private Customer customer;
    /**
     * Null when the selected customer has no forms, and btnPrintActionPerformed checks for that.
     */
    private TransactionForm transactionForm;
    /**
     * Required before any form selection, since setTransactionForm calls mainPanel.fillValue
     * without a null check.
     */
    private MainPanel mainPanel;
    
    public void setMainPanel(MainPanel mainPanel) {
        this.mainPanel = mainPanel;
    }

    public Customer getCustomer() {
        return customer;
    }

    public TransactionForm getTransactionForm() {
        return transactionForm;
    }

    public void setTransactionForm(TransactionForm transactionForm) {
        this.transactionForm = transactionForm;
        // Also called with null when a customer has no forms, so fillValue receives null in that
        // case.
        mainPanel.fillValue(this.transactionForm);
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
        if (this.customer != null) {
            // A null customer leaves the form table showing the previous customer's forms.
            refreshTransactionFormTable(SearchController.getInstance().findByClientNo(this.customer.getClientNo()));
        }
    }

    /**
     * Whole-list replacement: with three results the label reads "Search Result: 3" and row 0 is
     * selected, which loads that customer's forms and fills the main panel. With no results the
     * label keeps its previous text and the stored customer and form stay as they were.
     */
    public void refreshCustomerTable(List<Customer> c) {
        customers.clear();
        customers.addAll(c);
        if (!customers.isEmpty()) {
            lblRecordCount.setText("Search Result: " + customers.size());
            tblCustomer.setRowSelectionInterval(0, 0);
        }
        // Restores the prompt text when the user searched with an empty field.
        if (txtSearch.getText().equals("")) {
            txtSearch.setText("Search");
        }
    }

    /**
     * Selecting row 0 fires the form listener, which stores the form and fills the main panel. A
     * customer with no forms leaves no form stored.
     */
    public void refreshTransactionFormTable(List<TransactionForm> t) {
        // Clearing the list fires the form listener with row -1, which the listener ignores, so
        // the stored form changes only after the refill.
        transactionForms.clear();
        transactionForms.addAll(t);
        if (!transactionForms.isEmpty()) {
            tblTransactionForm.setRowSelectionInterval(0, 0);
        } else {
            setTransactionForm(null);
        }
    }

    public void refresh() {        
        // Runs the findAllWithLimit(10) list through the same refresh path, so its first row is
        // auto-selected as with a typed search.
        refreshCustomerTable(SearchController.getInstance().findAllWithLimit(10));
    }
    
    /**
     * Turns all inputs on or off together; the stored customer, form and table contents are left
     * as they are.
     */
    public void enableSearch(boolean value) {
        txtSearch.setEnabled(value);
        btnSearch.setEnabled(value);
        tblCustomer.setEnabled(value);
        tblTransactionForm.setEnabled(value);
        btnPrint.setEnabled(value);
    }
}
