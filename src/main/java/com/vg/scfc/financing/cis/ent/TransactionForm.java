/*
 * Holds a form's number and application date as SearchController reads them, sorted newest date
 * first, then by number.
 */
package com.vg.scfc.financing.cis.ent;

import java.util.Date;

/**
 * A credit application of a customer.
 */
public class TransactionForm {

    private String txFormNo;
    private Date txApplicationDate;

    public TransactionForm(String txFormNo, Date txApplicationDate) {
        this.txFormNo = txFormNo;
        this.txApplicationDate = txApplicationDate;
    }

    public String getTxFormNo() {
        return txFormNo;
    }

    public Date getTxApplicationDate() {
        return txApplicationDate;
    }
}
