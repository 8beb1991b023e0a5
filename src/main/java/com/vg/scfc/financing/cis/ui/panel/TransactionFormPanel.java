package com.vg.scfc.financing.cis.ui.panel;

import com.vg.scfc.financing.cis.ent.TransactionForm;
import com.vg.scfc.financing.cis.ui.controller.LandAssetController;
import com.vg.scfc.financing.cis.ui.reusable.AddEditButtonPanel;
import com.vg.scfc.financing.cis.ui.reusable.HeaderPanel;
import com.vg.scfc.financing.cis.ui.reusable.LandPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * What MainPanel and InstitutionalPanel share: beside their search panel, the chosen form's header,
 * its land assets and the Add and Edit buttons that enter them.
 */
public abstract class TransactionFormPanel extends JPanel {

    /**
     * Builds the screen around the search panel and joins the land panel to the header and the
     * buttons.
     */
    protected final void initComponents(JPanel searchPanel) {

        headerPanel = new HeaderPanel();
        landPanel = new LandPanel();
        buttonPanel = new AddEditButtonPanel();

        setLayout(new AbsoluteLayout());

        add(searchPanel, new AbsoluteConstraints(5, 5, 260, 610));
        add(headerPanel, new AbsoluteConstraints(270, 5, -1, -1));
        add(landPanel, new AbsoluteConstraints(270, 45, 960, 160));
        add(buttonPanel, new AbsoluteConstraints(285, 210, -1, -1));

        // One listener serves both buttons. No action command is set, so the command is the
        // button's caption, and the switch goes by caption.
        ActionListener buttonListener = new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonActionPerformed(evt);
            }
        };
        buttonPanel.getBtnAdd().addActionListener(buttonListener);
        buttonPanel.getBtnEdit().addActionListener(buttonListener);

        // The land panel saves under the header's form number and changes these buttons' captions.
        landPanel.setHeaderPanel(headerPanel);
        landPanel.setButtonPanel(buttonPanel);
    }

    /**
     * Subclasses pass this on to their own search panel. It is false while entering.
     */
    protected abstract void enableSearch(boolean value);

    /**
     * The header shows the form's number, empty for no form, and the land panel its land assets and
     * their total.
     */
    public void fillValue(TransactionForm transactionForm) {
        // The number is set before showStoredLands, which reads it back from the header.
        headerPanel.setFormNo(transactionForm == null ? "" : transactionForm.getTxFormNo());
        showStoredLands();
    }

    private void showStoredLands() {
        // setLands only writes over what the previous form left, so the panel is cleared first.
        landPanel.resetToDefault();
        landPanel.setLands(LandAssetController.getInstance().findByFormNo(headerPanel.getFormNo()));
    }

    /**
     * The action follows the pressed button's caption: Add and Edit start entering, Save and
     * Update store the land assets and stop when they are valid, Cancel stops.
     */
    private void buttonActionPerformed(ActionEvent evt) {
        // Idle shows Add and Edit. After Add the buttons show Save and Cancel; after Edit, Cancel
        // and Update. Cancel can sit on either button, so it falls to default.
        switch (evt.getActionCommand()) {
            case "Add":
                // Clears the fields so a new entry starts empty.
                landPanel.resetToDefault();
                setEntering("Save", "Cancel");
                break;
            case "Edit":
                setEntering("Cancel", "Update");
                break;
            case "Save":
                // A result of 1 keeps the panel entering, with the captions unchanged.
                if (landPanel.saveLandAssets() != 1) {
                    setEntering("Add", "Edit");
                }
                break;
            case "Update":
                if (landPanel.updateLandAssets() != 1) {
                    setEntering("Add", "Edit");
                }
                break;
            default:
                setEntering("Add", "Edit");
                break;
        }
    }

    /**
     * Captions other than Add and Edit mean entering: the land fields are editable and the search
     * is disabled. Going back shows the form's stored rows again.
     */
    private void setEntering(String addCaption, String editCaption) {
        // Only the Add caption marks idle. For example, ("Cancel", "Update") means entering.
        boolean entering = !addCaption.equals("Add");
        buttonPanel.getBtnAdd().setText(addCaption);
        buttonPanel.getBtnEdit().setText(editCaption);
        landPanel.setFieldsEditable(entering);
        enableSearch(!entering);
        if (!entering) {
            // Reloading the form's rows drops any edits that were not stored.
            showStoredLands();
        }
    }

    // Variables declaration - do not modify
    private AddEditButtonPanel buttonPanel;
    private HeaderPanel headerPanel;
    private LandPanel landPanel;
    // End of variables declaration
}
