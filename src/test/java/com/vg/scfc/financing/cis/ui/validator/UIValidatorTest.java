package com.vg.scfc.financing.cis.ui.validator;

import static org.junit.Assert.assertEquals;

import javax.swing.JTextField;

import org.junit.Test;

public class UIValidatorTest {

    /**
     * LandPanel's focus-lost handlers parse what isNumeric gives, so it must always be a number.
     */
    @Test
    public void isNumericGivesTheNumberWithoutCommasOrZero() {
        assertEquals("1250.5", UIValidator.isNumeric(new JTextField("1,250.5")));
        // Text that is not a number, or is empty, gives "0" rather than null.
        assertEquals("0", UIValidator.isNumeric(new JTextField("12a")));
        assertEquals("0", UIValidator.isNumeric(new JTextField("")));
    }
}
