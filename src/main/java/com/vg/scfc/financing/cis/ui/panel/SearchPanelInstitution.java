/*
 * A Swing panel for finding institutional customers, choosing one of their transaction forms, and
 * printing a report for that form. The search text, the store location's financing start code and
 * mode 3 go to SearchController, and the matching customers fill the customer table. Selecting a
 * customer loads that customer's forms by client number into the second table. Selecting a form
 * stores it and passes it to the institutional panel, and printing builds the report from the
 * stored form's number. Both tables are bound to observable lists, and their selection listeners
 * read those lists by row index. setInstitutionalPanel has to be called before any form is
 * selected or a customer with no forms is loaded.
 */
package com.vg.scfc.financing.cis.ui.panel;

import com.vg.commons.dlg.WaitSplashScreen;
import com.vg.commons.listener.DoJasperPrintReport;
import com.vg.commons.renderer.CustomTableCellRenderer;
import com.vg.scfc.financing.cis.ent.Customer;
import com.vg.scfc.financing.cis.ent.TransactionForm;
import com.vg.scfc.financing.cis.ui.controller.ReportController;
import com.vg.scfc.financing.cis.ui.controller.SearchController;
import com.vg.scfc.financing.cis.ui.settings.UISetting;
import com.vg.scfc.financing.cis.ui.validator.UIValidator;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.List;

import net.sf.jasperreports.engine.JasperPrint;

import org.jdesktop.beansbinding.BindingGroup;

/**
 * Implements DoJasperPrintReport so that the print dialog can ask this panel for a JasperPrint
 * through printNow.
 */
public class SearchPanelInstitution extends javax.swing.JPanel implements DoJasperPrintReport {

    private BindingGroup bindingGroup;
    private javax.swing.JButton btnPrint;
    private javax.swing.JButton btnSearch;
    /**
     * Observable list bound to tblCustomer; the selection listener looks up a customer by the
     * selected view row, so row order and list order must stay the same.
     */
    private java.util.List<com.vg.scfc.financing.cis.ent.Customer> customers;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JLabel lblRecordCount;
    private javax.swing.JTable tblCustomer;
    private javax.swing.JTable tblTransactionForm;
    /**
     * Observable list bound to tblTransactionForm, read by view row index in the same way as
     * customers.
     */
    private java.util.List<com.vg.scfc.financing.cis.ent.TransactionForm> transactionForms;
    private javax.swing.JTextField txtSearch;

    /** Creates new form SearchPanelInstitution */
    public SearchPanelInstitution() {
        initComponents();
        // Runs after initComponents because it adds listeners and properties to the tables and
        // text field that initComponents creates.
        startUpSetUp();

        // The Quaqua client property only changes appearance under that look-and-feel. "Search" is
        // real text, not a hint, so searching without typing sends the word "Search" as the
        // criterion.
        txtSearch.putClientProperty("Quaqua.TextField.style", "search");
        txtSearch.setText("Search");
    }

    private void startUpSetUp() {
        initCustomerTable();
        initTransactionFormTable();
        policySetting();
        initSearchListener();
    }

    private void policySetting() {
        // With focus traversal keys disabled, Tab arrives at the text field as a key event instead
        // of moving focus away.
        txtSearch.setFocusTraversalKeysEnabled(false);
    }

    private void initSearchListener() {
        txtSearch.addKeyListener(new KeyAdapter() {

            public void keyReleased(KeyEvent e) {
                switch (e.getKeyCode()) {
                    case KeyEvent.VK_ENTER:

                        // Pressing Enter runs the same query as the Search button, with the text
                        // as typed and mode 3.
                        refreshCustomerTable(SearchController.getInstance().findBySearchCriteriaLocationAndMode(txtSearch.getText(), UISetting.getStoreLocation().getFinStartCode(), 3));

                        break;

                }
            }
        });
    }

    private void initCustomerTable() {
        tblCustomer.putClientProperty("Quaqua.Table.style", "striped");

        tblCustomer.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        tblCustomer.getSelectionModel().addListSelectionListener(new javax.swing.event.ListSelectionListener() {

            @Override
            public void valueChanged(javax.swing.event.ListSelectionEvent lse) {
                try {
                    // selectedIndex is shared with the transaction form listener, so it holds
                    // whichever table's selection changed last.
                    selectedIndex = tblCustomer.getSelectedRow();
                    if (selectedIndex >= 0) {
                        Customer c = customers.get(selectedIndex);
                        if (c != null) {
                            // setCustomer goes on to load this customer's transaction forms, so
                            // one row selection refreshes the lower table too.
                            setCustomer(c);
                        }
                    }
                } catch (Exception e) {
                    // Any failure in the chain started by the selection, including the form
                    // lookup, is logged here under SearchPanel.class rather than thrown.
                    UIValidator.log(e, SearchPanel.class);
                }
            }
        });

    }

    private void initTransactionFormTable() {
        tblTransactionForm.putClientProperty("Quaqua.Table.style", "striped");

        tblTransactionForm.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        tblTransactionForm.getSelectionModel().addListSelectionListener(new javax.swing.event.ListSelectionListener() {

            public void valueChanged(javax.swing.event.ListSelectionEvent lse) {
                try {
                    selectedIndex = tblTransactionForm.getSelectedRow();
                    if (selectedIndex >= 0) {
                        TransactionForm f = transactionForms.get(selectedIndex);
                        if (f != null) {
                            // Passes the chosen form on to the institutional panel through
                            // setTransactionForm.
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
    private void initComponents() {

        bindingGroup = new BindingGroup();

        // Observable lists let the table bindings see clear and addAll, so replacing the list
        // contents redraws the tables without touching their models.
        customers = org.jdesktop.observablecollections.ObservableCollections.observableList(new LinkedList<Customer>());
        transactionForms = org.jdesktop.observablecollections.ObservableCollections.observableList(new LinkedList<TransactionForm>());

        jScrollPane1 = new javax.swing.JScrollPane();
        tblCustomer = new javax.swing.JTable();
        txtSearch = new javax.swing.JTextField();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblTransactionForm = new javax.swing.JTable();
        btnPrint = new javax.swing.JButton();
        lblRecordCount = new javax.swing.JLabel();
        btnSearch = new javax.swing.JButton();

        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        tblCustomer.setFont(new java.awt.Font("Arial", 0, 12));
        tblCustomer.setShowHorizontalLines(false);
        tblCustomer.setShowVerticalLines(false);
        tblCustomer.getTableHeader().setReorderingAllowed(false);

        // The strategy is READ_WRITE, but every column is set non-editable, so the table only
        // displays customers.
        org.jdesktop.swingbinding.JTableBinding jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, customers, tblCustomer);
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

        // The columns exist only once the binding is bound, so widths are set after bind; column 0
        // (Client #) is capped at 70 pixels.
        tblCustomer.getColumnModel().getColumn(0).setPreferredWidth(70);
        tblCustomer.getColumnModel().getColumn(0).setMaxWidth(70);

        // AbsoluteConstraints take x, y, width and height in pixels; a height of -1 means the
        // component's preferred height.
        add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 30, 250, 320));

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

        tblTransactionForm.setFont(new java.awt.Font("Arial", 0, 12));
        tblTransactionForm.setShowHorizontalLines(false);
        tblTransactionForm.setShowVerticalLines(false);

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

        // Column 1 holds txApplicationDate; the renderer shows it in yyyy-MM-dd form, such as
        // 2015-03-07.
        tblTransactionForm.getColumnModel().getColumn(1).setCellRenderer(new CustomTableCellRenderer(new SimpleDateFormat("yyyy-MM-dd")));

        add(jScrollPane2, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 360, 250, 160));

        btnPrint.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/icons/printIcon2.png"))); // NOI18N
        btnPrint.setText("Print Report");
        btnPrint.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPrintActionPerformed(evt);
            }
        });
        add(btnPrint, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 570, 250, -1));

        lblRecordCount.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblRecordCount.setText("RECORD(S): 0");
        add(lblRecordCount, new org.netbeans.lib.awtextra.AbsoluteConstraints(35, 530, 220, -1));

        btnSearch.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/icons/searchIcon.png"))); // NOI18N
        btnSearch.setText("Search");
        btnSearch.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSearchActionPerformed(evt);
            }
        });
        add(btnSearch, new org.netbeans.lib.awtextra.AbsoluteConstraints(155, 3, 100, -1));

        // Binds the group as a whole; the two table bindings were already bound one by one above.
        bindingGroup.bind();
    }

    private void txtSearchActionPerformed(java.awt.event.ActionEvent evt) {

        // Runs on the field's action event with the same arguments as the Search button and the
        // Enter key handler.
        refreshCustomerTable(SearchController.getInstance().findBySearchCriteriaLocationAndMode(txtSearch.getText(), UISetting.getStoreLocation().getFinStartCode(), 3));
    }

    private void txtSearchFocusLost(java.awt.event.FocusEvent evt) {
        // Text is upper-cased when focus leaves the field; for example "dela cruz" becomes "DELA
        // CRUZ".
        txtSearch.setText(txtSearch.getText().toUpperCase());

    }

    private void txtSearchFocusGained(java.awt.event.FocusEvent evt) {

        // Selecting all on focus means the first keystroke replaces the "Search" text instead of
        // adding to it.
        txtSearch.selectAll();
    }

    private void btnPrintActionPerformed(java.awt.event.ActionEvent evt) {
        // Opens the wait dialog titled "CREDIT APPLICATION FORM" and passes this panel as the
        // DoJasperPrintReport that supplies the report.
        new WaitSplashScreen(null, true, this, "CREDIT APPLICATION FORM").getThisDlg();
    }

    private void btnSearchActionPerformed(java.awt.event.ActionEvent evt) {
        refreshCustomerTable(SearchController.getInstance().findBySearchCriteriaLocationAndMode(txtSearch.getText(), UISetting.getStoreLocation().getFinStartCode(), 3));
    }
    /**
     * Written by both table selection listeners; it is not read outside them.
     */
    private int selectedIndex = 0;
    private Customer customer;
    private TransactionForm transactionForm;

    private MainPanel mainPanel;
    private InstitutionalPanel institutionalPanel;

    public void setInstitutionalPanel(InstitutionalPanel institutionalPanel) {
        this.institutionalPanel = institutionalPanel;
    }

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
        // Also runs with null when a customer has no forms, so institutionalPanel must already be
        // set by then.
        institutionalPanel.fillValue(this.transactionForm);
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
        if (this.customer != null) {
            // A null customer triggers no lookup, so the form table keeps its current rows.
            refreshTransactionFormTable(SearchController.getInstance().findByClientNo(this.customer.getClientNo()));
        }
    }

    public void refreshCustomerTable(List<Customer> c) {
        // Replaces the contents instead of the list object, so the table binding stays attached;
        // the argument must be a non-null list.
        customers.clear();
        customers.addAll(c);

        if (!customers.isEmpty()) {
            // The label changes only when there are results; for example, 5 matches show "Search
            // Result: 5", and a later empty search leaves that text as it is.
            lblRecordCount.setText("Search Result: " + customers.size());
            // Selecting row 0 fires the customer selection listener, which loads the first
            // customer's forms. An empty result selects nothing, so the form table keeps its old
            // rows.
            tblCustomer.setRowSelectionInterval(0, 0);
        }
        if (txtSearch.getText().equals("")) {
            // Puts the "Search" text back when the field was left empty.
            txtSearch.setText("Search");
        }
    }

    public void refreshTransactionFormTable(List<TransactionForm> t) {
        transactionForms.clear();
        transactionForms.addAll(t);
        if (!transactionForms.isEmpty()) {
            // Selecting the first form fires its listener, which stores the form and fills the
            // institutional panel.
            tblTransactionForm.setRowSelectionInterval(0, 0);
        } else {
            // With no forms, the stored form is cleared, so printNow returns null until another
            // form is selected.
            setTransactionForm(null);
        }
    }

    @Override
    public JasperPrint printNow() throws Exception {
        if (transactionForm != null) {
            // The report is built from the stored form's number only; with no form stored, the
            // caller receives null.
            return ReportController.getInstance().print(transactionForm.getTxFormNo());
        }
        return null;
    }

    public void enableSearch(boolean value) {
        // All search, table and print controls are enabled or disabled together with a single
        // flag.
        txtSearch.setEnabled(value);
        btnSearch.setEnabled(value);
        tblCustomer.setEnabled(value);
        tblTransactionForm.setEnabled(value);
        btnPrint.setEnabled(value);
    }
}
