/*
 * A QRTagComplex for the unreserved template range. It differs from its parent only in the ID
 * range that checkValidID accepts, and its constructors pass straight through to the parent.
 */
package vn.dorratec.Vinasun.EMVQR;

import java.util.LinkedHashMap;

public class MerchantUnreserved extends QRTagComplex {
    public MerchantUnreserved(int _id) throws ArgumentException {
        super(_id);
    }
    public MerchantUnreserved(int _id, String serialTag) throws ArgumentException, DataParsedErrorException {
        super(_id, serialTag);
    }
    public MerchantUnreserved(int _id, LinkedHashMap<Integer, String> elements) throws ArgumentException {
        super(_id, elements);
    }
    public MerchantUnreserved(QRTagComplex instance) throws ArgumentException {
        super(instance.ID);
        // Shares the other instance's children object instead of copying it, so a change to its
        // contents through either instance shows in both.
        _children = instance._children;
    }

    // Unreserved templates use tag IDs 80 to 99
    @Override
    public boolean checkValidID(int id) { return (id >= 0x50 && id <= 0x63); }
}
