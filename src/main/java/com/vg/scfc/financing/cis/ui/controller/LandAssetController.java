/*
 * Reads and writes a form's land_asset rows through UISetting's shared connection, and sums their
 * amounts. createNew inserts one row per Land in list order; update deletes all the form's rows
 * first and then calls createNew. Each database method catches SQLException, logs it through
 * UIValidator and returns null or a list instead of throwing.
 */
package com.vg.scfc.financing.cis.ui.controller;

import com.vg.scfc.financing.cis.ent.Land;
import com.vg.scfc.financing.cis.ent.LandType;
import com.vg.scfc.financing.cis.ui.settings.UISetting;
import com.vg.scfc.financing.cis.ui.validator.UIValidator;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The land assets of a form. A failed save is logged and gives an empty list, which LandPanel
 * reports as nothing saved.
 */
public class LandAssetController {

    /**
     * One shared instance, created eagerly; the class keeps no state of its own between calls.
     */
    private static final LandAssetController instance = new LandAssetController();

    public static LandAssetController getInstance() {
        return instance;
    }

    public LandType findLandTypeByID(int id) {
        // Gives a LandType only when a land_type row has that id, otherwise null.
        try (PreparedStatement ps = UISetting.prepare("SELECT id FROM land_type WHERE id = ?", id); ResultSet rs = ps.executeQuery()) {
            return rs.next() ? new LandType(rs.getInt(1)) : null;
        } catch (SQLException e) {
            UIValidator.log(e, LandAssetController.class);
            return null;
        }
    }

    /**
     * Saves the rows under the form and returns them.
     */
    public List<Land> createNew(List<Land> lands, String formNo) {
        try {
            for (Land land : lands) {
                // Each insert has its own statement, closed before the next; values are bound in
                // the column list's order, the type given by its id.
                try (PreparedStatement ps = UISetting.prepare("INSERT INTO land_asset (form_no, land_type_id, area, address, amount, additional_info)"
                        + " VALUES (?, ?, ?, ?, ?, ?)", formNo, land.getLandType().getId(), land.getArea(), land.getAddress(), land.getAmount(), land.getAdditionalInfo())) {
                    ps.executeUpdate();
                }
            }
            // Returns the list passed in, not rows read back from the database.
            return lands;
        } catch (SQLException e) {
            UIValidator.log(e, LandAssetController.class);
            return new ArrayList<Land>();
        }
    }

    /**
     * Replaces all of the form's rows with these and returns them.
     */
    public List<Land> update(List<Land> lands, String formNo) {
        // If the delete fails, the old rows stay and nothing is inserted.
        try (PreparedStatement ps = UISetting.prepare("DELETE FROM land_asset WHERE form_no = ?", formNo)) {
            ps.executeUpdate();
        } catch (SQLException e) {
            UIValidator.log(e, LandAssetController.class);
            return new ArrayList<Land>();
        }
        return createNew(lands, formNo);
    }

    public List<Land> findByFormNo(String formNo) {
        List<Land> lands = new ArrayList<Land>();
        try (PreparedStatement ps = UISetting.prepare("SELECT land_type_id, area, address, amount, additional_info FROM land_asset"
                + " WHERE form_no = ? ORDER BY id", formNo); ResultSet rs = ps.executeQuery()) {
            while (rs.next()) {
                Land land = new Land();
                // Only the type's id is stored, so the LandType is rebuilt from it without a query
                // to land_type.
                land.setLandType(new LandType(rs.getInt(1)));
                land.setArea(rs.getDouble(2));
                land.setAddress(rs.getString(3));
                land.setAmount(rs.getDouble(4));
                land.setAdditionalInfo(rs.getString(5));
                lands.add(land);
            }
        } catch (SQLException e) {
            // On failure the rows read so far are returned.
            UIValidator.log(e, LandAssetController.class);
        }
        return lands;
    }

    /**
     * Sums the amounts only; an empty list gives 0, and amounts 100 and 250.5 give 350.5.
     */
    public double computeTotalEstimatedValue(List<Land> lands) {
        double total = 0;
        for (Land land : lands) {
            total += land.getAmount();
        }
        return total;
    }
}
