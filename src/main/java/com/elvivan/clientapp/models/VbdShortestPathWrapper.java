/*
 * Gson-mapped route reply holding a nested response, a signatures string, an estimated distance,
 * pick-up and arrival coordinates, and a list of estimated prices per cab type and deal flag.
 * Price lookups turn that list into transient Hashtable caches on first use and read only the
 * caches after that. The two lookups keep separate caches with different keys, so each is built
 * the first time its own method runs.
 */
package com.elvivan.clientapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;

public class VbdShortestPathWrapper {

    @SerializedName("vbdresponse")
    @Expose
    private FSPv2Response vbdresponse;
    @SerializedName("signatures")
    @Expose
    private String signatures;
    @SerializedName("estimateddistance")
    @Expose
    private Double estimateddistance;
    @SerializedName("pickinggpslong")
    @Expose
    private Double pickinggpslong;
    @SerializedName("pickinggpslat")
    @Expose
    private Double pickinggpslat;
    @SerializedName("arrivinggpslong")
    @Expose
    private Double arrivinggpslong;
    @SerializedName("arrivinggpslat")
    @Expose
    private Double arrivinggpslat;

    @SerializedName("estimatedprice")
    @Expose
    private List<EstimatedPrice> estimatedprice = null;

    /**
     * Cache keyed by getPriceKey(cabtype, isDeal); transient, so Gson neither reads nor writes it.
     */
    private transient Dictionary<Integer, Double> prices = null;
    /** The same by bare cab type, for getPriceByTaxiType. */
    private transient Dictionary<Integer, Double> pricesByType = null;

    public Double getArrivinggpslat() {
        return arrivinggpslat;
    }

    public Double getArrivinggpslong() {
        return arrivinggpslong;
    }

    public Double getEstimateddistance() {
        return estimateddistance;
    }

    public List<EstimatedPrice> getEstimatedprice() {
        return estimatedprice;
    }

    /**
     * Linear scan that returns the first entry matching both cab type and deal flag, or null when
     * none does; it needs estimatedprice to be non-null.
     */
    public EstimatedPrice getEstimatedPriceByTaxiType(int type, int isdeal){
        for (EstimatedPrice estimatedPrice : estimatedprice) {
            if (type == estimatedPrice.cabtype && isdeal == estimatedPrice.isDeal) {
                return estimatedPrice;
            }
        }
        return null;
    }

    public double getDisplayPriceByTaxiType(int type, int isdeal) {
        // Built once from the list; an entry with the same type and deal flag as an earlier one
        // overwrites it, so the last one in the list wins.
        if (prices == null) {
            prices = new Hashtable<>();
            for (EstimatedPrice estimatedPrice : estimatedprice) {
                prices.put(getPriceKey(estimatedPrice.cabtype, estimatedPrice.isDeal), estimatedPrice.estimatedprice);
            }
        }
        Double price = 0.0;
        // Type 2 prefers the entry for 32 with the same deal flag and returns it even when it is
        // zero; example: type 2, isdeal 1 looks up key 1032.
        if (type == 2 && (price = prices.get(getPriceKey(32, isdeal))) != null) {
            return price;
        }
        // Type 3 likewise prefers the entry for 33.
        if (type == 3 && (price = prices.get(getPriceKey(33, isdeal))) != null) {
            return price;
        }
        // Direct lookup; a missing or zero price falls back to 31 only for type 1, and any other
        // type then gets 0. Example: type 1, isdeal 0 priced 0.0 while key 31 holds 50000 returns
        // 50000.
        price = prices.get(getPriceKey(type, isdeal));
        if (price != null && price != 0) {
            return price.doubleValue();
        } else if (type == 1 && (price = prices.get(getPriceKey(31, isdeal))) != null) {
            return price.doubleValue();
        } else {
            return 0;
        }
    }

    /**
     * Types below 10 are shifted by 30 first, so the fallback branches for 1, 2 and 3 can never
     * run. Its cache is keyed by bare cab type, apart from getDisplayPriceByTaxiType's.
     */
    public double getPriceByTaxiType(int type) {
        if (type < 10) {
            type += 30;
        }
        if (pricesByType == null) {
            pricesByType = new Hashtable<>();
            for (EstimatedPrice estimatedPrice : estimatedprice) {
                // The deal flag is ignored here, so when several entries share a cab type the last
                // one in the list wins.
                pricesByType.put(estimatedPrice.cabtype, estimatedPrice.estimatedprice);
            }
        }
        // Example: type 2 was shifted to 32, so the price stored for cab type 32 is returned, or 0
        // when there is none.
        Double price = pricesByType.get(type);
        if (price == null) {
            if (type == 1 && (price = pricesByType.get(31)) != null) {
                return price.doubleValue();
            } else if (type == 2 && (price = pricesByType.get(32)) != null) {
                return price.doubleValue();
            } else if (type == 3 && (price = pricesByType.get(33)) != null) {
                return price.doubleValue();
            } else {
                return 0;
            }
        } else {
            return price.doubleValue();
        }
    }

    public String getSignatures() {
        return signatures;
    }

    public Double getPickinggpslat() {
        return pickinggpslat;
    }

    public Double getPickinggpslong() {
        return pickinggpslong;
    }

    public FSPv2Response getVbdresponse() {
        return vbdresponse;
    }

    public void setArrivinggpslat(Double arrivinggpslat) {
        this.arrivinggpslat = arrivinggpslat;
    }

    public void setArrivinggpslong(Double arrivinggpslong) {
        this.arrivinggpslong = arrivinggpslong;
    }

    public void setEstimateddistance(Double estimateddistance) {
        this.estimateddistance = estimateddistance;
    }

    /**
     * Replacing the list does not reset prices or pricesByType, so once a lookup has built a cache
     * it keeps returning the old list's prices.
     */
    public void setEstimatedprice(List<EstimatedPrice> estimatedprice) {
        this.estimatedprice = estimatedprice;
    }

    public void setPickinggpslat(Double pickinggpslat) {
        this.pickinggpslat = pickinggpslat;
    }

    public void setPickinggpslong(Double pickinggpslong) {
        this.pickinggpslong = pickinggpslong;
    }

    public void setSignatures(String signatures) {
        this.signatures = signatures;
    }

    public void setVbdresponse(FSPv2Response vbdresponse) {
        this.vbdresponse = vbdresponse;
    }

    /**
     * Packs the deal flag above the type: type 32 with isDeal 1 gives 1032 and with isDeal 0 gives
     * 32; keys stay distinct while types are between 0 and 999.
     */
    private int getPriceKey(int type, int isDeal) {
        return isDeal * 1000 + type;
    }
}
