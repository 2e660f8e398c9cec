/*
 * Gson model of one price-table row. Each field is bound to a capitalized JSON key through its
 * SerializedName annotation and is exposed through plain getters and setters.
 */
package com.elvivan.clientapp.utils;

import com.google.gson.annotations.SerializedName;

public class PriceTableItem {
    @SerializedName("Content")
    private String content;
    @SerializedName("Code")
    private String code;
    /**
     * Read from the JSON key IsValid and exposed through isValid rather than a get-style name.
     */
    @SerializedName("IsValid")
    private boolean valid;
    @SerializedName("Id")
    private int id;
    /**
     * Held as a double, so fractional values in the JSON are kept.
     */
    @SerializedName("Quantity")
    private double quantity;
    @SerializedName("Unit")
    private String unit;
    /**
     * When these numeric keys are missing from the JSON, they keep Java defaults: 0 here and for
     * id, and false for valid.
     */
    @SerializedName("TaxiModelId")
    private int taxiModelId;

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public double getQuantity() {
        return quantity;
    }

    public int getTaxiModelId() {
        return taxiModelId;
    }

    public String getUnit() {
        return unit;
    }

    public boolean isValid() {
        return valid;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setTaxiModelId(int taxiModelId) {
        this.taxiModelId = taxiModelId;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
