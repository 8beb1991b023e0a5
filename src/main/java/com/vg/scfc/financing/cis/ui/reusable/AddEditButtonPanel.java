package com.vg.scfc.financing.cis.ui.reusable;

import javax.swing.JButton;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * The Add and Edit buttons; their container gives them their actions and captions.
 */
public class AddEditButtonPanel extends javax.swing.JPanel {

    public AddEditButtonPanel() {
        initComponents();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        btnAdd = new JButton();
        btnEdit = new JButton();

        setLayout(new AbsoluteLayout());

        // The starting captions. TransactionFormPanel's switch depends on these exact texts.
        btnAdd.setText("Add");
        add(btnAdd, new AbsoluteConstraints(0, 0, 100, -1));

        btnEdit.setText("Edit");
        add(btnEdit, new AbsoluteConstraints(110, 0, 100, -1));
    }

    /**
     * Returned so the container can add listeners and change the captions.
     */
    public JButton getBtnAdd() {
        return btnAdd;
    }

    public JButton getBtnEdit() {
        return btnEdit;
    }

    // Variables declaration - do not modify
    private JButton btnAdd;
    private JButton btnEdit;
    // End of variables declaration
}
