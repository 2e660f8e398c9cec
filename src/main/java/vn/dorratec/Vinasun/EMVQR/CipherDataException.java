/*
 * Checked exception extending GeneralSecurityException, so handlers for that type also catch it.
 * The cause-only constructor takes its message from the cause and throws NullPointerException on
 * null.
 */
package vn.dorratec.Vinasun.EMVQR;

import java.security.GeneralSecurityException;

public class CipherDataException extends GeneralSecurityException {
    private static final long serialVersionUID = 1L;

    public CipherDataException(Throwable cause) {
        super(cause.getMessage(), cause);
    }

    public CipherDataException(String message, Throwable cause) {
        super(message, cause);
    }

    public CipherDataException(String message) {
        super(message);
    }

    public CipherDataException() {
    }
}
