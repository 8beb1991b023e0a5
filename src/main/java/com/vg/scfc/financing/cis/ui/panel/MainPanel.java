package com.vg.scfc.financing.cis.ui.panel;

/**
 * The individual customers' screen; on start it lists the newest customers.
 */
public class MainPanel extends TransactionFormPanel {

    /**
     * Initialized before the constructor body, so initComponents receives it.
     */
    private final SearchPanel searchPanel = new SearchPanel();

    public MainPanel() {
        initComponents(searchPanel);
        searchPanel.setMainPanel(this);
        // Lists the newest customers at start, after the search panel has been joined to this
        // screen.
        searchPanel.refresh();
    }

    @Override
    protected void enableSearch(boolean value) {
        searchPanel.enableSearch(value);
    }
}
