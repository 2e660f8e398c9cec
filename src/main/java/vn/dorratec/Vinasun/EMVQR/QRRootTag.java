/*
 * Holds the top-level EMV QR tags keyed by numeric ID in insertion order, filled either by parsing
 * a raw string or by add calls, and writes them back as concatenated ID-length-value strings. Each
 * add overload turns its value into the text form of a QRTagElement. computeCRC should run after
 * all other tags are added, because it appends the CRC tag last and hashes everything placed
 * before it. toString also stores its result in RawData.
 */
package vn.dorratec.Vinasun.EMVQR;

import java.util.LinkedHashMap;
import java.util.Locale;

public class QRRootTag
{
    public String RawData;
    /**
     * Keys are Integer tag IDs and iteration order is output order; putting an ID that already
     * exists replaces its tag but keeps the position where that ID was first inserted.
     */
    private LinkedHashMap tags;

    public QRRootTag()
    {
        this.tags = new LinkedHashMap();
    }

    /**
     * A non-zero length zero-pads the decimal value, so value 1 with length 2 becomes "01" and
     * serializes as "000201"; length 0 writes the plain number with no padding.
     */
    public void add(int tagID, int tagValue, int length) throws ArgumentException
    {
        if (length == 0)
        {
            tags.put(tagID, new QRTagElement(tagID,String.format(Locale.US,"%d", tagValue)));
        }
        else
        {
            tags.put(tagID, new QRTagElement(tagID,String.format(Locale.US,"%0"+length+"d", tagValue)));
        }
    }
    public void add(int tagID, String tagValue) throws ArgumentException {
        tags.put(tagID, new QRTagElement(tagID,tagValue));
    }
    /**
     * Whole numbers lose the decimal part, so 50000.0 is written as "50000" while 12.5 stays
     * "12.5".
     */
    public void add(int tagID, double tagValue) throws ArgumentException {
        String valuestring;
        if (tagValue == (long)tagValue){
           valuestring = String.valueOf((long)tagValue);
        }
        else{
           valuestring = String.valueOf(tagValue);
        }

        tags.put(tagID, new QRTagElement(tagID,valuestring));
    }
    public void add(QRTagValue tag){
        tags.put(tag.ID, tag);
    }

    public QRRootTag(String _rawdata) throws ArgumentException, DataParsedErrorException
    {
        this(_rawdata, false);
    }

    public QRRootTag(String _rawdata, boolean parsingTags) throws ArgumentException, DataParsedErrorException
    {
        this.RawData = _rawdata;
        this.tags = new LinkedHashMap();

        // When parsingTags is false only RawData is kept and the tag map stays empty.
        if (parsingTags){
            String currentQRString = this.RawData;
            try {
                int tagID;
                int tagValueLength;
                int tagLength;
                while (currentQRString.length() > 0)
                {
                    // Each tag reads as a two-digit ID, a two-digit value length and the value;
                    // for "000201" that is ID 0, length 2, value "01", and 6 characters are
                    // consumed before the next tag.
                    tagID = Integer.parseInt((currentQRString.substring(0, 2)));
                    tagValueLength = Integer.parseInt(currentQRString.substring(2, 4));
                    tagLength = tagValueLength + 4;
                    QRTagValue tag;
                    // Tags 62, 64 and 80 and above hold nested tags
                    if (tagID == 62 || tagID  >= 80 || tagID == 64)
                    {
                        tag = new QRTagComplex(tagID, currentQRString.substring(4, tagLength));
                    }
                    else
                    {
                        tag = new QRTagElement(tagID, currentQRString.substring(4, tagLength));
                    }

                    // A repeated ID in the input overwrites the earlier tag of that ID.
                    tags.put(tagID, tag);
                    // A declared length longer than what remains makes substring throw
                    // StringIndexOutOfBoundsException, which is wrapped below.
                    currentQRString = currentQRString.substring(tagLength);
                }
            } catch (NumberFormatException | StringIndexOutOfBoundsException e) {
                throw new DataParsedErrorException(e);
            }

        }
    }

    public QRTagValue getTagValue(int tagID){
       return (QRTagValue) this.tags.get(tagID);
    }

    public boolean hasTagValue(int tagID){
        return this.tags.containsKey(tagID);
    }
    public QRTagValue[] getTagValues(){
        QRTagValue[] values = new QRTagValue[this.tags.size()];
        return (QRTagValue[]) this.tags.values().toArray(values);
    }

    /**
     * Compute the CRC of the provided EMV QR string <br/>
     *
     * @return the computed CRC
     */
    public String computeCRC() throws ArgumentException {
        // Removing the CRC tag first keeps the old checksum out of the hashed text; "6304" is the
        // CRC tag's own ID and length header, which checkQRCRC likewise covers when it hashes
        // everything except the last four characters.
        this.tags.remove(PredefinedTagConstants.CRC);
        String strToComputeCRC = this.toString();
        strToComputeCRC += "6304";
        String crcComputed = QRSecurityHelper.getCRC_CCITT(strToComputeCRC);
        // Any earlier CRC tag was removed above, so the new one is always placed at the end.
        this.tags.put(PredefinedTagConstants.CRC, new QRTagElement(PredefinedTagConstants.CRC, crcComputed));
        return crcComputed;
    }

    @Override
    public String toString(){
        if(this.tags == null || this.tags.size() == 0) return "";

        String qrString = "";
        Integer o;
        for (Object ohm : tags.keySet()) {
            o = (Integer) ohm;
            qrString += ((QRTagValue)tags.get(o)).toString();
        }
        this.RawData = qrString;
        return qrString;
    }
}
