/*
 * Carries six optional settings parsed from JSON: a DealMode value, four further deal-mode values
 * and an estimate range percentage. The getters and setters only pass through the boxed fields, so
 * any setting missing from the JSON stays null and callers must check for null before unboxing.
 */
package com.elvivan.clientapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DealConfigInfo {
    /**
     * Keys come from SerializedName, so PTaxiDealMode maps to the field pTaxiDealMode, and the
     * getter capitalises that first letter again as getPTaxiDealMode.
     */
    @Expose
    @SerializedName("DealMode")
    private Integer dealMode;
    @Expose
    @SerializedName("PTaxiDealMode")
    private Integer pTaxiDealMode;
    @Expose
    @SerializedName("DTaxiDealMode")
    private Integer dTaxiDealMode;
    @Expose
    @SerializedName("PVCarDealMode")
    private Integer pVCarDealMode;
    @Expose
    @SerializedName("DVCarDealMode")
    private Integer dVCarDealMode;
    /**
     * This is a Double rather than an Integer, so a fractional value such as 12.5 survives parsing
     * unchanged.
     */
    @Expose
    @SerializedName("EstimateRangePercent")
    private Double estimateRangePercent;

    public Integer getDTaxiDealMode() {
        return dTaxiDealMode;
    }

    public Integer getDVCarDealMode() {
        return dVCarDealMode;
    }

    public Integer getDealMode() {
        return dealMode;
    }

    public Double getEstimateRangePercent() {
        return estimateRangePercent;
    }

    public Integer getPTaxiDealMode() {
        return pTaxiDealMode;
    }

    public Integer getPVCarDealMode() {
        return pVCarDealMode;
    }

    public void setDTaxiDealMode(Integer dTaxiDealMode) {
        this.dTaxiDealMode = dTaxiDealMode;
    }

    public void setDVCarDealMode(Integer dVCarDealMode) {
        this.dVCarDealMode = dVCarDealMode;
    }

    public void setDealMode(Integer dealMode) {
        this.dealMode = dealMode;
    }

    public void setEstimateRangePercent(Double estimateRangePercent) {
        this.estimateRangePercent = estimateRangePercent;
    }

    public void setPTaxiDealMode(Integer pTaxiDealMode) {
        this.pTaxiDealMode = pTaxiDealMode;
    }

    public void setPVCarDealMode(Integer pVCarDealMode) {
        this.pVCarDealMode = pVCarDealMode;
    }
}
