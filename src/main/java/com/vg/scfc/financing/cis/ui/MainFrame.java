/*
 * Builds the main window with one tab for each customer panel, puts the shared Tab order on it and
 * shows it on Swing's event thread.
 */
package com.vg.scfc.financing.cis.ui;

import com.vg.commons.util.UIMgr;
import com.vg.scfc.financing.cis.ui.panel.InstitutionalPanel;
import com.vg.scfc.financing.cis.ui.panel.MainPanel;
import com.vg.scfc.financing.cis.ui.settings.UISetting;

/**
 * The program's window: individual customers and institutions, a tab each.
 */
public class MainFrame extends javax.swing.JFrame {

    public MainFrame() {
        initComponents();
        // One policy object serves both tabs, since UISetting keeps a single static instance.
        setFocusTraversalPolicy(UISetting.policy);
        UIMgr.centerToScreen(this);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        tabbedPane = new javax.swing.JTabbedPane();

        // Closing the window ends the program.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Customer Information System");

        tabbedPane.addTab("Individual", new MainPanel());
        tabbedPane.addTab("Institution", new InstitutionalPanel());
        getContentPane().add(tabbedPane);

        pack();
    }

    public static void main(String[] args) {
        // The window is built and shown on the event dispatch thread, as Swing requires for its
        // components.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new MainFrame().setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify
    private javax.swing.JTabbedPane tabbedPane;
    // End of variables declaration
}
