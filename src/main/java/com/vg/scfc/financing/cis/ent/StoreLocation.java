package com.vg.scfc.financing.cis.ent;

/**
 * This store; its customers' client numbers start with its financing start code.
 */
public class StoreLocation {

    /**
     * Read from the cis.store.code setting by UISetting.getStoreLocation.
     */
    private String finStartCode;

    public StoreLocation(String finStartCode) {
        this.finStartCode = finStartCode;
    }

    public String getFinStartCode() {
        return finStartCode;
    }
}
