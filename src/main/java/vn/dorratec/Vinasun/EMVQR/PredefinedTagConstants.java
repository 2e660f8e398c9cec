/*
 * Names the tag IDs of an EMV-style QR payload as int fields. Nested classes hold the values for
 * tag 01 and tag 55, and the sub-tag IDs inside templates 62 and 64. Every field is static and not
 * final, so any change to one is shared by all readers.
 */
package vn.dorratec.Vinasun.EMVQR;

public class PredefinedTagConstants {
    /**
     * IDs are decimal numbers, not hex: MERCHANT_CATEGORY_CODE is 52, which equals 0x34.
     */
    public static int PAYLOAD_FORMAT_INDICATOR = 0;
    public static int POINT_OF_INITATION_METHOD = 1;
    public static int MERCHANT_CATEGORY_CODE = 52;
    public static int TRANSACTION_CURRENCY_CODE = 53;
    public static int TRANSACTION_AMOUNT = 54;
    public static int TIP_OR_CONVENIENCE_INDICATOR = 55;
    public static int VALUE_OF_CONVENIENCE_FEE_FIXED = 56;
    public static int VALUE_OF_CONVENIENCE_FEE_PERCENTAGE = 57;
    public static int COUNTRY_CODE = 58;
    public static int MERCHANT_NAME = 59;
    public static int MERCHANT_CITY = 60;
    public static int POSTAL_CODE = 61;
    public static int ADDITIONAL_DATAFIELD_TEMPLATE = 62;
    public static int CRC = 63;
    public static int MERCHANT_INFORMATION_LANGUAGE_TEMPLATE = 64;

    public static class EMV_POINT_OF_INITATION_METHOD_TagValue {
        /**
         * These are int values for tag 01, while the tip indicator values below are two-digit
         * strings.
         */
        public static int STATIC = 11;
        public static int DYNAMIC = 12;
    }

    public static class EMV_TIP_OR_CONVENIENCE_INDICATOR_Value {
        public static String BY_CUSTOMER_INPUT = "01";
        public static String BY_FIXED_VALUE = "02";
        public static String BY_PERCENTAGE_VALUE = "03";
    }

    public static class EMV_ADDITIONAL_DATAFIELD_TEMPLATE_TagValue {
        public static int BILL_NUMBER = 1;
        public static int MOBILE_NUMBER = 2;
        public static int STORE_LABEL = 3;
        public static int LOYALTY_NUMBER = 4;
        public static int REFERENCE_LABEL = 5;
        public static int CUSTOMER_LABEL = 6;
        public static int TERMINAL_LABEL = 7;
        public static int PURPOSE_OF_TRANSACTION = 8;
        public static int ADDITIONAL_CONSUMER_DATA_REQUEST = 9;
    }

    /**
     * MerchantInfoLanguageTemplate uses the literals 0, 1 and 2 instead of these fields, so
     * changing the values here does not change it.
     */
    public static class MERCHANT_INFORMATION_LANGUAGE_TEMPLATE_TagValue {
        public static int LANGUAGE_PREFERENCE = 0;
        public static int MERCHANT_NAME_ALTERNATE_LANGUAGE = 1;
        public static int MERCHANT_CITY_ALTERNATE_LANGUAGE = 2;
    }
}
