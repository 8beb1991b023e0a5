/*
 * Shows a single read-only form number, which fillValue writes and showStoredLands reads back as
 * the key for the form's land rows.
 */
package com.vg.scfc.financing.cis.ui.reusable;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Shows the chosen form's number; LandPanel saves under it.
 */
public class HeaderPanel extends javax.swing.JPanel {

    public HeaderPanel() {
        initComponents();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        txtFormNo = new javax.swing.JTextField();

        setLayout(new AbsoluteLayout());

        jLabel1.setText("Transaction #");
        add(jLabel1, new AbsoluteConstraints(15, 10, -1, -1));

        // Not editable, so the number changes only through setFormNo.
        txtFormNo.setEditable(false);
        add(txtFormNo, new AbsoluteConstraints(120, 5, 150, -1));
    }

    public String getFormNo() {
        // For no form this is the empty text, and callers pass it on as the form number.
        return txtFormNo.getText();
    }

    public void setFormNo(String formNo) {
        // A null number clears the field, since JTextComponent.setText treats null as empty.
        txtFormNo.setText(formNo);
    }

    // Variables declaration - do not modify
    private javax.swing.JLabel jLabel1;
    private javax.swing.JTextField txtFormNo;
    // End of variables declaration
}
