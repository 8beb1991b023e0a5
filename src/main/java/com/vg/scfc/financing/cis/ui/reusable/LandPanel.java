/*
 * Holds a Swing form for up to three land holdings (agricultural, commercial and residential),
 * each with an area, a location and an estimated value, plus a house and construction choice for
 * the residential row. setLands and setLandAssets fill the form from Land objects and show a total
 * that LandAssetController computes. saveLandAssets and updateLandAssets follow one path:
 * createNew builds rows from the form, validLandAsset checks them, the controller stores them
 * under the header's form number, and setLands shows the returned list again. Enter and Up key
 * handling moves focus through the fields in a fixed order, ending at the button panel.
 * setHeaderPanel and setButtonPanel must be called before saving or before pressing Enter on the
 * residential value field.
 */
package com.vg.scfc.financing.cis.ui.reusable;

import com.vg.commons.util.NumberUtils;
import com.vg.scfc.financing.cis.ent.Land;
import com.vg.scfc.financing.cis.ui.controller.LandAssetController;
import com.vg.scfc.financing.cis.ui.settings.UISetting;
import com.vg.scfc.financing.cis.ui.validator.UIValidator;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * One panel instance listens for the keys of its own input fields, so all Enter and Up navigation
 * lives in keyPressed and keyReleased rather than in per-field listeners.
 */
public class LandPanel extends javax.swing.JPanel implements KeyListener {

    private BigDecimal agriArea;
    private String agriLocation;
    private BigDecimal agriValue;
    private BigDecimal comArea;
    private String comLocation;
    private BigDecimal comValue;
    private BigDecimal resArea;
    private String resLocation;
    private BigDecimal resValue;

    /**
     * Written by the House option and the Others description handlers; createNew builds each row's
     * additional info from the option boxes directly and never reads this field.
     */
    private String additionalInfo;
    /**
     * Last list passed to setLands, normally the controller's result from a save or update;
     * getLands creates an empty list on first use if none was set.
     */
    private List<Land> lands;

    /**
     * Stored only; the save and update paths take the form number from headerPanel, not from this
     * field.
     */
    private String formNo;
    /**
     * Supplies the form number for saveLandAssets and updateLandAssets, so it must be set before
     * either runs.
     */
    private HeaderPanel headerPanel;
    /**
     * Read on Enter from the residential value field to choose between its Add (while labelled
     * "Save") and Edit buttons.
     */
    private AddEditButtonPanel buttonPanel;

    /**
     * Create a new LandPanel
     */
    public LandPanel() {
        // The order matters: every later step touches the components that initComponents creates,
        // and startUpSettings then leaves the form read-only until a caller runs
        // setFieldsEditable(true).
        initComponents();
        initKeyListener();
        startUpSettings();
        policySetting();
    }

    /**
     * Registers the eighteen input components with the shared UISetting.policy, one call each, in
     * the order shown; the total field and the labels are left out. It is final, so the call from
     * the constructor cannot reach an override in a subclass.
     */
    public final void policySetting() {
        UISetting.policy.addIndexedComponent(checkAgricultural);
        UISetting.policy.addIndexedComponent(checkCommercial);
        UISetting.policy.addIndexedComponent(checkResidential);

        UISetting.policy.addIndexedComponent(txtAreaAgri);
        UISetting.policy.addIndexedComponent(txtAreaCommercial);
        UISetting.policy.addIndexedComponent(txtAreaResidential);

        UISetting.policy.addIndexedComponent(txtLocationAgri);
        UISetting.policy.addIndexedComponent(txtLocationCommercial);
        UISetting.policy.addIndexedComponent(txtLocationResidential);

        UISetting.policy.addIndexedComponent(txtEstValueAgri);
        UISetting.policy.addIndexedComponent(txtEstValueCommercial);
        UISetting.policy.addIndexedComponent(txtEstValueResidential);

        UISetting.policy.addIndexedComponent(optionConcrete);
        UISetting.policy.addIndexedComponent(optionHouse);
        UISetting.policy.addIndexedComponent(optionOthers);
        UISetting.policy.addIndexedComponent(optionSemiConcrete);
        UISetting.policy.addIndexedComponent(optionShanity);
        UISetting.policy.addIndexedComponent(txtOtherDesc);
    }

    /**
     * Opens the panel read-only: check boxes disabled, text fields not editable or focusable,
     * House cleared and the construction boxes disabled.
     */
    private void startUpSettings() {
        setFieldsEditable(false);
    }

    /**
     * Adds this panel as key listener to the same eighteen components that policySetting
     * registers, so keyPressed and keyReleased only see keys typed while one of them has focus.
     */
    private void initKeyListener() {
        checkAgricultural.addKeyListener(this);
        checkCommercial.addKeyListener(this);
        checkResidential.addKeyListener(this);

        txtAreaAgri.addKeyListener(this);
        txtAreaCommercial.addKeyListener(this);
        txtAreaResidential.addKeyListener(this);

        txtLocationAgri.addKeyListener(this);
        txtLocationCommercial.addKeyListener(this);
        txtLocationResidential.addKeyListener(this);

        txtEstValueAgri.addKeyListener(this);
        txtEstValueCommercial.addKeyListener(this);
        txtEstValueResidential.addKeyListener(this);

        optionConcrete.addKeyListener(this);
        optionHouse.addKeyListener(this);
        optionOthers.addKeyListener(this);
        optionSemiConcrete.addKeyListener(this);
        optionShanity.addKeyListener(this);

        txtOtherDesc.addKeyListener(this);
    }

    /**
     * Builds and places the components with AbsoluteLayout, where each constraint gives x, y,
     * width and height and -1 means the component's preferred size. The area, location and value
     * fields and the House button start disabled until their check box is ticked. The four
     * construction boxes start enabled, but startUpSettings disables them straight away. They
     * exclude each other through their own item listeners rather than through a ButtonGroup, which
     * lets all four be cleared at once.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        optionResidentialGroup = new ButtonGroup();
        checkAgricultural = new JCheckBox();
        jLabel1 = new JLabel();
        txtAreaAgri = new JTextField();
        jLabel2 = new JLabel();
        txtLocationAgri = new JTextField();
        checkCommercial = new JCheckBox();
        jLabel3 = new JLabel();
        txtAreaCommercial = new JTextField();
        jLabel4 = new JLabel();
        txtLocationCommercial = new JTextField();
        checkResidential = new JCheckBox();
        jLabel5 = new JLabel();
        txtAreaResidential = new JTextField();
        jLabel6 = new JLabel();
        txtLocationResidential = new JTextField();
        jLabel7 = new JLabel();
        jLabel8 = new JLabel();
        jLabel9 = new JLabel();
        optionHouse = new JRadioButton();
        txtOtherDesc = new JTextField();
        jLabel10 = new JLabel();
        txtEstValueAgri = new JTextField();
        jLabel11 = new JLabel();
        txtEstValueCommercial = new JTextField();
        jLabel12 = new JLabel();
        txtEstValueResidential = new JTextField();
        jLabel13 = new JLabel();
        txtTotalEstValue = new JTextField();
        optionConcrete = new JCheckBox();
        optionSemiConcrete = new JCheckBox();
        optionShanity = new JCheckBox();
        optionOthers = new JCheckBox();

        setLayout(new AbsoluteLayout());

        checkAgricultural.setText("Agricultural Land");
        checkAgricultural.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                checkAgriculturalItemStateChanged(evt);
            }
        });
        add(checkAgricultural, new AbsoluteConstraints(15, 5, -1, -1));

        jLabel1.setText("Area");
        add(jLabel1, new AbsoluteConstraints(180, 10, -1, -1));

        txtAreaAgri.setEnabled(false);
        txtAreaAgri.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtAreaAgriFocusLost(evt);
            }
        });
        add(txtAreaAgri, new AbsoluteConstraints(215, 5, 85, -1));

        jLabel2.setText("Location");
        add(jLabel2, new AbsoluteConstraints(370, 10, -1, -1));

        txtLocationAgri.setEnabled(false);
        txtLocationAgri.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtLocationAgriFocusLost(evt);
            }
        });
        add(txtLocationAgri, new AbsoluteConstraints(425, 5, 270, -1));

        checkCommercial.setText("Commercial Land");
        checkCommercial.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                checkCommercialItemStateChanged(evt);
            }
        });
        add(checkCommercial, new AbsoluteConstraints(15, 35, -1, -1));

        jLabel3.setText("Area");
        add(jLabel3, new AbsoluteConstraints(180, 40, -1, -1));

        txtAreaCommercial.setEnabled(false);
        txtAreaCommercial.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtAreaCommercialFocusLost(evt);
            }
        });
        add(txtAreaCommercial, new AbsoluteConstraints(215, 35, 85, -1));

        jLabel4.setText("Location");
        add(jLabel4, new AbsoluteConstraints(370, 40, -1, -1));

        txtLocationCommercial.setEnabled(false);
        txtLocationCommercial.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtLocationCommercialFocusLost(evt);
            }
        });
        add(txtLocationCommercial, new AbsoluteConstraints(425, 35, 270, -1));

        checkResidential.setText("Residential Land");
        checkResidential.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                checkResidentialItemStateChanged(evt);
            }
        });
        add(checkResidential, new AbsoluteConstraints(15, 65, -1, -1));

        jLabel5.setText("Area");
        add(jLabel5, new AbsoluteConstraints(180, 70, -1, -1));

        txtAreaResidential.setEnabled(false);
        txtAreaResidential.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtAreaResidentialFocusLost(evt);
            }
        });
        add(txtAreaResidential, new AbsoluteConstraints(215, 65, 85, -1));

        jLabel6.setText("Location");
        add(jLabel6, new AbsoluteConstraints(370, 70, -1, -1));

        txtLocationResidential.setEnabled(false);
        txtLocationResidential.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtLocationResidentialFocusLost(evt);
            }
        });
        add(txtLocationResidential, new AbsoluteConstraints(425, 65, 270, -1));

        // The agricultural area is labelled in hectares and the other two areas in square metres;
        // createNew stores every area as a plain number with no unit.
        jLabel7.setText("-Ha");
        add(jLabel7, new AbsoluteConstraints(305, 10, -1, -1));

        jLabel8.setText("sq.m");
        add(jLabel8, new AbsoluteConstraints(305, 40, -1, -1));

        jLabel9.setText("sq.m");
        add(jLabel9, new AbsoluteConstraints(305, 70, -1, -1));

        optionHouse.setText("House");
        optionHouse.setEnabled(false);
        optionHouse.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                optionHouseItemStateChanged(evt);
            }
        });
        add(optionHouse, new AbsoluteConstraints(25, 96, -1, -1));

        txtOtherDesc.setEnabled(false);
        txtOtherDesc.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtOtherDescFocusLost(evt);
            }
        });
        add(txtOtherDesc, new AbsoluteConstraints(510, 95, 185, -1));

        jLabel10.setText("Estimated value");
        add(jLabel10, new AbsoluteConstraints(720, 10, -1, -1));

        txtEstValueAgri.setEnabled(false);
        txtEstValueAgri.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtEstValueAgriFocusLost(evt);
            }
        });
        add(txtEstValueAgri, new AbsoluteConstraints(825, 5, 120, -1));

        jLabel11.setText("Estimated value");
        add(jLabel11, new AbsoluteConstraints(720, 70, -1, -1));

        txtEstValueCommercial.setEnabled(false);
        txtEstValueCommercial.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtEstValueCommercialFocusLost(evt);
            }
        });
        add(txtEstValueCommercial, new AbsoluteConstraints(825, 35, 120, -1));

        jLabel12.setText("Estimated value");
        add(jLabel12, new AbsoluteConstraints(720, 40, -1, -1));

        txtEstValueResidential.setEnabled(false);
        txtEstValueResidential.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtEstValueResidentialFocusLost(evt);
            }
        });
        add(txtEstValueResidential, new AbsoluteConstraints(825, 65, 120, -1));

        jLabel13.setText("Total Estimated value");
        add(jLabel13, new AbsoluteConstraints(685, 125, -1, -1));

        // Only setLandAssets writes this field, so the total changes after a load, save or update,
        // not while the user types.
        txtTotalEstValue.setEditable(false);
        add(txtTotalEstValue, new AbsoluteConstraints(825, 120, 120, -1));

        optionConcrete.setText("CONCRETE");
        optionConcrete.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                optionConcreteItemStateChanged(evt);
            }
        });
        add(optionConcrete, new AbsoluteConstraints(95, 96, -1, -1));

        optionSemiConcrete.setText("SEMI CONCRETE");
        optionSemiConcrete.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                optionSemiConcreteItemStateChanged(evt);
            }
        });
        add(optionSemiConcrete, new AbsoluteConstraints(200, 96, -1, -1));

        optionShanity.setText("SHANITY");
        optionShanity.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                optionShanityItemStateChanged(evt);
            }
        });
        add(optionShanity, new AbsoluteConstraints(335, 96, -1, -1));

        optionOthers.setText("OTHERS");
        optionOthers.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                optionOthersItemStateChanged(evt);
            }
        });
        add(optionOthers, new AbsoluteConstraints(425, 96, -1, -1));

    }

    /**
     * A row's fields are enabled only while its check box is selected. Clearing the box disables
     * them but keeps their text, which createNew then leaves out.
     */
    private void checkAgriculturalItemStateChanged(ItemEvent evt) {
        if (checkAgricultural.isSelected()) {
            txtAreaAgri.setEnabled(true);
            txtLocationAgri.setEnabled(true);
            txtEstValueAgri.setEnabled(true);
        } else {
            txtAreaAgri.setEnabled(false);
            txtLocationAgri.setEnabled(false);
            txtEstValueAgri.setEnabled(false);
        }
    }

    /**
     * Same pattern as the agricultural row: the check box alone decides whether its three fields
     * can be edited.
     */
    private void checkCommercialItemStateChanged(ItemEvent evt) {
        if (checkCommercial.isSelected()) {
            txtAreaCommercial.setEnabled(true);
            txtLocationCommercial.setEnabled(true);
            txtEstValueCommercial.setEnabled(true);
        } else {
            txtAreaCommercial.setEnabled(false);
            txtLocationCommercial.setEnabled(false);
            txtEstValueCommercial.setEnabled(false);
        }
    }

    /**
     * Also toggles the House button. Disabling it here leaves its selection and the construction
     * boxes as they are, and createNew still reads them only when this box is ticked.
     */
    private void checkResidentialItemStateChanged(ItemEvent evt) {
        if (checkResidential.isSelected()) {
            txtAreaResidential.setEnabled(true);
            txtLocationResidential.setEnabled(true);
            txtEstValueResidential.setEnabled(true);
            optionHouse.setEnabled(true);
        } else {
            txtAreaResidential.setEnabled(false);
            txtLocationResidential.setEnabled(false);
            txtEstValueResidential.setEnabled(false);
            optionHouse.setEnabled(false);
        }
    }

    /**
     * Normalises the typed area when focus leaves: the string that UIValidator.isNumeric returns
     * is parsed as a BigDecimal, turned into a double and formatted again. That string must parse,
     * or the BigDecimal constructor throws NumberFormatException. Going through double also limits
     * precision to about 15 to 17 significant digits.
     */
    private void txtAreaAgriFocusLost(FocusEvent evt) {
        txtAreaAgri.setText(NumberUtils.doubleToString(new BigDecimal(UIValidator.isNumeric(txtAreaAgri)).doubleValue()));
    }

    /**
     * Agricultural and commercial locations go through UIValidator.validate(JTextField), whose
     * returned string replaces the text; the residential location is only upper-cased locally.
     */
    private void txtLocationAgriFocusLost(FocusEvent evt) {
        txtLocationAgri.setText(UIValidator.validate(txtLocationAgri));
    }

    /**
     * Same normalisation as the area fields; createNew later strips commas with
     * UIValidator.MoneyCommaRemover before parsing this text again.
     */
    private void txtEstValueAgriFocusLost(FocusEvent evt) {
        txtEstValueAgri.setText(NumberUtils.doubleToString(new BigDecimal(UIValidator.isNumeric(txtEstValueAgri)).doubleValue()));
    }

    private void txtAreaCommercialFocusLost(FocusEvent evt) {
        txtAreaCommercial.setText(NumberUtils.doubleToString(new BigDecimal(UIValidator.isNumeric(txtAreaCommercial)).doubleValue()));
    }

    private void txtLocationCommercialFocusLost(FocusEvent evt) {
        txtLocationCommercial.setText(UIValidator.validate(txtLocationCommercial));
    }

    private void txtEstValueCommercialFocusLost(FocusEvent evt) {
        txtEstValueCommercial.setText(NumberUtils.doubleToString(new BigDecimal(UIValidator.isNumeric(txtEstValueCommercial)).doubleValue()));
    }

    private void txtAreaResidentialFocusLost(FocusEvent evt) {
        txtAreaResidential.setText(NumberUtils.doubleToString(new BigDecimal(UIValidator.isNumeric(txtAreaResidential)).doubleValue()));
    }

    /**
     * Only upper-cases the text, with no call to UIValidator unlike the other two location fields.
     * For example "san jose" becomes "SAN JOSE".
     */
    private void txtLocationResidentialFocusLost(FocusEvent evt) {
        txtLocationResidential.setText(txtLocationResidential.getText().toUpperCase());
    }

    private void txtEstValueResidentialFocusLost(FocusEvent evt) {
        txtEstValueResidential.setText(NumberUtils.doubleToString(new BigDecimal(UIValidator.isNumeric(txtEstValueResidential)).doubleValue()));
    }

    /**
     * Selecting House enables the four construction boxes; clearing it disables them but keeps
     * whichever one was ticked. The "HOUSE" value stored here goes into the additionalInfo field,
     * not into a Land row.
     */
    private void optionHouseItemStateChanged(ItemEvent evt) {
        if (optionHouse.isSelected()) {
            additionalInfo = "HOUSE";
            enableHouseOptions(true);
        } else {
            enableHouseOptions(false);
        }
    }

    /**
     * Stores the validated description in additionalInfo but leaves the field's own text
     * unchanged; createNew reads the text field itself, not this value.
     */
    private void txtOtherDescFocusLost(FocusEvent evt) {
        additionalInfo = UIValidator.validate(txtOtherDesc);
    }

    /**
     * Each construction box clears the other three when it is ticked. Clearing a box fires its own
     * listener, and only optionOthers reacts to being cleared: ticking Concrete while Others is
     * ticked disables txtOtherDesc through optionOthersItemStateChanged.
     */
    private void optionConcreteItemStateChanged(ItemEvent evt) {
        if (optionConcrete.isSelected()) {
            optionSemiConcrete.setSelected(false);
            optionShanity.setSelected(false);
            optionOthers.setSelected(false);
        }
    }

    private void optionSemiConcreteItemStateChanged(ItemEvent evt) {
        if (optionSemiConcrete.isSelected()) {
            optionConcrete.setSelected(false);
            optionShanity.setSelected(false);
            optionOthers.setSelected(false);
        }
    }

    private void optionShanityItemStateChanged(ItemEvent evt) {
        if (optionShanity.isSelected()) {
            optionConcrete.setSelected(false);
            optionSemiConcrete.setSelected(false);
            optionOthers.setSelected(false);
        }
    }

    /**
     * Besides clearing the other three boxes, Others controls the description field. Clearing it
     * disables the field but keeps the typed text, which createNew ignores unless Others is
     * ticked.
     */
    private void optionOthersItemStateChanged(ItemEvent evt) {
        if (optionOthers.isSelected()) {
            optionConcrete.setSelected(false);
            optionSemiConcrete.setSelected(false);
            optionShanity.setSelected(false);
            txtOtherDesc.setEnabled(true);

        } else {
            txtOtherDesc.setEnabled(false);
        }
    }

    /**
     * Needed before any Enter key reaches the residential value field, because both key handlers
     * call buttonPanel there without a null check.
     */
    public void setButtonPanel(AddEditButtonPanel buttonPanel) {
        this.buttonPanel = buttonPanel;
    }

    /**
     * Must be set before saveLandAssets or updateLandAssets, which call headerPanel.getFormNo().
     */
    public void setHeaderPanel(HeaderPanel headerPanel) {
        this.headerPanel = headerPanel;
    }

    public void setFormNo(String formNo) {
        this.formNo = formNo;
    }

    /**
     * Creates an empty list on first call, so callers get a list even before setLands has run;
     * later calls return that same list.
     */
    public List<Land> getLands() {
        if (lands == null) {
            lands = new ArrayList<Land>();
        }
        return lands;
    }

    /**
     * Stores the list, then redraws the form from it; a null list throws NullPointerException in
     * setLandAssets at l.isEmpty().
     */
    public void setLands(List<Land> lands) {
        this.lands = lands;
        setLandAssets(this.lands);
    }

    /**
     * Required by KeyListener; typed characters need no handling here.
     */
    public void keyTyped(KeyEvent e) {

    }

    /**
     * Enter on the residential value field moves focus to the Add button while its text is "Save",
     * otherwise to Edit. keyReleased has the same branch for the same key.
     */
    public void keyPressed(KeyEvent e) {
        switch (e.getKeyCode()) {
            case KeyEvent.VK_ENTER:
                if (txtEstValueResidential.isFocusOwner()) {
                    if (buttonPanel.getBtnAdd().getText().equals("Save")) {
                        buttonPanel.getBtnAdd().requestFocus();
                    } else {
                        buttonPanel.getBtnEdit().requestFocus();
                    }
                }
                break;
        }
    }

    /**
     * Enter moves forward and Up moves back through the form, checking which component owns focus.
     * AWT does not give focus to a disabled or non-focusable component, so a request aimed at one
     * leaves focus where it was. For example, Enter from House goes to Concrete, and that request
     * only succeeds while House is ticked.
     */
    public void keyReleased(KeyEvent e) {
        switch (e.getKeyCode()) {
            case KeyEvent.VK_ENTER:
                // An unticked row sends Enter straight to the next row's check box, skipping its
                // disabled fields.
                if (checkAgricultural.isFocusOwner()) {
                    if (checkAgricultural.isSelected()) {
                        txtAreaAgri.requestFocus();
                    } else {
                        checkCommercial.requestFocus();
                    }
                } else if (txtAreaAgri.isFocusOwner()) {
                    txtLocationAgri.requestFocus();
                } else if (txtLocationAgri.isFocusOwner()) {
                    txtEstValueAgri.requestFocus();
                } else if (txtEstValueAgri.isFocusOwner()) {
                    checkCommercial.requestFocus();
                } else if (checkCommercial.isFocusOwner()) {
                    if (checkCommercial.isSelected()) {
                        txtAreaCommercial.requestFocus();
                    } else {
                        checkResidential.requestFocus();
                    }
                } else if (txtAreaCommercial.isFocusOwner()) {
                    txtLocationCommercial.requestFocus();
                } else if (txtLocationCommercial.isFocusOwner()) {
                    txtEstValueCommercial.requestFocus();
                } else if (txtEstValueCommercial.isFocusOwner()) {
                    checkResidential.requestFocus();
                } else if (checkResidential.isFocusOwner()) {
                    // There is no row after this one, so an unticked residential box has no else
                    // branch and Enter leaves focus on it.
                    if (checkResidential.isSelected()) {
                        txtAreaResidential.requestFocus();
                    }
                } else if (txtAreaResidential.isFocusOwner()) {
                    txtLocationResidential.requestFocus();
                } else if (txtLocationResidential.isFocusOwner()) {
                    optionHouse.requestFocus();
                } else if (optionHouse.isFocusOwner()) {
                    optionConcrete.requestFocus();
                } else if (optionConcrete.isFocusOwner()) {
                    optionSemiConcrete.requestFocus();
                } else if (optionSemiConcrete.isFocusOwner()) {
                    optionShanity.requestFocus();
                } else if (optionShanity.isFocusOwner()) {
                    optionOthers.requestFocus();
                } else if (optionOthers.isFocusOwner()) {
                    if (optionOthers.isSelected()) {
                        txtOtherDesc.requestFocus();
                    } else {
                        txtEstValueResidential.requestFocus();
                    }
                } else if (txtOtherDesc.isFocusOwner()) {
                    txtEstValueResidential.requestFocus();
                } else if (txtEstValueResidential.isFocusOwner()) {
                    if (buttonPanel.getBtnAdd().getText().equals("Save")) {
                        buttonPanel.getBtnAdd().requestFocus();
                    } else {
                        buttonPanel.getBtnEdit().requestFocus();
                    }
                }
                break;
            // Up mirrors the Enter chain. From a row's check box it returns to the previous row's
            // value field while that field is enabled, meaning the previous row is ticked, or else
            // to the previous row's check box.
            case KeyEvent.VK_UP:
                if (txtEstValueResidential.isFocusOwner()) {
                    if (txtOtherDesc.isEnabled()) {
                        txtOtherDesc.requestFocus();
                    } else {
                        optionOthers.requestFocus();
                    }
                } else if (txtOtherDesc.isFocusOwner()) {
                    optionOthers.requestFocus();
                } else if (optionOthers.isFocusOwner()) {
                    optionShanity.requestFocus();
                } else if (optionShanity.isFocusOwner()) {
                    optionSemiConcrete.requestFocus();
                } else if (optionSemiConcrete.isFocusOwner()) {
                    optionConcrete.requestFocus();
                } else if (optionConcrete.isFocusOwner()) {
                    optionHouse.requestFocus();
                } else if (optionHouse.isFocusOwner()) {
                    txtLocationResidential.requestFocus();
                } else if (txtLocationResidential.isFocusOwner()) {
                    txtAreaResidential.requestFocus();
                } else if (txtAreaResidential.isFocusOwner()) {
                    checkResidential.requestFocus();
                } else if (checkResidential.isFocusOwner()) {
                    if (txtEstValueCommercial.isEnabled()) {
                        txtEstValueCommercial.requestFocus();
                    } else {
                        checkCommercial.requestFocus();
                    }
                } else if (txtEstValueCommercial.isFocusOwner()) {
                    txtLocationCommercial.requestFocus();
                } else if (txtLocationCommercial.isFocusOwner()) {
                    txtAreaCommercial.requestFocus();
                } else if (txtAreaCommercial.isFocusOwner()) {
                    checkCommercial.requestFocus();
                } else if (checkCommercial.isFocusOwner()) {
                    if (txtEstValueAgri.isEnabled()) {
                        txtEstValueAgri.requestFocus();
                    } else {
                        checkAgricultural.requestFocus();
                    }
                } else if (txtEstValueAgri.isFocusOwner()) {
                    txtLocationAgri.requestFocus();
                } else if (txtLocationAgri.isFocusOwner()) {
                    txtAreaAgri.requestFocus();
                } else if (txtAreaAgri.isFocusOwner()) {
                    checkAgricultural.requestFocus();
                }
                break;
        }
    }

    /**
     * An empty list clears the form and asks the controller for the total of no rows. A non-empty
     * list fills only the rows it contains and does not clear the others first, so a row missing
     * from the list keeps whatever the form already showed. For two agricultural lands the later
     * one overwrites the first, and land type ids outside 1 to 3 are skipped.
     */
    public void setLandAssets(List<Land> l) {
        if (l.isEmpty()) {
            resetToDefault();
            txtTotalEstValue.setText(NumberUtils.doubleToString(LandAssetController.getInstance().computeTotalEstimatedValue(l)));
        } else {
            for (Land land : l) {
                // land type ids: 1 = agricultural, 2 = commercial, 3 = residential
                switch (land.getLandType().getId()) {
                    case 1:
                        // Ticking the box fires checkAgriculturalItemStateChanged, which enables
                        // the row's fields before they are filled.
                        checkAgricultural.setSelected(true);
                        txtAreaAgri.setText(NumberUtils.doubleToString(land.getArea()));
                        txtLocationAgri.setText(land.getAddress());
                        txtEstValueAgri.setText(NumberUtils.doubleToString(land.getAmount()));
                        break;
                    case 2:
                        checkCommercial.setSelected(true);
                        txtAreaCommercial.setText(NumberUtils.doubleToString(land.getArea()));
                        txtLocationCommercial.setText(land.getAddress());
                        txtEstValueCommercial.setText(NumberUtils.doubleToString(land.getAmount()));
                        break;
                    case 3:
                        checkResidential.setSelected(true);
                        txtAreaResidential.setText(NumberUtils.doubleToString(land.getArea()));
                        txtLocationResidential.setText(land.getAddress());
                        txtEstValueResidential.setText(NumberUtils.doubleToString(land.getAmount()));
                        // A null additional info throws NullPointerException here, as any switch
                        // on a String does. "", a lot without a house, leaves the options clear.
                        // Every other value, "HOUSE" included, falls to default and is shown as an
                        // Others description.
                        switch (land.getAdditionalInfo()) {
                            case "":
                                break;
                            case "CONCRETE":
                                // Ticking House fires its listener, which enables the construction
                                // boxes and sets additionalInfo to "HOUSE".
                                optionHouse.setSelected(true);
                                optionConcrete.setSelected(true);
                                break;
                            case "SEMI CONCRETE":
                                optionHouse.setSelected(true);
                                optionSemiConcrete.setSelected(true);
                                break;
                            case "SHANITY":
                                optionHouse.setSelected(true);
                                optionShanity.setSelected(true);
                                break;
                            default:
                                // Ticking Others fires its listener, which clears the other three
                                // boxes and enables the description field.
                                optionHouse.setSelected(false);
                                optionOthers.setSelected(true);
                                txtOtherDesc.setText(land.getAdditionalInfo());
                                break;
                        }
                        break;

                }

            }
            // The total comes from the whole list, including land types that the switch skipped.
            txtTotalEstValue.setText(NumberUtils.doubleToString(LandAssetController.getInstance().computeTotalEstimatedValue(l)));
        }
    }

    /**
     * For check boxes this changes whether they are enabled; for text fields it changes only
     * whether they are editable and focusable, so a row's own enabled state, set by its check box,
     * is kept. For either value House is cleared and disabled and the construction boxes are
     * disabled, so calling this after setLandAssets drops a loaded House choice. House is enabled
     * again only when the residential box changes state. The construction boxes keep their
     * selection and their focusability.
     */
    public void setFieldsEditable(boolean value) {
        checkAgricultural.setEnabled(value);
        txtAreaAgri.setEditable(value);
        txtLocationAgri.setEditable(value);
        txtEstValueAgri.setEditable(value);

        checkCommercial.setEnabled(value);
        txtAreaCommercial.setEditable(value);
        txtLocationCommercial.setEditable(value);
        txtEstValueCommercial.setEditable(value);

        checkResidential.setEnabled(value);
        txtAreaResidential.setEditable(value);
        txtLocationResidential.setEditable(value);
        txtEstValueResidential.setEditable(value);
        txtOtherDesc.setEditable(value);

        checkAgricultural.setFocusable(value);
        txtAreaAgri.setFocusable(value);
        txtLocationAgri.setFocusable(value);
        txtEstValueAgri.setFocusable(value);

        checkCommercial.setFocusable(value);
        txtAreaCommercial.setFocusable(value);
        txtLocationCommercial.setFocusable(value);
        txtEstValueCommercial.setFocusable(value);

        checkResidential.setFocusable(value);
        txtAreaResidential.setFocusable(value);
        txtLocationResidential.setFocusable(value);
        txtEstValueResidential.setFocusable(value);
        txtOtherDesc.setFocusable(value);

        optionHouse.setSelected(false);
        optionHouse.setEnabled(false);
        enableHouseOptions(false);

        // Focus goes to the first check box only when opening for edit; making the form read-only
        // leaves focus where it is.
        if (value) {
            checkAgricultural.requestFocus();
        }
    }

    /**
     * Clears every text field and box. Clearing a ticked check box fires its listener, so the
     * row's fields and the House, Others and construction controls end up disabled too. The total
     * field, the lands list and additionalInfo are left unchanged.
     */
    public void resetToDefault() {
        checkAgricultural.setSelected(false);
        txtAreaAgri.setText("");
        txtLocationAgri.setText("");
        txtEstValueAgri.setText("");

        checkCommercial.setSelected(false);
        txtAreaCommercial.setText("");
        txtLocationCommercial.setText("");
        txtEstValueCommercial.setText("");

        checkResidential.setSelected(false);
        txtAreaResidential.setText("");
        txtLocationResidential.setText("");
        txtEstValueResidential.setText("");
        txtOtherDesc.setText("");

        optionConcrete.setSelected(false);
        optionSemiConcrete.setSelected(false);
        optionShanity.setSelected(false);
        optionOthers.setSelected(false);
        optionHouse.setSelected(false);
    }

    /**
     * @return 1 if validation failed, 2 if saved, 3 if nothing was saved
     */
    public int saveLandAssets() {
        // createNew parses the area and value text before validation runs, so area text that does
        // not parse throws NumberFormatException here rather than giving return code 1.
        List<Land> l = createNew(new ArrayList<Land>());

        if (!validLandAsset(l)) {
            return 1;
        }

        // The controller returns the rows it saved; that list, not the one built from the form,
        // becomes lands and is shown.
        l = LandAssetController.getInstance().createNew(l, headerPanel.getFormNo());

        setLands(l);

        // Code 3 means the controller returned no rows even though validation passed.
        return (!l.isEmpty() ? 2 : 3);
    }

    /**
     * @return 1 if validation failed, 2 if updated, 3 if nothing was updated
     */
    public int updateLandAssets() {
        // The rows are new Land objects built from the form, not the ones held in lands; the fresh
        // list makes createNew take its building branch.
        List<Land> l = createNew(new ArrayList<Land>());

        if (!validLandAsset(l)) {
            return 1;
        }

        // Same flow as saveLandAssets except that the controller's update is called instead of
        // createNew.
        l = LandAssetController.getInstance().update(l, headerPanel.getFormNo());

        setLands(l);
        return !l.isEmpty() ? 2 : 3;
    }

    /**
     * Builds Land rows from the form. Both callers pass a fresh empty list, so the first branch
     * runs. It makes a row for each land type whose check box is selected and whose area text is
     * non-empty. A non-empty list is updated in place instead, and a row whose check box is cleared
     * is zeroed rather than removed.
     */
    private List<Land> createNew(List<Land> lands) {
        // The branch is chosen only by whether the list passed in is empty; an empty list makes a
        // new result list and ignores the argument.
        if (lands.isEmpty()) {
            List<Land> results = new ArrayList<Land>();
            // A ticked row with empty area text is left out here, and validLandAsset then reports
            // the missing area because it checks every ticked row.
            if (checkAgricultural.isSelected() && !txtAreaAgri.getText().equals("")) {
                Land agriLand = new Land();
                // Commas are stripped before parsing, so "1,250.5" becomes 1250.5; text that still
                // does not parse throws NumberFormatException.
                agriLand.setArea(new BigDecimal(UIValidator.MoneyCommaRemover(txtAreaAgri.getText())).doubleValue());
                agriLand.setAddress(txtLocationAgri.getText());
                // An empty value is stored as 0 rather than rejected; validLandAsset runs later
                // and is where a missing value is reported.
                if (txtEstValueAgri.getText().equals("")) {
                    agriLand.setAmount(0d);
                } else {
                    agriLand.setAmount(new BigDecimal(UIValidator.MoneyCommaRemover(txtEstValueAgri.getText())).doubleValue());
                }
                // Agricultural and commercial rows always carry "" as additional info, which
                // setLandAssets does not read for those types.
                agriLand.setAdditionalInfo("");
                // Land type ids 1, 2 and 3 here match the cases that setLandAssets and the update
                // branch switch on.
                agriLand.setLandType(LandAssetController.getInstance().findLandTypeByID(1));
                results.add(agriLand);
            }

            if (checkCommercial.isSelected() && !txtAreaCommercial.getText().equals("")) {
                Land commLand = new Land();
                commLand.setArea(new BigDecimal(UIValidator.MoneyCommaRemover(txtAreaCommercial.getText())).doubleValue());
                commLand.setAddress(txtLocationCommercial.getText());
                if (txtEstValueCommercial.getText().equals("")) {
                    commLand.setAmount(0d);
                } else {
                    commLand.setAmount(new BigDecimal(UIValidator.MoneyCommaRemover(txtEstValueCommercial.getText())).doubleValue());
                }
                commLand.setAdditionalInfo("");
                commLand.setLandType(LandAssetController.getInstance().findLandTypeByID(2));
                results.add(commLand);
            }

            if (checkResidential.isSelected() && !txtAreaResidential.getText().equals("")) {
                Land resLand = new Land();
                resLand.setArea(new BigDecimal(UIValidator.MoneyCommaRemover(txtAreaResidential.getText())).doubleValue());
                resLand.setAddress(txtLocationResidential.getText());
                if (txtEstValueResidential.getText().equals("")) {
                    resLand.setAmount(0d);
                } else {
                    resLand.setAmount(new BigDecimal(UIValidator.MoneyCommaRemover(txtEstValueResidential.getText())).doubleValue());
                }
                // These checks run one after another, so the later ones overwrite the earlier:
                // House with Concrete stores "CONCRETE", and House alone stores "HOUSE". The
                // construction boxes are read even when House is cleared, because clearing House
                // does not untick them.
                if (optionHouse.isSelected()) {
                    resLand.setAdditionalInfo("HOUSE");
                }
                if (optionConcrete.isSelected()) {
                    resLand.setAdditionalInfo("CONCRETE");
                }
                if (optionSemiConcrete.isSelected()) {
                    resLand.setAdditionalInfo("SEMI CONCRETE");
                }
                if (optionShanity.isSelected()) {
                    resLand.setAdditionalInfo("SHANITY");
                }
                if (optionOthers.isSelected()) {
                    // The description is stored as typed, without the UIValidator.validate pass
                    // that txtOtherDescFocusLost applies.
                    resLand.setAdditionalInfo(txtOtherDesc.getText());
                }
                resLand.setLandType(LandAssetController.getInstance().findLandTypeByID(3));
                results.add(resLand);
            }
            return results;
        } else {
            // Updates the given rows in place and returns that same list; no row is added for a
            // type the list lacks.
            for (Land land : lands) {
                switch (land.getLandType().getId()) {
                    case 1:
                        if (checkAgricultural.isSelected()) {
                            land.setArea(new BigDecimal(UIValidator.MoneyCommaRemover(txtAreaAgri.getText())).doubleValue());
                            land.setAddress(txtLocationAgri.getText());
                            if (txtEstValueAgri.getText().equals("")) {
                                land.setAmount(0d);
                            } else {
                                land.setAmount(new BigDecimal(UIValidator.MoneyCommaRemover(txtEstValueAgri.getText())).doubleValue());
                            }
                        } else {
                            // An unticked row is zeroed and kept, so the list keeps its size and
                            // the caller still holds a Land object for each type it passed in.
                            land.setArea(0d);
                            land.setAddress("");
                            land.setAmount(0d);
                        }
                        break;
                    case 2:
                        if (checkCommercial.isSelected()) {
                            land.setArea(new BigDecimal(UIValidator.MoneyCommaRemover(txtAreaCommercial.getText())).doubleValue());
                            land.setAddress(txtLocationCommercial.getText());
                            if (txtEstValueCommercial.getText().equals("")) {
                                land.setAmount(0d);
                            } else {
                                land.setAmount(new BigDecimal(UIValidator.MoneyCommaRemover(txtEstValueCommercial.getText())).doubleValue());
                            }
                        } else {
                            land.setArea(0d);
                            land.setAddress("");
                            land.setAmount(0d);
                        }
                        break;
                    case 3:
                        if (checkResidential.isSelected()) {
                            land.setArea(new BigDecimal(UIValidator.MoneyCommaRemover(txtAreaResidential.getText())).doubleValue());
                            land.setAddress(txtLocationResidential.getText());
                            // Unlike the building branch, this branch does not guard against empty
                            // area text, which the BigDecimal constructor rejects with
                            // NumberFormatException.
                            if (optionHouse.isSelected()) {
                                land.setAdditionalInfo("HOUSE");
                            }
                            if (optionConcrete.isSelected()) {
                                land.setAdditionalInfo("CONCRETE");
                            }
                            if (optionSemiConcrete.isSelected()) {
                                land.setAdditionalInfo("SEMI CONCRETE");
                            }
                            if (optionShanity.isSelected()) {
                                land.setAdditionalInfo("SHANITY");
                            }
                            if (optionOthers.isSelected()) {
                                land.setAdditionalInfo(txtOtherDesc.getText());
                            }
                            if (txtEstValueResidential.getText().equals("")) {
                                land.setAmount(0d);
                            } else {
                                land.setAmount(new BigDecimal(UIValidator.MoneyCommaRemover(txtEstValueResidential.getText())).doubleValue());
                            }
                        } else {
                            land.setArea(0d);
                            land.setAddress("");
                            land.setAdditionalInfo("");
                            land.setAmount(0d);
                        }
                        break;
                }
            }
        }
        return lands;
    }

    /**
     * Checks run in screen order and stop at the first failure, so only one message is shown at a
     * time. An empty list means no selected row has an area, because createNew builds rows only for
     * those.
     */
    private boolean validLandAsset(List<Land> lands) {
        // Worked case: agricultural ticked with no area, commercial ticked and filled. The list
        // holds only the commercial row, so it is not empty, yet the agricultural check below
        // still fails and shows its area message.
        if (!lands.isEmpty()) {
            if (checkAgricultural.isSelected()) {
                if (!UIValidator.validate(txtAreaAgri, "Area for your Agricultural land is required.")) {
                    return false;
                }
                if (!UIValidator.validate(txtLocationAgri, "Location for your Agricultural land is required.")) {
                    return false;
                }
                if (!UIValidator.validate(txtEstValueAgri, "Estimated value for your Agricultural land is required.")) {
                    return false;
                }
            }

            if (checkCommercial.isSelected()) {
                if (!UIValidator.validate(txtAreaCommercial, "Area for your Commercial land is required.")) {
                    return false;
                }
                if (!UIValidator.validate(txtLocationCommercial, "Location for your Commercial land is required.")) {
                    return false;
                }
                if (!UIValidator.validate(txtEstValueCommercial, "Estimated value for your Commercial land is required.")) {
                    return false;
                }
            }

            // No residential area check is needed here: a residential row exists in the list only
            // when its area text was non-empty.
            if (checkResidential.isSelected()) {
                if (!UIValidator.validate(txtLocationResidential, "Location for your Residential land is required.")) {
                    return false;
                }
                // House ticked needs one construction kind; the check runs before the residential
                // value check, so that message comes first.
                if (optionHouse.isSelected() && !optionConcrete.isSelected() && !optionSemiConcrete.isSelected() && !optionShanity.isSelected() && !optionOthers.isSelected()) {
                    JOptionPane.showMessageDialog(null, "House options is requried.", "SYSTEM MESSAGE", JOptionPane.ERROR_MESSAGE);
                    // Concrete is pre-ticked and focused so the user sees where the choice goes;
                    // the method still returns false, so saving has to be run again.
                    optionConcrete.setSelected(true);
                    optionConcrete.requestFocus();
                    return false;
                }
                if (!UIValidator.validate(txtEstValueResidential, "Estimated value for your Residential land is required.")) {
                    return false;
                }
            }

        } else {
            // Reached when no selected row has an area.
            JOptionPane.showMessageDialog(null, "Fill in required fields.", "SYSTEM MESSAGE", JOptionPane.ERROR_MESSAGE);
            return false;
        }

        return true;
    }

    /**
     * Changes only whether the four construction boxes are enabled; their selection and the
     * description field are left alone.
     */
    private void enableHouseOptions(boolean value) {
        optionConcrete.setEnabled(value);
        optionSemiConcrete.setEnabled(value);
        optionShanity.setEnabled(value);
        optionOthers.setEnabled(value);
    }

    // Variables declaration - do not modify
    private JCheckBox checkAgricultural;
    private JCheckBox checkCommercial;
    private JCheckBox checkResidential;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JCheckBox optionConcrete;
    private JRadioButton optionHouse;
    private JCheckBox optionOthers;
    /**
     * Created in initComponents, but none of this panel's buttons is added to it, so exclusion
     * among the construction boxes comes from their listeners alone.
     */
    private ButtonGroup optionResidentialGroup;
    private JCheckBox optionSemiConcrete;
    private JCheckBox optionShanity;
    private JTextField txtAreaAgri;
    private JTextField txtAreaCommercial;
    private JTextField txtAreaResidential;
    private JTextField txtEstValueAgri;
    private JTextField txtEstValueCommercial;
    private JTextField txtEstValueResidential;
    private JTextField txtLocationAgri;
    private JTextField txtLocationCommercial;
    private JTextField txtLocationResidential;
    private JTextField txtOtherDesc;
    /**
     * Read-only display of the total set by setLandAssets.
     */
    private JTextField txtTotalEstValue;
    // End of variables declaration
}
