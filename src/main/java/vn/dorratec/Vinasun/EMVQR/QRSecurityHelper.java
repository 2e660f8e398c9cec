/*
 * A single static CRC routine over a payload string, giving four hex digits.
 */
package vn.dorratec.Vinasun.EMVQR;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Checksum of the EMV QR payload (tag 63).
 */
public class QRSecurityHelper {

    /**
     * CRC-16/CCITT-FALSE (polynomial 0x1021, initial value 0xFFFF) over the UTF-8 bytes, as four
     * upper-case hex digits.
     */
    public static String getCRC_CCITT(String text) {
        int crc = 0xFFFF;
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
            // Each byte is masked to 0–255 and folded into the high byte of the register.
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        // The mask drops bits shifted past 16. For example, "123456789" gives 29B1.
        return String.format(Locale.US, "%04X", crc & 0xFFFF);
    }
}
