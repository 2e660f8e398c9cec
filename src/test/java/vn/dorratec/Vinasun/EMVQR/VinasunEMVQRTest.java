/*
 * JUnit tests of the EMV QR generator and parser. generateQR turns a trip's fields and the options
 * into a QRPayload, getQRString serializes it, and parseFromQRText reads the text back and checks
 * its CRC. Every test passes the current time, except the one that goes six days back to reach the
 * generator's age limit.
 */
package vn.dorratec.Vinasun.EMVQR;

import static org.junit.Assert.*;

import java.util.LinkedHashMap;
import java.util.concurrent.TimeoutException;
import org.junit.Test;

public class VinasunEMVQRTest {

    /**
     * Builds options with one merchant account filed under accountId. Its map keeps keys 0 then 1
     * in insertion order because it is a LinkedHashMap.
     */
    private static VinasunEMVQR_Options options(int qrType, int accountId) throws Exception {
        VinasunEMVQR_Options opts = new VinasunEMVQR_Options();
        opts.QR_Type = qrType;
        opts.configMerchantAdditionalData.StoreLabel = "TAXI";
        LinkedHashMap<Integer, String> account = new LinkedHashMap<>();
        account.put(0, "A000000727");
        account.put(1, "0006970436011234567");
        opts.VinasunMerchantAccounts.add(new MerchantAccountInformation(accountId, account));
        return opts;
    }

    /**
     * Whole seconds since the epoch, the unit that generateQR takes for both of its time
     * arguments.
     */
    private static long nowSeconds() {
        return System.currentTimeMillis() / 1000L;
    }

    @Test
    public void fareQrIsBuiltParsedBackAndItsCrcChecks() throws Exception {
        long now = nowSeconds();
        QRPayload qr = VinasunEMVQR_Generator.generateQR(7, 123456, now, 1, now, "51a12345", 42, 85000, false, "", options(1, 26));
        String text = qr.getQRString();

        assertTrue(text.startsWith("000201010212"));
        // checkQRCRC returns 0 when the CRC at the end of the text matches the rest.
        assertEquals(0, QRPayload.checkQRCRC(text));
        QRPayload back = QRPayload.parseFromQRText(text);
        // The amount 85000 passed to generateQR comes back as a Double.
        assertEquals(Double.valueOf(85000), back.TransactionAmount);
        assertEquals(5331, back.MerchantCategoryCode);
        assertEquals("704", back.TransactionCurrencyNumericCode);
        assertEquals(1, back.MerchantAccountInformations.size());
        assertEquals(qr.CRC, back.CRC);
        assertTrue(back.MerchantAdditionalData.BillNumber.startsWith("VNS"));
        // The lowercase "51a12345" comes back uppercased, followed by a dash.
        assertTrue(back.MerchantAdditionalData.PurposeOfTransaction.startsWith("51A12345-"));
        assertEquals("TAXI", back.MerchantAdditionalData.StoreLabel);
    }

    @Test
    public void typeTwoSwapsBillNumberAndPurpose() throws Exception {
        long now = nowSeconds();
        QRPayload qr = VinasunEMVQR_Generator.generateQR(7, 123456, now, 1, now, "51a12345", 42, 85000, false, "", options(2, 38));
        MerchantAdditionalData data = QRPayload.parseFromQRText(qr.getQRString()).MerchantAdditionalData;
        // With QR type 2, the plate-based value moves to BillNumber and Purpose gets a different
        // prefix.
        assertTrue(data.BillNumber.startsWith("51A12345-"));
        assertTrue(data.PurposeOfTransaction.startsWith("V_H51A12345 "));
    }

    @Test(expected = ArgumentException.class)
    public void typeOneRefusesTheLookupAccount38() throws Exception {
        long now = nowSeconds();
        // Account id 38 works with type 2 above but throws ArgumentException with type 1.
        VinasunEMVQR_Generator.generateQR(7, 123456, now, 1, now, "51a12345", 42, 85000, false, "", options(1, 38));
    }

    @Test
    public void rideOlderThanFiveDaysIsRefused() throws Exception {
        // 6 * 24 * 3600 = 518,400 seconds, one day past the five-day limit.
        long sixDaysAgo = nowSeconds() - 6 * 24 * 3600;
        try {
            VinasunEMVQR_Generator.generateQR(7, 123456, sixDaysAgo, 1, sixDaysAgo, "51a12345", 42, 85000, false, "", options(1, 26));
            fail("a ride older than five days must be refused");
        } catch (TimeoutException expected) {
        }
    }

    @Test
    public void alteredPayloadFailsItsCrc() throws Exception {
        long now = nowSeconds();
        String text = VinasunEMVQR_Generator.generateQR(7, 123456, now, 1, now, "51a12345", 42, 85000, false, "", options(1, 26)).getQRString();
        // Only the 85000 inside that digit run becomes 95000, so the text keeps the CRC computed
        // for the old amount.
        String altered = text.replace("540585000", "540595000");
        // Guards the test itself: if that run were absent, replace would change nothing and the
        // CRC check would prove nothing.
        assertNotEquals(text, altered);
        try {
            QRPayload.parseFromQRText(altered);
            fail("a wrong CRC must be refused");
        } catch (InvalidCRCException expected) {
        }
    }

    @Test
    public void rideReferenceEncodingRoundTrips() {
        // The encoded form differs from the input, and decodeNumber restores it exactly.
        String encoded = VinasunEMVQR_Generator.encodeNumber("1234567");
        assertNotEquals("1234567", encoded);
        assertEquals("1234567", VinasunEMVQR_Generator.decodeNumber(encoded));
    }
}
