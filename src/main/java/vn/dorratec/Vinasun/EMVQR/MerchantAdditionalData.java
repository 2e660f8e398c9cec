/*
 * Maps the additional data field template, tag 62, of an EMV-style QR payload to string fields for
 * sub-tags 01 to 09, plus a map for sub-tags 50 and above. To build a template, set the public
 * fields and call getQRTag, which copies each non-empty field into the held QRTagComplex. To parse
 * one, pass an existing template to the QRTagComplex constructor, which reads its sub-tags back
 * into the fields. toString serializes the held tag, so on a newly built object it shows only what
 * getQRTag has added so far.
 */
package vn.dorratec.Vinasun.EMVQR;

import java.util.LinkedHashMap;

public class MerchantAdditionalData {
    /**
     * The tag that getQRTag fills and returns. It is the same instance across calls and is never
     * rebuilt.
     */
    private QRTagComplex additionalDataTag;

    public String BillNumber; // ID 01
    public String MobileNumber;  // ID 02
    public String StoreLabel; // ID 03
    public String LoyaltyNumber; // ID 04
    public String ReferenceLabel; // ID 05
    public String CustomerLabel; // ID 06
    public String TerminalLabel; // ID 07
    public String PurposeOfTransaction; // ID 08
    public String AdditionalConsumerDataRequest; // ID 09

    // ID 50 and above
    public LinkedHashMap<Integer, String> PaymentSystemSpecificTemplates;

    public MerchantAdditionalData() throws ArgumentException {
        additionalDataTag = new QRTagComplex(PredefinedTagConstants.ADDITIONAL_DATAFIELD_TEMPLATE);
        PaymentSystemSpecificTemplates = new LinkedHashMap<Integer, String>();
    }

    public QRTagComplex getQRTag() throws ArgumentException {
        // Null and empty fields are skipped, so absent data adds no sub-tag. The fields are added
        // in ID order 01 to 09, before any payment system templates.
        if (BillNumber != null && !BillNumber.isEmpty())
            additionalDataTag.addElement(PredefinedTagConstants.EMV_ADDITIONAL_DATAFIELD_TEMPLATE_TagValue.BILL_NUMBER
                    , BillNumber);

        if (MobileNumber != null && !MobileNumber.isEmpty())
            additionalDataTag.addElement(PredefinedTagConstants.EMV_ADDITIONAL_DATAFIELD_TEMPLATE_TagValue.MOBILE_NUMBER
                    , MobileNumber);

        if (StoreLabel != null && !StoreLabel.isEmpty())
            additionalDataTag.addElement(PredefinedTagConstants.EMV_ADDITIONAL_DATAFIELD_TEMPLATE_TagValue.STORE_LABEL
                    , StoreLabel);

        if (LoyaltyNumber != null && !LoyaltyNumber.isEmpty())
            additionalDataTag.addElement(PredefinedTagConstants.EMV_ADDITIONAL_DATAFIELD_TEMPLATE_TagValue.LOYALTY_NUMBER
                    , LoyaltyNumber);

        if (ReferenceLabel != null && !ReferenceLabel.isEmpty())
            additionalDataTag.addElement(PredefinedTagConstants.EMV_ADDITIONAL_DATAFIELD_TEMPLATE_TagValue.REFERENCE_LABEL
                    , ReferenceLabel);

        if (CustomerLabel != null && !CustomerLabel.isEmpty())
            additionalDataTag.addElement(PredefinedTagConstants.EMV_ADDITIONAL_DATAFIELD_TEMPLATE_TagValue.CUSTOMER_LABEL
                    , CustomerLabel);

        if (TerminalLabel != null && !TerminalLabel.isEmpty())
            additionalDataTag.addElement(PredefinedTagConstants.EMV_ADDITIONAL_DATAFIELD_TEMPLATE_TagValue.TERMINAL_LABEL
                    , TerminalLabel);

        if (PurposeOfTransaction != null && !PurposeOfTransaction.isEmpty())
            additionalDataTag.addElement(PredefinedTagConstants.EMV_ADDITIONAL_DATAFIELD_TEMPLATE_TagValue.PURPOSE_OF_TRANSACTION
                    , PurposeOfTransaction);

        if (AdditionalConsumerDataRequest != null && !AdditionalConsumerDataRequest.isEmpty())
            additionalDataTag.addElement(PredefinedTagConstants.EMV_ADDITIONAL_DATAFIELD_TEMPLATE_TagValue.ADDITIONAL_CONSUMER_DATA_REQUEST
                    , AdditionalConsumerDataRequest);

        // Checked for null because the field is public and a caller may replace the map. Unlike
        // the string fields, an empty value in this map is still passed to addElement.
        if (PaymentSystemSpecificTemplates != null) {
            for (Integer templateID : PaymentSystemSpecificTemplates.keySet()) {
                additionalDataTag.addElement(templateID.intValue(), PaymentSystemSpecificTemplates.get(templateID));
            }
        }

        // Returns the held tag itself, not a copy. Changes a caller makes to it show up in later
        // toString and getQRTag results. A second getQRTag call adds every field onto this tag
        // again, and what happens to an ID that is already present depends on
        // QRTagComplex.addElement.
        return additionalDataTag;
    }

    @Override
    public String toString() {
        return additionalDataTag.toString();
    }

    /**
     * Keeps the passed tag as its own and copies each known sub-tag value into its field. A
     * sub-tag that is absent leaves its field null.
     */
    public MerchantAdditionalData(QRTagComplex additionalDataTag) {
        this.additionalDataTag = additionalDataTag;

        if (additionalDataTag.hasTagValue(PredefinedTagConstants.EMV_ADDITIONAL_DATAFIELD_TEMPLATE_TagValue.BILL_NUMBER))
            this.BillNumber = additionalDataTag.getTagValue(PredefinedTagConstants.EMV_ADDITIONAL_DATAFIELD_TEMPLATE_TagValue.BILL_NUMBER).Value;

        if (this.additionalDataTag.hasTagValue(PredefinedTagConstants.EMV_ADDITIONAL_DATAFIELD_TEMPLATE_TagValue.MOBILE_NUMBER))
            this.MobileNumber = additionalDataTag.getTagValue(PredefinedTagConstants.EMV_ADDITIONAL_DATAFIELD_TEMPLATE_TagValue.MOBILE_NUMBER).Value;

        if (this.additionalDataTag.hasTagValue(PredefinedTagConstants.EMV_ADDITIONAL_DATAFIELD_TEMPLATE_TagValue.STORE_LABEL))
            this.StoreLabel = additionalDataTag.getTagValue(PredefinedTagConstants.EMV_ADDITIONAL_DATAFIELD_TEMPLATE_TagValue.STORE_LABEL).Value;

        if (this.additionalDataTag.hasTagValue(PredefinedTagConstants.EMV_ADDITIONAL_DATAFIELD_TEMPLATE_TagValue.LOYALTY_NUMBER))
            this.LoyaltyNumber = additionalDataTag.getTagValue(PredefinedTagConstants.EMV_ADDITIONAL_DATAFIELD_TEMPLATE_TagValue.LOYALTY_NUMBER).Value;

        if (this.additionalDataTag.hasTagValue(PredefinedTagConstants.EMV_ADDITIONAL_DATAFIELD_TEMPLATE_TagValue.REFERENCE_LABEL))
            this.ReferenceLabel = additionalDataTag.getTagValue(PredefinedTagConstants.EMV_ADDITIONAL_DATAFIELD_TEMPLATE_TagValue.REFERENCE_LABEL).Value;

        if (this.additionalDataTag.hasTagValue(PredefinedTagConstants.EMV_ADDITIONAL_DATAFIELD_TEMPLATE_TagValue.CUSTOMER_LABEL))
            this.CustomerLabel = additionalDataTag.getTagValue(PredefinedTagConstants.EMV_ADDITIONAL_DATAFIELD_TEMPLATE_TagValue.CUSTOMER_LABEL).Value;

        if (this.additionalDataTag.hasTagValue(PredefinedTagConstants.EMV_ADDITIONAL_DATAFIELD_TEMPLATE_TagValue.TERMINAL_LABEL))
            this.TerminalLabel = additionalDataTag.getTagValue(PredefinedTagConstants.EMV_ADDITIONAL_DATAFIELD_TEMPLATE_TagValue.TERMINAL_LABEL).Value;

        if (this.additionalDataTag.hasTagValue(PredefinedTagConstants.EMV_ADDITIONAL_DATAFIELD_TEMPLATE_TagValue.PURPOSE_OF_TRANSACTION))
            this.PurposeOfTransaction = additionalDataTag.getTagValue(PredefinedTagConstants.EMV_ADDITIONAL_DATAFIELD_TEMPLATE_TagValue.PURPOSE_OF_TRANSACTION).Value;

        if (this.additionalDataTag.hasTagValue(PredefinedTagConstants.EMV_ADDITIONAL_DATAFIELD_TEMPLATE_TagValue.ADDITIONAL_CONSUMER_DATA_REQUEST))
            this.AdditionalConsumerDataRequest = additionalDataTag.getTagValue(PredefinedTagConstants.EMV_ADDITIONAL_DATAFIELD_TEMPLATE_TagValue.ADDITIONAL_CONSUMER_DATA_REQUEST).Value;

        // Collect payment system specific templates (ID 50 and above)
        this.PaymentSystemSpecificTemplates = new LinkedHashMap<Integer, String>();
        QRTagElement[] subTags = this.additionalDataTag.getChildren();

        for (
                int i = 0;
                i < subTags.length;
                i++)
        {
            QRTagElement aTag = subTags[i];
            // The threshold is decimal 50, so IDs 50 to 99 go into the map. Any other ID that is
            // not among 01 to 09 gets no field and stays only inside the tag.
            if (aTag.ID >= 50)
                this.PaymentSystemSpecificTemplates.put(aTag.ID, aTag.Value);
        }
    }
}
