package com.vg.scfc.financing.cis.ent;

/**
 * A person on a form, found by form number and person type ("CM2" is the co-maker 2).
 */
public class PersonalInfo {

    /**
     * Only the name is read from the personal_info row.
     */
    private String name;

    public PersonalInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
