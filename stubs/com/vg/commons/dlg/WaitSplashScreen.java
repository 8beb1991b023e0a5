/*
 * Stand-in for the maker's commons library, which can't be had: a small replacement written from
 * its callers.
 */
package com.vg.commons.dlg;

import com.vg.commons.listener.DoJasperPrintReport;

import java.awt.Frame;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.view.JasperViewer;

/**
 * A "please wait" dialog shown while the source fills its report off the event thread; the print
 * is then shown in JasperReports' viewer under the title. A null print shows nothing.
 */
public class WaitSplashScreen extends JDialog {

    private final DoJasperPrintReport source;
    private final String title;

    public WaitSplashScreen(Frame owner, boolean modal, DoJasperPrintReport source, String title) {
        super(owner, title, modal);
        this.source = source;
        this.title = title;
        JLabel label = new JLabel("Please wait...", SwingConstants.CENTER);
        getContentPane().add(label);
        setSize(250, 80);
        setLocationRelativeTo(owner);
    }

    /**
     * Starts the report and shows this dialog until it is done; called on the event thread, so the
     * worker's done() can only run once the dialog is showing.
     */
    public WaitSplashScreen getThisDlg() {
        new SwingWorker<JasperPrint, Void>() {

            @Override
            protected JasperPrint doInBackground() throws Exception {
                return source.printNow();
            }

            @Override
            protected void done() {
                dispose();
                try {
                    JasperPrint print = get();
                    if (print != null) {
                        JasperViewer viewer = new JasperViewer(print, false);
                        viewer.setTitle(title);
                        viewer.setVisible(true);
                    }
                } catch (Exception e) {
                    Logger.getLogger(WaitSplashScreen.class.getName()).log(Level.SEVERE, null, e);
                    JOptionPane.showMessageDialog(null, e.getMessage(), title, JOptionPane.ERROR_MESSAGE);
                }
            }
        }.execute();
        setVisible(true);
        return this;
    }
}
