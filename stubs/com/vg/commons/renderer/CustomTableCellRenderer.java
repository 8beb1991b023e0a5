/*
 * Stand-in for the maker's commons library, which can't be had: a small replacement written from
 * its callers.
 */
package com.vg.commons.renderer;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a Date cell in the given format; any other value as the default renderer does.
 */
public class CustomTableCellRenderer extends DefaultTableCellRenderer {

    private final SimpleDateFormat format;

    public CustomTableCellRenderer(SimpleDateFormat format) {
        this.format = format;
    }

    @Override
    protected void setValue(Object value) {
        if (value instanceof Date) {
            setText(format.format((Date) value));
        } else {
            super.setValue(value);
        }
    }
}
