/*
 * Wraps one merchant account entry of an EMV-style QR payload, tag IDs 02 to 51, held as a tag in
 * MerchantAccountTag. The serialized-string and ID-with-string constructors build ID 26 as a
 * QRTagComplex and any other ID as a QRTagElement. The map constructor always builds a complex
 * tag, and the template constructor stores whatever tag it is given.
 */
package vn.dorratec.Vinasun.EMVQR;

import java.util.LinkedHashMap;

public class MerchantAccountInformation extends QRTagValue {
    public QRTagValue MerchantAccountTag;

    @Override
    public String toString() { return MerchantAccountTag.toString(); }

    /**
     * Parses a serialized merchant account tag
     * @param serializedTag
     * @throws ArgumentException
     * @throws DataParsedErrorException Use for chain the errors from NumberFormatException
     */
    public MerchantAccountInformation(String serializedTag) throws ArgumentException, DataParsedErrorException {
        try {
            // Expects two ID digits, two length digits and then the value; the length digits are
            // skipped, not checked. For example, "0203abc" gives ID 2 and value "abc". No range
            // check runs on this path. A string shorter than four characters throws
            // StringIndexOutOfBoundsException, which is not caught here.
            String id = serializedTag.substring(0, 2);
            String value = serializedTag.substring(4);
            int MerchantID = Integer.parseInt(id);

            if (MerchantID == 26)
                this.MerchantAccountTag = new QRTagComplex(MerchantID, value);
            else
                this.MerchantAccountTag = new QRTagElement(MerchantID, value);
        }
        catch (NumberFormatException e) {
            throw new DataParsedErrorException(e);
        }
    }

    public MerchantAccountInformation(int ID, String Value) throws ArgumentException, DataParsedErrorException {
        if (!checkValidID(ID)) throw new ArgumentException("EMV_QR Tag ID out of range for MerchantAccountInformation");

        if (ID == 0x1A)
            this.MerchantAccountTag = new QRTagComplex(ID, Value);
        else
            this.MerchantAccountTag = new QRTagElement(ID, Value);
    }

    public MerchantAccountInformation(QRTagValue Template) {
        this.MerchantAccountTag = Template;
    }

    public MerchantAccountInformation(int ID, LinkedHashMap<Integer, String> Value) throws ArgumentException {
        if (!checkValidID(ID)) throw new ArgumentException("EMV_QR Tag ID out of range for MerchantAccountInformation");
        this.MerchantAccountTag = new QRTagComplex(ID, Value);
    }

    // Merchant account information uses tag IDs 02 to 51
    @Override
    public boolean checkValidID(int id) { return (id >= 0x02 && id <= 0x33); }
}
