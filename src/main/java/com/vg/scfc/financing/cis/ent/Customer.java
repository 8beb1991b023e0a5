package com.vg.scfc.financing.cis.ent;

/**
 * A customer, an individual or an institution, listed by the search panels.
 */
public class Customer {

    /**
     * Values are kept as read from the customer row's first two columns; nothing checks them.
     */
    private String clientNo;
    private String name;

    public Customer(String clientNo, String name) {
        this.clientNo = clientNo;
        this.name = name;
    }

    public String getClientNo() {
        return clientNo;
    }

    public String getName() {
        return name;
    }
}
