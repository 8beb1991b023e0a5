/*
 * Dialog that holds a form number and the co-maker 2 choice and acts as the report source for a
 * WaitSplashScreen. Print closes the dialog and hands this dialog to the splash; printNow then
 * fills the report through ReportController with the checkbox state as read at that moment.
 * enabledCM2Option decides whether the user can change the checkbox at all.
 */
package com.vg.scfc.financing.cis.ui.dialog;

import com.vg.commons.dlg.WaitSplashScreen;
import com.vg.commons.listener.DoJasperPrintReport;
import com.vg.scfc.financing.cis.ui.controller.ReportController;

import net.sf.jasperreports.engine.JasperPrint;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Prints the Credit Application Form of the form set through setFormNo, with the co-maker 2 only
 * when its option is chosen. With no form number set, Print shows nothing.
 */
public class CAFReportDlg extends javax.swing.JDialog implements DoJasperPrintReport {

    /**
     * Null until setFormNo is called; printNow checks for it.
     */
    private String formNo;

    /**
     * The form number is not known here, so callers set it afterwards through setFormNo.
     */
    public CAFReportDlg(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        lblFormNo = new javax.swing.JLabel();
        checkCM2 = new javax.swing.JCheckBox();
        btnPrint = new javax.swing.JButton();
        btnClose = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("CREDIT APPLICATION FORM");
        // Fixed pixel positions through AbsoluteLayout; a width of -1 keeps the component's
        // preferred width.
        getContentPane().setLayout(new AbsoluteLayout());

        lblFormNo.setText("Transaction #:");
        getContentPane().add(lblFormNo, new AbsoluteConstraints(10, 10, 250, -1));

        checkCM2.setText("Include Co-Maker 2");
        getContentPane().add(checkCM2, new AbsoluteConstraints(10, 35, -1, -1));

        btnPrint.setText("Print");
        btnPrint.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPrintActionPerformed(evt);
            }
        });
        getContentPane().add(btnPrint, new AbsoluteConstraints(10, 70, 120, -1));

        btnClose.setText("Close");
        btnClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });
        getContentPane().add(btnClose, new AbsoluteConstraints(140, 70, 120, -1));

        pack();
    }

    /**
     * The dialog closes first, so that the report's viewer is not blocked by it.
     */
    private void btnPrintActionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
        // This dialog is passed on as the report source; dispose only releases the window's
        // resources, so its form number and checkbox can still be read.
        new WaitSplashScreen(null, true, this, "CREDIT APPLICATION FORM").getThisDlg();
    }

    @Override
    public JasperPrint printNow() throws Exception {
        if (formNo != null) {
            // The checkbox is read at print time, and a disabled but checked box still counts as
            // checked, so the co-maker 2 is included.
            return ReportController.getInstance().print(formNo, checkCM2.isSelected());
        }
        return null;
    }

    public void setFormNo(String formNo) {
        this.formNo = formNo;
        // The label shows the number as given, so a null number reads "Transaction #: null".
        lblFormNo.setText("Transaction #: " + formNo);
    }

    public void enabledCM2Option(boolean value) {
        // Only enables or disables the checkbox; whether it is checked stays as it was.
        checkCM2.setEnabled(value);
    }

    // Variables declaration - do not modify
    private javax.swing.JButton btnClose;
    private javax.swing.JButton btnPrint;
    private javax.swing.JCheckBox checkCM2;
    private javax.swing.JLabel lblFormNo;
    // End of variables declaration
}
