/*
 * Holds a taxi's identity and state for Gson and computes a fare from distance. calcFee is static
 * and needs no instance. It builds a TaxiPrice for the given type id and adds charges band by
 * band: an opening fee covers distances up to kmOpen, then a rate per kmUnit1 applies up to km2, a
 * rate per kmUnit2 up to km3, and a rate per kmUnit3 beyond km3.
 */
package com.elvivan.clientapp.utils;

import com.google.gson.annotations.Expose;

public class Taxi {

    @Expose
    private Object active;
    @Expose
    private Integer status;
    @Expose
    private Integer groupId;
    @Expose
    private Integer taxiModelId;
    @Expose
    private Integer id;
    @Expose
    private String taxiNo;
    @Expose
    private String plate;
    @Expose
    private Integer taxiTypeId;

    /**
     * Sets only the four identity fields; active, status, groupId and taxiModelId stay null until
     * set directly or filled by Gson.
     */
    public Taxi(Integer taxiId, String taxiNo, String plate, Integer taxiTypeId) {
        this.id = taxiId;
        this.taxiNo = taxiNo;
        this.plate = plate;
        this.taxiTypeId = taxiTypeId;
    }

    public static double calcFee(double distance, int taxiTypeId) {
        TaxiPrice taxiPrice = new TaxiPrice(taxiTypeId);

        // Each band's charge is cast to long on its own, so fractions are dropped per band before
        // summing, and the returned double is always a whole number.
        long fee = taxiPrice.feeOpen;
        double openKm = taxiPrice.kmOpen;
        // Example with kmOpen 2, km2 10, km3 30, every kmUnit 1 and distance 12: fee is feeOpen +
        // 8*feeUnit1 + 2*feeUnit2. Any distance up to 2 pays just feeOpen.
        if (distance > openKm) {
            double km2 = taxiPrice.km2;
            // Entering this branch charges the full second band. A distance exactly equal to km2
            // or km3 is billed in the lower band's branch, which gives the same total.
            if (distance > km2) {
                // Tính giá cho phần km thứ 2
                fee += (long) (((km2 - openKm) / taxiPrice.kmUnit1) * taxiPrice.feeUnit1);

                double km3 = taxiPrice.km3;
                if (distance > km3) {
                    // Tính giá cho phần km thứ 3
                    fee += (long) (((km3 - km2) / taxiPrice.kmUnit2) * taxiPrice.feeUnit2);
                    // Tính giá cho phần km vượt quá km thứ 3
                    fee += (long) (((distance - km3) / taxiPrice.kmUnit3) * taxiPrice.feeUnit3);
                } else {
                    // Tính giá cho phần km vượt quá km thứ 2
                    fee += (long) (((distance - km2) / taxiPrice.kmUnit2) * taxiPrice.feeUnit2);
                }
            } else {
                // Tính giá cho km ngoài giá mở cửa
                fee += (long) (((distance - openKm) / taxiPrice.kmUnit1) * taxiPrice.feeUnit1);
            }
        }

        return fee;
    }

    public Object getActive() {
        return active;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public Integer getId() {
        return id;
    }

    public String getPlate() {
        return plate;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getTaxiModelId() {
        return taxiModelId;
    }

    public String getTaxiNo() {
        return taxiNo;
    }

    public Integer getTaxiTypeId() {
        return taxiTypeId;
    }

    public void setActive(Object active) {
        this.active = active;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTaxiModelId(Integer taxiModelId) {
        this.taxiModelId = taxiModelId;
    }

    public void setTaxiNo(String taxiNo) {
        this.taxiNo = taxiNo;
    }

    public void setTaxiTypeId(Integer taxiTypeId) {
        this.taxiTypeId = taxiTypeId;
    }
}
