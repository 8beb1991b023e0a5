/*
 * Builds the shared form screen around an institution search panel, links that panel back to this
 * one and forwards enableSearch to it.
 */
package com.vg.scfc.financing.cis.ui.panel;

/**
 * The institutions' screen.
 */
public class InstitutionalPanel extends TransactionFormPanel {

    private final SearchPanelInstitution searchPanel = new SearchPanelInstitution();

    public InstitutionalPanel() {
        initComponents(searchPanel);
        searchPanel.setInstitutionalPanel(this);
    }

    @Override
    protected void enableSearch(boolean value) {
        searchPanel.enableSearch(value);
    }
}
