/*
 * Wraps a land type's id, the only value stored for it.
 */
package com.vg.scfc.financing.cis.ent;

/**
 * 1 agricultural, 2 commercial, 3 residential.
 */
public class LandType {

    private int id;

    public LandType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
