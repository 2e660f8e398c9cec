package vn.dorratec.Vinasun.EMVQR;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class QRPayload {
    /**
     * ID: 00 - M - 2 - Payload Format Indicator: chỉ định phiên bản của mã QR
     */
    public int PayloadFormatIndicator;
    /**
     * ID: 01 - M - 2 - POI Method: chỉ thị xem QR này được sử dụng một lần( Dynamic) hoặc
     * có thể sử dụng nhiều lần (Static).
     */
    public int PointOfInitializationMethod;
    /**
     * ID: 26 - 51 - M - 16~99 : tài khoản Merchant
     */
    public ArrayList<MerchantAccountInformation> MerchantAccountInformations;
    /**
     * ID: 52 - M - 4: mã công thương -MCC
     */
    public int MerchantCategoryCode;
    /**
     * ID: 53 - M - 3: Mã tiền tệ
     */
    public String TransactionCurrencyNumericCode;
    /**
     * ID: 54 - O - 13 (up to) : Số tiền giao dịch ( có thể có hoặc không)
     */
    public Double TransactionAmount;
    /**
     * ID: 55 - O - 2 : Chỉ thị sĩ tiền giao dịch là Trung bình (02), có thể tip.
     * Hoặc là phí dịch vụ (03)
     */
    public Integer TipOrConvenienceIndicator;
    /**
     * ID: 56 - O - 13 - Trường hiện diện khi sử dụng dịch vụ thanh toán: giá trị phí cố định
     */
    public Double ValueOfConvenienceFeeFixed;
    /**
     * ID: 57 - O - 5 - trường hiện diện khi sử dụng dịch vụ thanh toán: tỉ lệ phần trăm phí
     */
    public Double ValueOfConvenienceFeePercentage;
    /**
     * ID: 58 - M - 2 - Mã quốc gia
     */
    public String CountryCode;
    /**
     * ID: 59 - M - 25 - Tên merchant
     */
    public String MerchantName;
    /**
     * ID: 60 - M - 15 - Merchant city
     */
    public String MerchantCity;
    /**
     * ID: 61 - O - 10 - Postal code
     */
    public String PostalCode;
    /**
     * ID: 62 - O - 99 - Additional Data Field Template
     */
    public MerchantAdditionalData MerchantAdditionalData;
    /**
     * ID: 63 - M - 4 - Mã CRC của dữ liệu
     */
    public String CRC;
    /**
     * ID: 64 - O - 99 - Merchant information language template
     */
    public MerchantInfoLanguageTemplate MerchantInformation_LanguageTemplate;
    public LinkedHashMap<Integer, MerchantUnreserved> UnreservedTemplate;
    /**
     * Là chuỗi EMVQR đã được mã hóa.
     */
    private String cachedQRString = null;

    /**
     * Xử lý QR từ chuỗi string đã có sẵn.
     *
     * @param qrText Chuỗi QR string đã có sẵn.
     * @return Trả về đối tượng QR Payload chứa thông tin đã parse từ chuỗi QRText
     * @throws ArgumentException
     * @throws DataParsedErrorException
     */
    public static QRPayload parseFromQRText(String qrText) throws ArgumentException, DataParsedErrorException, InvalidCRCException {
        // Runs the CRC check before any tag parsing, so a string with a bad checksum never reaches
        // the tag parser. checkQRCRC throws on mismatch itself, so the negative branch below is
        // only a second guard.
        QRPayload qr = new QRPayload();
        int checkQR = checkQRCRC(qrText);
        if (checkQR < 0) {
            throw new InvalidCRCException("Invalid CRC Value");
        }

        // Passing true makes the root split the whole string, CRC tag included, into top level
        // tags keyed by ID; a repeated ID keeps only the last occurrence.
        QRRootTag root = new QRRootTag(qrText, true);
        try {
            // Mandatory tags are read without a presence check, so a missing one ends in a
            // NullPointerException rather than a DataParsedErrorException.
            qr.PayloadFormatIndicator = Integer.parseInt(((QRTagElement) root.getTagValue(PredefinedTagConstants.PAYLOAD_FORMAT_INDICATOR)).Value);
            qr.PointOfInitializationMethod = Integer.parseInt(((QRTagElement) root.getTagValue(PredefinedTagConstants.POINT_OF_INITATION_METHOD)).Value);
            qr.MerchantCategoryCode = Integer.parseInt(((QRTagElement) root.getTagValue(PredefinedTagConstants.MERCHANT_CATEGORY_CODE)).Value);
            qr.TransactionCurrencyNumericCode = ((QRTagElement) root.getTagValue(PredefinedTagConstants.TRANSACTION_CURRENCY_CODE)).Value;
            qr.CountryCode = ((QRTagElement) root.getTagValue(PredefinedTagConstants.COUNTRY_CODE)).Value;
            qr.MerchantName = ((QRTagElement) root.getTagValue(PredefinedTagConstants.MERCHANT_NAME)).Value;
            qr.MerchantCity = ((QRTagElement) root.getTagValue(PredefinedTagConstants.MERCHANT_CITY)).Value;

            // Optional tags stay null when absent, and getQRString relies on that null to leave
            // them out again.
            if (root.hasTagValue(PredefinedTagConstants.TRANSACTION_AMOUNT)) {
                qr.TransactionAmount = Double.parseDouble((((QRTagElement) root.getTagValue(PredefinedTagConstants.TRANSACTION_AMOUNT)).Value));
            }

            if (root.hasTagValue(PredefinedTagConstants.TIP_OR_CONVENIENCE_INDICATOR)) {
                qr.TipOrConvenienceIndicator = Integer.parseInt(((QRTagElement) root.getTagValue(PredefinedTagConstants.TIP_OR_CONVENIENCE_INDICATOR)).Value);
            }

            if (root.hasTagValue(PredefinedTagConstants.VALUE_OF_CONVENIENCE_FEE_FIXED)) {
                qr.ValueOfConvenienceFeeFixed = Double.parseDouble(((QRTagElement) root.getTagValue(PredefinedTagConstants.VALUE_OF_CONVENIENCE_FEE_FIXED)).Value);
            }

            if (root.hasTagValue(PredefinedTagConstants.VALUE_OF_CONVENIENCE_FEE_PERCENTAGE)) {
                qr.ValueOfConvenienceFeePercentage = Double.parseDouble((((QRTagElement) root.getTagValue(PredefinedTagConstants.VALUE_OF_CONVENIENCE_FEE_PERCENTAGE))
                        .Value));
            }

            if (root.hasTagValue(PredefinedTagConstants.POSTAL_CODE)) {
                qr.PostalCode = ((QRTagElement) root.getTagValue(PredefinedTagConstants.POSTAL_CODE)).Value;
            }

            if (root.hasTagValue(PredefinedTagConstants.ADDITIONAL_DATAFIELD_TEMPLATE)) {
                qr.MerchantAdditionalData = new MerchantAdditionalData(((QRTagComplex) root.getTagValue(PredefinedTagConstants.ADDITIONAL_DATAFIELD_TEMPLATE)));
            }

            if (root.hasTagValue(PredefinedTagConstants.MERCHANT_INFORMATION_LANGUAGE_TEMPLATE)) {
                qr.MerchantInformation_LanguageTemplate = new MerchantInfoLanguageTemplate(((QRTagComplex) root.getTagValue(PredefinedTagConstants
                        .MERCHANT_INFORMATION_LANGUAGE_TEMPLATE)));
            }
        } catch (NumberFormatException e) {
            throw new DataParsedErrorException(e);
        }

        // Walks tags in the order they appeared in the string, so merchant accounts keep their
        // original order in the list.
        QRTagValue[] tagValues = root.getTagValues();
        for (int i = 0; i < tagValues.length; i++) {
            QRTagValue currenttag = tagValues[i];
            // Tags 26..51 are merchant account templates, 80 and above are unreserved templates
            if ((currenttag.ID >= 26) && (currenttag.ID <= 51)) {
                qr.MerchantAccountInformations.add(new MerchantAccountInformation(currenttag));
            }
            // Tags 80 and above were built as QRTagComplex by QRRootTag, which makes this cast
            // hold for parsed input.
            if ((currenttag.ID >= 80)) {
                qr.UnreservedTemplate.put(currenttag.ID, new MerchantUnreserved((QRTagComplex) currenttag));
            }
        }
        // The CRC is stored as read, after the check above has already proven it matches the rest
        // of the text.
        qr.CRC = ((QRTagElement) root.getTagValue(PredefinedTagConstants.CRC)).Value;
        return qr;
    }

    /**
     * Kiểm tra giá trị CRC của chuỗi đầu vào
     *
     * @param qrText Chuỗi QR String cần kiểm tra CRC
     */
    public static int checkQRCRC(String qrText) throws InvalidCRCException {
        // Needs at least the 4 CRC digits plus one 4 character tag header before the CRC can be
        // split off.
        if (qrText.length() < 8) {
            throw new InvalidCRCException("Data length is not enough to check CRC");
        }

        int crcValue = -1;
        // The last 4 characters are the CRC value. The text it covers is everything before them,
        // including the "6304" header of the CRC tag itself.
        String crcSign = qrText.substring(qrText.length() - 4);
        String crcText = qrText.substring(0, qrText.length() - 4);

        String newcrcvalue = QRSecurityHelper.getCRC_CCITT(crcText);
        // Compares case-insensitively, so lowercase hex digits in the scanned text are accepted.
        if (newcrcvalue.toUpperCase().equals(crcSign.toUpperCase())) {
            crcValue = 0;
        } else {
            throw new InvalidCRCException("Invalid CRC Value");
        }

        // Only returns 0; every failure is reported by exception.
        return crcValue;

    }

    public void addMerchantAccountInformation(MerchantAccountInformation mainf) {
        this.MerchantAccountInformations.add(mainf);
    }

    public void addMerchantAccountInformation(int ID, String strValue) throws ArgumentException, DataParsedErrorException {
        this.MerchantAccountInformations.add(new MerchantAccountInformation(ID, strValue));
    }

    public void addMerchantAccountInformation(int ID, LinkedHashMap<Integer, String> mainfvalues) throws ArgumentException {
        this.MerchantAccountInformations.add(new MerchantAccountInformation(ID, mainfvalues));
    }

    public String getQRString() throws ArgumentException {
        return getQRString(false);
    }

    /**
     * The string is built once and cached. Changes to public fields after the first call are
     * ignored unless forceRebuild is true.
     */
    public String getQRString(boolean forceRebuild) throws ArgumentException {
        if (this.cachedQRString == null || forceRebuild) {
            QRRootTag root = new QRRootTag();

            // Tags are added in the order they must appear in the output, because QRRootTag keeps
            // insertion order when it serialises.
            root.add(PredefinedTagConstants.PAYLOAD_FORMAT_INDICATOR, this.PayloadFormatIndicator, 2);
            root.add(PredefinedTagConstants.POINT_OF_INITATION_METHOD, this.PointOfInitializationMethod, 2);
            for (int i = 0; i < this.MerchantAccountInformations.size(); i++) {
                root.add(MerchantAccountInformations.get(i).MerchantAccountTag);
            }

            // Width 4 keeps the category code at four digits, so 742 becomes "0742".
            root.add(PredefinedTagConstants.MERCHANT_CATEGORY_CODE, this.MerchantCategoryCode, 4);
            root.add(PredefinedTagConstants.TRANSACTION_CURRENCY_CODE, this.TransactionCurrencyNumericCode);
            root.add(PredefinedTagConstants.COUNTRY_CODE, this.CountryCode);
            root.add(PredefinedTagConstants.MERCHANT_NAME, this.MerchantName);
            root.add(PredefinedTagConstants.MERCHANT_CITY, this.MerchantCity);
            if (this.TransactionAmount != null) {
                root.add(PredefinedTagConstants.TRANSACTION_AMOUNT, this.TransactionAmount);
            }
            if (this.TipOrConvenienceIndicator != null) {
                root.add(PredefinedTagConstants.TIP_OR_CONVENIENCE_INDICATOR, this.TipOrConvenienceIndicator);
            }

            if (this.ValueOfConvenienceFeeFixed != null) {
                root.add(PredefinedTagConstants.VALUE_OF_CONVENIENCE_FEE_FIXED, this.ValueOfConvenienceFeeFixed);
            }
            if (this.ValueOfConvenienceFeePercentage != null) {
                root.add(PredefinedTagConstants.VALUE_OF_CONVENIENCE_FEE_PERCENTAGE, this.ValueOfConvenienceFeePercentage);
            }
            // An empty postal code is treated like an absent one and is not written.
            if (this.PostalCode != null && !this.PostalCode.isEmpty()) {
                root.add(PredefinedTagConstants.POSTAL_CODE, this.PostalCode);
            }

            if (this.MerchantAdditionalData != null) {
                root.add(this.MerchantAdditionalData.getQRTag());
            }

            if (this.MerchantInformation_LanguageTemplate != null) {
                root.add(this.MerchantInformation_LanguageTemplate.getQRTag());
            }

            Integer key;
            for (Object o : UnreservedTemplate.keySet()) {
                key = (Integer) o;
                root.add(UnreservedTemplate.get(key));
            }

            // computeCRC appends the CRC tag last, so it must run after every other tag has been
            // added.
            this.CRC = root.computeCRC();
            this.cachedQRString = root.toString();
        }
        return cachedQRString;
    }

    public QRPayload() {
        this.MerchantAccountInformations = new ArrayList<MerchantAccountInformation>();
        this.UnreservedTemplate = new LinkedHashMap<Integer, MerchantUnreserved>();
    }

    public QRPayload(boolean IsStaticQR) {
        // Supplies fixed default merchant details for the short form of the constructor.
        this(IsStaticQR, Iso18245MCC.VARIETY_STORES.MCCCode, Iso4217Currency.Vietnam.NumericCode, Iso3166Countries.VietNam, "WELLAREN-CITYCAB", "HCM");
    }

    public QRPayload(boolean IsStaticQR, int merchantCatalog, String transactionCurrency, String merchantCountry, String MerchantName, String MerchantCityLocation) {
        // Sets the payload format indicator to 1, which is written as "01".
        this.PayloadFormatIndicator = 1;
        this.PointOfInitializationMethod = (IsStaticQR) ? PredefinedTagConstants.EMV_POINT_OF_INITATION_METHOD_TagValue.STATIC : PredefinedTagConstants
                .EMV_POINT_OF_INITATION_METHOD_TagValue.DYNAMIC;
        this.MerchantCategoryCode = merchantCatalog;
        this.TransactionCurrencyNumericCode = transactionCurrency;
        this.CountryCode = merchantCountry;
        this.MerchantName = MerchantName;
        this.MerchantCity = MerchantCityLocation;

        this.MerchantAccountInformations = new ArrayList<MerchantAccountInformation>();
        this.UnreservedTemplate = new LinkedHashMap<Integer, MerchantUnreserved>();
    }
}
