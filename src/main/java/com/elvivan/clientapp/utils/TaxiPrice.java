/*
 * Holds one set of taxi fare parameters as public fields: an opening block (kmOpen, feeOpen,
 * timeUnitOpen, feeTimeOpen), then three tiers with matching km, fee and time fields, plus
 * soXungKm. One constructor fills the fields from a PriceTable by matching each valid item's code
 * against the string constants. The other fills them from fixed values chosen by a numeric taxi
 * type. Neither constructor does more than assign fields, and no method here computes a fare from
 * them.
 */
package com.elvivan.clientapp.utils;

public class TaxiPrice {
    /**
     * Each constant is compared with PriceTableItem.getCode() in the PriceTable constructor to
     * decide which field receives that item's quantity.
     */
    public static final String KM_OPEN = "SoMetMoCua"; // so mét mở cửa
    public static final String FEE_OPEN = "GiaMoCua"; // giá mở cửa
    public static final String TIME_UNIT_OPEN = "DVTGChoMC";
    public static final String FEE_TIME_OPEN = "GiaChoMC";
    public static final String KM_UNIT_1 = "SoMetDV1"; // so mét đơn vị 1
    public static final String FEE_UNIT_1 = "GiaDV1";  // giá đơn vị 1
    public static final String TIME_UNIT_1 = "DVTGCho1";
    public static final String FEE_TIME_1 = "GiaCho1";
    public static final String KM_2 = "SoKmGia2";
    public static final String KM_UNIT_2 = "SoMetDV2";
    public static final String FEE_UNIT_2 = "GiaDV2";
    public static final String TIME_UNIT_2 = "DVTGCho2";
    public static final String FEE_TIME_2 = "GiaCho2";
    public static final String KM_3 = "SoKmGia3";
    public static final String KM_UNIT_3 = "SoMetDV3";
    public static final String FEE_UNIT_3 = "GiaDV3";
    public static final String TIME_UNIT_3 = "DVTGCho3";
    public static final String FEE_TIME_3 = "GiaCho3";
    public static final String SO_XUNG_KM = ""; // Số xung để quay hết 1 km

    /**
     * A field that no PriceTable item matches, or that an unlisted taxi type never sets, keeps the
     * Java default of 0 or 0.0.
     */
    public double kmOpen;
    public long feeOpen;
    public int timeUnitOpen;
    public long feeTimeOpen;
    public double kmUnit1;
    public long feeUnit1;
    public int timeUnit1;
    public long feeTime1;
    public double km2;
    public double kmUnit2;
    public long feeUnit2;
    public int timeUnit2;
    public long feeTime2;
    public double km3;
    public double kmUnit3;
    public long feeUnit3;
    public int timeUnit3;
    public long feeTime3;
    /**
     * Only the taxi-type constructor assigns soXungKm; after the PriceTable constructor it stays
     * 0.
     */
    public int soXungKm;

    /**
     * Codes that match no constant are ignored. If two valid items share a code, the later one
     * wins, because each match overwrites the field. The (long) and (int) casts drop any
     * fractional part of a quantity, so 12.9 stored into feeOpen becomes 12.
     */
    public TaxiPrice(PriceTable priceTable) {
        // The size is read once before the loop, while getResult() is called again for each item
        // fetched by index.
        for (int i = 0, size = priceTable.getResult().size(); i < size; i++) {
            PriceTableItem item = priceTable.getResult().get(i);
            // Items whose isValid() is false are skipped entirely, leaving their target fields at
            // whatever an earlier valid item or the default gave them.
            if (item.isValid()) {
                if (KM_OPEN.equals(item.getCode())) {
                    kmOpen = item.getQuantity();
                } else if (FEE_OPEN.equals(item.getCode())) {
                    feeOpen = (long) item.getQuantity();
                } else if (TIME_UNIT_OPEN.equals(item.getCode())) {
                    timeUnitOpen = (int) item.getQuantity();
                } else if (FEE_TIME_OPEN.equals(item.getCode())) {
                    feeTimeOpen = (long) item.getQuantity();
                } else if (KM_UNIT_1.equals(item.getCode())) {
                    kmUnit1 = item.getQuantity();
                } else if (FEE_UNIT_1.equals(item.getCode())) {
                    feeUnit1 = (int) item.getQuantity();
                } else if (TIME_UNIT_1.equals(item.getCode())) {
                    timeUnit1 = (int) item.getQuantity();
                } else if (FEE_TIME_1.equals(item.getCode())) {
                    feeTime1 = (long) item.getQuantity();
                } else if (KM_2.equals(item.getCode())) {
                    km2 = item.getQuantity();
                } else if (KM_UNIT_2.equals(item.getCode())) {
                    kmUnit2 = item.getQuantity();
                } else if (FEE_UNIT_2.equals(item.getCode())) {
                    feeUnit2 = (long) item.getQuantity();
                } else if (TIME_UNIT_2.equals(item.getCode())) {
                    timeUnit2 = (int) item.getQuantity();
                } else if (FEE_TIME_2.equals(item.getCode())) {
                    feeTime2 = (long) item.getQuantity();
                } else if (KM_3.equals(item.getCode())) {
                    km3 = item.getQuantity();
                } else if (KM_UNIT_3.equals(item.getCode())) {
                    kmUnit3 = item.getQuantity();
                } else if (FEE_UNIT_3.equals(item.getCode())) {
                    feeUnit3 = (long) item.getQuantity();
                } else if (TIME_UNIT_3.equals(item.getCode())) {
                    timeUnit3 = (int) item.getQuantity();
                } else if (FEE_TIME_3.equals(item.getCode())) {
                    feeTime3 = (long) item.getQuantity();
                }
            }
        }
    }

    /**
     * Types 1 to 5 each assign every field, soXungKm included. Any other taxiType matches no case,
     * so every field stays 0.
     */
    public TaxiPrice(int taxiType) {
        switch (taxiType) {
            // Type 1 is the only one with feeOpen 110 and soXungKm 2540. It also has the largest
            // unit sizes: kmUnit1 0.206 and kmUnit2/kmUnit3 0.431.
            case 1:
                soXungKm = 2540;
                kmOpen = 0.5;
                feeOpen = 110;
                timeUnitOpen = 8;
                feeTimeOpen = 30;
                kmUnit1 = 0.206;
                feeUnit1 = 30;
                timeUnit1 = 3;
                feeTime1 = 30;
                // km2 31 and km3 255, like every fee and time value, are identical across all
                // listed types. Only soXungKm, feeOpen and the kmUnit fields vary.
                km2 = 31;
                kmUnit2 = 0.431;
                feeUnit2 = 50;
                timeUnit2 = 3;
                feeTime2 = 30;
                km3 = 255;
                kmUnit3 = 0.431;
                feeUnit3 = 50;
                timeUnit3 = 3;
                feeTime3 = 30;
                break;
            // Case 2 falls through to case 3, so types 2 and 3 get exactly the same values.
            case 2:
            case 3:
                soXungKm = 2580;
                kmOpen = 0.5;
                feeOpen = 120;
                timeUnitOpen = 8;
                feeTimeOpen = 30;
                kmUnit1 = 0.181;
                feeUnit1 = 30;
                timeUnit1 = 3;
                feeTime1 = 30;
                km2 = 31;
                kmUnit2 = 0.342;
                feeUnit2 = 50;
                timeUnit2 = 3;
                feeTime2 = 30;
                km3 = 255;
                kmUnit3 = 0.342;
                feeUnit3 = 50;
                timeUnit3 = 3;
                feeTime3 = 30;
                break;
            // Type 4 differs from types 2 and 3 only in soXungKm 2550 versus 2580 and
            // kmUnit2/kmUnit3 0.333 versus 0.342.
            case 4:
                soXungKm = 2550;
                kmOpen = 0.5;
                feeOpen = 120;
                timeUnitOpen = 8;
                feeTimeOpen = 30;
                kmUnit1 = 0.181;
                feeUnit1 = 30;
                timeUnit1 = 3;
                feeTime1 = 30;
                km2 = 31;
                kmUnit2 = 0.333;
                feeUnit2 = 50;
                timeUnit2 = 3;
                feeTime2 = 30;
                km3 = 255;
                kmUnit3 = 0.333;
                feeUnit3 = 50;
                timeUnit3 = 3;
                feeTime3 = 30;
                break;
            // Type 5 repeats type 4 except that kmUnit1 is 0.171 instead of 0.181.
            case 5:
                soXungKm = 2550;
                kmOpen = 0.5;
                feeOpen = 120;
                timeUnitOpen = 8;
                feeTimeOpen = 30;
                kmUnit1 = 0.171;
                feeUnit1 = 30;
                timeUnit1 = 3;
                feeTime1 = 30;
                km2 = 31;
                kmUnit2 = 0.333;
                feeUnit2 = 50;
                timeUnit2 = 3;
                feeTime2 = 30;
                km3 = 255;
                kmUnit3 = 0.333;
                feeUnit3 = 50;
                timeUnit3 = 3;
                feeTime3 = 30;
                break;
        }
    }
}
