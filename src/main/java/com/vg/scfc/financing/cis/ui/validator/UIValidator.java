package com.vg.scfc.financing.cis.ui.validator;

import java.math.BigDecimal;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Logging, plus reads of the text fields the panels use.
 */
public class UIValidator {

    public static void log(Exception e, Class<?> source) {
        // Logged at SEVERE under the source class's name, with no message.
        Logger.getLogger(source.getName()).log(Level.SEVERE, null, e);
    }

    public static String MoneyCommaRemover(String text) {
        // Removes every comma: "1,250.50" gives "1250.50".
        return text.replace(",", "");
    }

    /**
     * False when the field is blank, after showing the message and putting focus on the field.
     */
    public static boolean validate(JTextField field, String message) {
        if (field.getText().trim().isEmpty()) {
            JOptionPane.showMessageDialog(null, message, "SYSTEM MESSAGE", JOptionPane.ERROR_MESSAGE);
            field.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * The field's text trimmed and in upper case.
     */
    public static String validate(JTextField field) {
        return field.getText().trim().toUpperCase();
    }

    /**
     * The field's text without commas when it reads as a number, else "0".
     */
    public static String isNumeric(JTextField field) {
        String text = MoneyCommaRemover(field.getText()).trim();
        try {
            // The text is parsed only to check it and is returned as it stands. For example, "
            // 1,000 " gives "1000", while blank or "abc" gives "0".
            new BigDecimal(text);
            return text;
        } catch (NumberFormatException e) {
            return "0";
        }
    }
}
