package vn.dorratec.Vinasun.EMVQR;

/**
 * Base class of the EMV QR tags
 */
public abstract class QRTagValue
{
    /**
     * Used as the key in the parent map, so two tags with the same ID cannot coexist in one
     * parent.
     */
    public int ID;
    public abstract String toString();
    public abstract boolean checkValidID(int ID);
}
