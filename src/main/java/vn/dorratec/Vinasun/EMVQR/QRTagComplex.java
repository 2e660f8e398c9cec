package vn.dorratec.Vinasun.EMVQR;

import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * A template tag whose value is itself a run of ID, length and value sub tags.
 */
public class QRTagComplex extends QRTagValue
{
    protected LinkedHashMap<Integer,QRTagElement> _children;

    /**
     * Parses the nested sub tags. For example "0003ABC" yields child 0 with value "ABC".
     */
    public QRTagComplex(int tagID, String value) throws ArgumentException, DataParsedErrorException {
        if (!this.checkValidID(tagID)) {
            throw new ArgumentException("Invalid TagID = " + tagID);
        }

        this.ID = tagID;
        this._children = new LinkedHashMap<Integer,QRTagElement>();

        int tagValueLength;
        int tagLength;
        try {
            // Each pass consumes one sub tag. A child ID that appears twice keeps only the later
            // value.
            while (value.length() > 0){
                tagValueLength = Integer.parseInt(value.substring(2, 4));
                tagLength = tagValueLength + 4;
                QRTagElement el = new QRTagElement(value.substring(0, tagLength));
                this._children.put(el.ID, el);
                value = value.substring(tagLength);
            }
        } catch (NumberFormatException e) {
            throw new DataParsedErrorException(e);
        }
    }
    /**
     * The map keys are used as child tag IDs and the values as their contents, kept in insertion
     * order.
     */
    public QRTagComplex(int tagID, LinkedHashMap<Integer,String> mainfValues) throws ArgumentException {
        if (!this.checkValidID(tagID)) {
            throw new ArgumentException("Invalid TagID = " + tagID);
        }

        this.ID = tagID;
        this._children = new LinkedHashMap<Integer,QRTagElement>();

        for (Integer key : mainfValues.keySet()) {
            int tagValueLength = key;
            QRTagElement el = new QRTagElement(tagValueLength,mainfValues.get(key));
            this._children.put(el.ID, el);
        }

    }

    public QRTagComplex(int tagID) throws ArgumentException {
        if (!this.checkValidID(tagID)) {
            throw new ArgumentException("Invalid TagID = " + tagID);
        }
        this.ID = tagID;
        this._children = new LinkedHashMap();
    }

    /**
     * Accepts any tag ID
     *
     * @param ID the TagID to be check
     * @return always true
     */
    public boolean checkValidID(int ID)
    {
        return true;
    }

    /**
     * Add a inner tag to this complex tag
     * @param childTag the inner tag
     */
    public void addElement(QRTagElement childTag)
    {
        this._children.put(childTag.ID, childTag);
    }
    /**
     * Add a inner tag to this complex tag
     * @param cTagID the inner tag ID
     * @param cTagValue the inner tag value
     * @throws ArgumentException if the cTagID is invalid
     */
    public void addElement(int cTagID, String cTagValue) throws ArgumentException {
        this._children.put(cTagID, new QRTagElement(cTagID, cTagValue));
    }

    /**
     * Get all children tags of this object
     * @return list of children tags
     */
    public QRTagElement[] getChildren()
    {
        QRTagElement[] childtags = new QRTagElement[_children.size()];
        childtags = this._children.values().toArray(childtags);
        return childtags;
    }
    /**
     * Get the combine string value of all children 's EMV QR string
     * @return the Raw EMV QR string of all children combined
     */
    public String getChildrenString()
    {
        String childrenString = "";
        for (Integer key : _children.keySet()) {
            childrenString += _children.get(key).toString();
        }
        return childrenString;
    }

    public QRTagElement getTagValue(int tagID){
        return this._children.get(tagID);
    }
    public boolean hasTagValue(int tagID){
        return _children.containsKey(tagID);
    }

    /**
     * Overriding toString() method
     * @return unified EMV QR sub-string
     */
    public String toString()
    {
        String childstring = this.getChildrenString();
        // The length field counts the serialised children, so it is only correct while that text
        // stays at 99 characters or fewer.
        return String.format(Locale.US,"%02d%02d%s", this.ID, childstring.length(), childstring);
    }
}
