/*
 * Looks up a person's name on a form by form number and person type through UISetting's shared
 * connection.
 */
package com.vg.scfc.financing.cis.ui.controller;

import com.vg.scfc.financing.cis.ent.PersonalInfo;
import com.vg.scfc.financing.cis.ui.settings.UISetting;
import com.vg.scfc.financing.cis.ui.validator.UIValidator;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class PersonalInfoController {

    /**
     * One shared instance; nothing is kept between calls.
     */
    private static final PersonalInfoController instance = new PersonalInfoController();

    public static PersonalInfoController getInstance() {
        return instance;
    }

    /**
     * The person of that type on the form, or null.
     */
    public PersonalInfo findByFormNoAndPersonType(String formNo, String personType) {
        try (PreparedStatement ps = UISetting.prepare("SELECT name FROM personal_info WHERE form_no = ? AND person_type = ?", formNo, personType);
                ResultSet rs = ps.executeQuery()) {
            // Only the first matching row is read, so if the form had several persons of that
            // type, which one comes back rests on the database's row order.
            return rs.next() ? new PersonalInfo(rs.getString(1)) : null;
        } catch (SQLException e) {
            UIValidator.log(e, PersonalInfoController.class);
            // A failed query is logged and reads the same as no person found.
            return null;
        }
    }
}
