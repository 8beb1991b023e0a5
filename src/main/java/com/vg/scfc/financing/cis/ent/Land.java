/*
 * Holds one land asset's values in plain fields set through setters; LandAssetController binds
 * each field to a land_asset column and sums the amounts.
 */
package com.vg.scfc.financing.cis.ent;

/**
 * A land asset of a form. Additional info is never null: LandPanel switches on it.
 */
public class Land {

    private double area;
    private String address;
    private double amount;
    /**
     * Starts empty, so a Land whose info is never set is still saved and read with a non-null
     * value.
     */
    private String additionalInfo = "";
    /**
     * Only the type's id is stored and read back.
     */
    private LandType landType;

    public double getArea() {
        return area;
    }

    public void setArea(double area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public LandType getLandType() {
        return landType;
    }

    public void setLandType(LandType landType) {
        this.landType = landType;
    }
}
