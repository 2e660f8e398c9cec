/*
 * Represents one leaf tag with a numeric ID and a string value, built either from an ID and value
 * or by cutting the value out of an encoded ID-length-value string, and serialized back in that
 * same form.
 */
package vn.dorratec.Vinasun.EMVQR;

import java.util.Locale;

public class QRTagElement extends QRTagValue{

    public String Value;

    public QRTagElement(int tagID, String tagValue) throws ArgumentException {
        if (!this.checkValidID(tagID)) {
            throw new ArgumentException("Invalid TagID = " + tagID);
        }
        this.ID = tagID;
        this.Value = tagValue;
        // The 99-character cap matches what a two-digit length field can express.
        if (tagValue.length() > 99) {
            throw new ArgumentException("TagValue length is too long [ID = " + tagID + ", Value = " + tagValue + "]");
        }
    }

    public QRTagElement(String tagString) throws ArgumentException, DataParsedErrorException {
        int tagID = Integer.parseInt(tagString.substring(0, 2));
        if (!checkValidID(tagID)) {
            throw new ArgumentException("Invalid TagID = " + tagID);
        }
        try {
            this.ID = tagID;
            int valueLength = Integer.parseInt(tagString.substring(2, 4));
            int length = valueLength + 4;
            // Text past the declared length is ignored, so "0103ABCXYZ" yields ID 1 and value
            // "ABC".
            this.Value = tagString.substring(4, length);
        } catch (NumberFormatException e) {
            throw new DataParsedErrorException(e);
        }
    }
    @Override
    public boolean checkValidID(int ID){
        return true;
    }
    @Override
    public String toString()
    {
        // For example, ID 59 with value "ABC" gives "5903ABC".
        return String.format(Locale.US,"%02d%02d%s",this.ID, this.Value.length(), this.Value);
    }
}
