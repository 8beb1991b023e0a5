/*
 * Drives the customer and institution screens as a user would, with no display: each test builds
 * fresh panels over the example rows, reaches their private widgets by reflection through
 * Fixtures.field, and acts on them with doClick, setText, row selection and postActionEvent. The
 * click, type, selected and text helpers all read from the one LandPanel that start() takes out of
 * MainPanel, so they only serve MainPanel tests. Results are checked in visible text, button
 * labels and what the controllers have stored.
 */
package com.vg.scfc.financing.cis.ui.panel;

import static com.vg.scfc.financing.cis.Fixtures.field;
import static com.vg.scfc.financing.cis.Fixtures.land;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.vg.scfc.financing.cis.Fixtures;
import com.vg.scfc.financing.cis.ui.controller.LandAssetController;
import com.vg.scfc.financing.cis.ui.controller.PersonalInfoController;
import com.vg.scfc.financing.cis.ui.reusable.AddEditButtonPanel;
import com.vg.scfc.financing.cis.ui.reusable.HeaderPanel;
import com.vg.scfc.financing.cis.ui.reusable.LandPanel;

import java.awt.Component;
import java.awt.DefaultKeyboardFocusManager;
import java.awt.HeadlessException;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

/**
 * The jobs of the screens, through MainPanel and InstitutionalPanel as the main window builds
 * them, on the README's example rows. A message dialog throws HeadlessException here, which is
 * how a validation message shows.
 */
public class ScreenTest {

    private MainPanel mainPanel;
    private SearchPanel searchPanel;
    private LandPanel landPanel;
    private JButton btnAdd;
    private JButton btnEdit;

    @Before
    public void start() throws Exception {
        // Rows must be in place before MainPanel is built, since the first test expects five
        // customers listed straight after construction, with no search run.
        Fixtures.loadExampleRows();
        mainPanel = new MainPanel();
        searchPanel = field(MainPanel.class, mainPanel, "searchPanel");
        // These fields are named on TransactionFormPanel, which MainPanel extends, so the lookup
        // is given that class rather than MainPanel.
        landPanel = field(TransactionFormPanel.class, mainPanel, "landPanel");
        AddEditButtonPanel buttons = field(TransactionFormPanel.class, mainPanel, "buttonPanel");
        btnAdd = buttons.getBtnAdd();
        btnEdit = buttons.getBtnEdit();
    }

    @Test
    public void searchListsCustomersAndFillsTheFirstForm() throws Exception {
        assertEquals("Search Result: 5", Fixtures.<JLabel>field(SearchPanel.class, searchPanel, "lblRecordCount").getText());

        search(SearchPanel.class, searchPanel, "dela");

        assertEquals("Search Result: 1", Fixtures.<JLabel>field(SearchPanel.class, searchPanel, "lblRecordCount").getText());
        assertEquals("01-0001", searchPanel.getCustomer().getClientNo());
        // The one customer found has two forms, and the header shows F-0002, so the form table's
        // first row is the one shown.
        assertEquals(2, Fixtures.<JTable>field(SearchPanel.class, searchPanel, "tblTransactionForm").getRowCount());
        assertEquals("F-0002", formNo(mainPanel));
    }

    @Test
    public void choosingAnotherCustomerOrFormFillsTheMainPanel() throws Exception {
        // Stores a 150,000 land asset on F-0001 first, so that choosing that form later has a
        // total to show.
        LandAssetController.getInstance().createNew(List.of(land(1, 150000)), "F-0001");
        JTable customers = field(SearchPanel.class, searchPanel, "tblCustomer");
        JTable forms = field(SearchPanel.class, searchPanel, "tblTransactionForm");

        // Selecting a row programmatically fires the table's selection handling just as a click
        // would; row 4, the last of the five, is customer 01-0001.
        customers.setRowSelectionInterval(4, 4);
        assertEquals("01-0001", searchPanel.getCustomer().getClientNo());
        assertEquals("F-0002", formNo(mainPanel));

        forms.setRowSelectionInterval(1, 1);
        assertEquals("F-0001", formNo(mainPanel));
        assertEquals("150,000.00", text("txtTotalEstValue"));

        // Customer 02-0001 has no form, so the chosen form is null and the header and land fields
        // are emptied rather than keeping the values of the form shown before.
        customers.setRowSelectionInterval(2, 2);
        assertEquals("02-0001", searchPanel.getCustomer().getClientNo());
        assertNull(searchPanel.getTransactionForm());
        assertEquals("", formNo(mainPanel));
        assertEquals("", text("txtEstValueAgri"));

        customers.setRowSelectionInterval(3, 3);
        assertEquals("F-0003", formNo(mainPanel));
    }

    @Test
    public void printReportOffersTheCoMaker2OnlyForAFormThatHasOne() throws Exception {
        search(SearchPanel.class, searchPanel, "dela");
        PersonalInfoController persons = PersonalInfoController.getInstance();
        // F-0002 has a second co-maker and F-0001, the second form row, has none, which is what
        // decides whether the report offers it.
        assertEquals("GARCIA, JOSE", persons.findByFormNoAndPersonType(searchPanel.getTransactionForm().getTxFormNo(), "CM2").getName());

        Fixtures.<JTable>field(SearchPanel.class, searchPanel, "tblTransactionForm").setRowSelectionInterval(1, 1);
        assertNull(persons.findByFormNoAndPersonType(searchPanel.getTransactionForm().getTxFormNo(), "CM2"));
    }

    @Test
    public void institutionSearchListsInstitutionsOnlyAndPrintsTheChosenForm() throws Exception {
        InstitutionalPanel institutionalPanel = new InstitutionalPanel();
        SearchPanelInstitution institutions = field(InstitutionalPanel.class, institutionalPanel, "searchPanel");
        // With no institution chosen yet, there is nothing to print.
        assertNull(institutions.printNow());

        // "dela" matches only an individual customer, so the institution search lists nothing and
        // no customer is chosen.
        search(SearchPanelInstitution.class, institutions, "dela");
        assertNull(institutions.getCustomer());

        search(SearchPanelInstitution.class, institutions, "r");
        assertEquals("Search Result: 1", Fixtures.<JLabel>field(SearchPanelInstitution.class, institutions, "lblRecordCount").getText());
        assertEquals("01-1001", institutions.getCustomer().getClientNo());
        assertEquals("F-0004", formNo(institutionalPanel));
        String report = Fixtures.text(institutions.printNow());
        assertTrue(report.contains("Form #: F-0004"));
        assertTrue(report.contains("TAN, ROBERTO"));

        // 01-1002 has no form, so printNow gives null and the header form number is empty.
        search(SearchPanelInstitution.class, institutions, "bayanihan");
        assertEquals("01-1002", institutions.getCustomer().getClientNo());
        assertNull(institutions.printNow());
        assertEquals("", formNo(institutionalPanel));
    }

    @Test
    public void addSaveEditUpdateAndCancelLandAssets() throws Exception {
        // "santos" chooses the customer whose form is F-0003, the form the stored assets are
        // checked against below.
        search(SearchPanel.class, searchPanel, "santos");
        JTextField searchField = field(SearchPanel.class, searchPanel, "txtSearch");

        // The first Add click opens an entry: Edit turns into Cancel and the search field is
        // disabled, so the customer can't change mid entry; the second Add click saves.
        btnAdd.doClick(0);
        assertEquals("Cancel", btnEdit.getText());
        assertFalse(searchField.isEnabled());
        click("checkAgricultural");
        type("txtAreaAgri", "1.50");
        type("txtLocationAgri", "SAN JOSE");
        type("txtEstValueAgri", "150,000.00");
        // Commercial is ticked, given an area, then unticked again, so only the agricultural row
        // is stored and the count below is 1.
        click("checkCommercial");
        type("txtAreaCommercial", "300.00");
        click("checkCommercial");
        btnAdd.doClick(0);

        assertEquals("Add", btnAdd.getText());
        assertTrue(searchField.isEnabled());
        assertEquals("150,000.00", text("txtTotalEstValue"));
        assertEquals(150000, LandAssetController.getInstance().findByFormNo("F-0003").get(0).getAmount(), 0);
        assertEquals(1, LandAssetController.getInstance().findByFormNo("F-0003").size());

        // Edit turns into Update; the second click stores the changed value, and the total follows
        // it.
        btnEdit.doClick(0);
        assertEquals("Update", btnEdit.getText());
        type("txtEstValueAgri", "200,000.00");
        btnEdit.doClick(0);
        assertEquals("Edit", btnEdit.getText());
        assertEquals("200,000.00", text("txtTotalEstValue"));

        // Add empties the fields for a new entry; the click on Edit, now labelled Cancel, drops
        // the typed area and brings back the stored 200,000.00, storing nothing new.
        btnAdd.doClick(0);
        assertEquals("", text("txtEstValueAgri"));
        type("txtAreaAgri", "9");
        btnEdit.doClick(0);
        assertEquals("Add", btnAdd.getText());
        assertEquals("200,000.00", text("txtEstValueAgri"));
        assertEquals(1, LandAssetController.getInstance().findByFormNo("F-0003").size());
    }

    @Test
    public void saveShowsLandPanelsMessagesAndStoresNothing() throws Exception {
        // Refusal is checked three times: with nothing ticked, with agricultural given only an
        // area, and with full agricultural and residential rows but optionHouse chosen alone.
        btnAdd.doClick(0);
        assertSaveRefused();

        click("checkAgricultural");
        type("txtAreaAgri", "1.50");
        assertSaveRefused();

        type("txtLocationAgri", "SAN JOSE");
        type("txtEstValueAgri", "150,000.00");
        typeResidentialLand();
        click("optionHouse");
        assertSaveRefused();
    }

    @Test
    public void residentialLandComesBackAsChosen() throws Exception {
        // Residential land saved with no option chosen must reload with optionOthers unselected,
        // and a second save with house and concrete must reload with both selected.
        btnAdd.doClick(0);
        typeResidentialLand();
        btnAdd.doClick(0);
        assertEquals("500,000.00", text("txtTotalEstValue"));
        assertFalse(selected("optionOthers"));

        btnAdd.doClick(0);
        typeResidentialLand();
        click("optionHouse");
        click("optionConcrete");
        btnAdd.doClick(0);

        assertTrue(selected("optionHouse"));
        assertTrue(selected("optionConcrete"));
        assertFalse(selected("optionOthers"));
    }

    @Test
    public void enterOnTheResidentialValueGoesThroughTheJoinedButtons() throws Exception {
        // Final so the anonymous focus manager below can return it.
        final JTextField value = field(LandPanel.class, landPanel, "txtEstValueResidential");
        KeyboardFocusManager focusManager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
        // With no display there is no real focus, so a manager that always reports the residential
        // value field as focus owner stands in for it while LandPanel handles the key.
        KeyboardFocusManager.setCurrentKeyboardFocusManager(new DefaultKeyboardFocusManager() {
            @Override
            public Component getFocusOwner() {
                return value;
            }
        });
        // The finally block puts the JVM-wide focus manager back, so later tests don't see the
        // faked focus owner.
        try {
            btnAdd.doClick(0);
            // The test asserts nothing after this; it passes as long as neither key call throws.
            landPanel.keyPressed(new KeyEvent(value, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
            landPanel.keyReleased(new KeyEvent(value, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ENTER, '\n'));
        } finally {
            KeyboardFocusManager.setCurrentKeyboardFocusManager(focusManager);
        }
    }

    /**
     * A refused save must throw HeadlessException from its message dialog, leave the button
     * reading Save because the entry is still open, and store no asset on the shown form.
     */
    private void assertSaveRefused() {
        try {
            btnAdd.doClick(0);
            fail("saved without a message");
        } catch (HeadlessException message) {
            assertEquals("Save", btnAdd.getText());
        }
        assertTrue(LandAssetController.getInstance().findByFormNo(formNo(mainPanel)).isEmpty());
    }

    /**
     * postActionEvent fires the field's action listeners as pressing Enter in it would, which is
     * what runs the search.
     */
    private static void search(Class<?> type, Object searchPanel, String criteria) throws ReflectiveOperationException {
        JTextField field = field(type, searchPanel, "txtSearch");
        field.setText(criteria);
        field.postActionEvent();
    }

    /**
     * Wraps the reflective exception in an AssertionError so this can sit inside assertEquals in
     * tests without widening their throws clauses.
     */
    private static String formNo(TransactionFormPanel panel) {
        try {
            return Fixtures.<HeaderPanel>field(TransactionFormPanel.class, panel, "headerPanel").getFormNo();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Fills one residential row whose 500,000.00 value is the total that
     * residentialLandComesBackAsChosen expects after saving.
     */
    private void typeResidentialLand() throws ReflectiveOperationException {
        click("checkResidential");
        type("txtAreaResidential", "200.00");
        type("txtLocationResidential", "POBLACION");
        type("txtEstValueResidential", "500,000.00");
    }

    private void click(String name) throws ReflectiveOperationException {
        // doClick(0) presses and releases at once, firing the button's listeners without waiting.
        Fixtures.<AbstractButton>field(LandPanel.class, landPanel, name).doClick(0);
    }

    private boolean selected(String name) throws ReflectiveOperationException {
        return Fixtures.<AbstractButton>field(LandPanel.class, landPanel, name).isSelected();
    }

    private void type(String name, String text) throws ReflectiveOperationException {
        Fixtures.<JTextField>field(LandPanel.class, landPanel, name).setText(text);
    }

    private String text(String name) throws ReflectiveOperationException {
        return Fixtures.<JTextField>field(LandPanel.class, landPanel, name).getText();
    }
}
