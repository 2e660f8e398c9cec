/*
 * Subclass of GeneralSecurityException, caught by handlers for that type. Given only a cause, it
 * copies cause.getMessage(), so passing null throws NullPointerException during construction.
 */
package vn.dorratec.Vinasun.EMVQR;

import java.security.GeneralSecurityException;

public class InvalidCRCException extends GeneralSecurityException {
    private static final long serialVersionUID = 1L;

    public InvalidCRCException(Throwable cause) {
        super(cause.getMessage(), cause);
    }

    public InvalidCRCException(String message, Throwable cause) {
        super(message, cause);
    }

    public InvalidCRCException(String message) {
        super(message);
    }

    public InvalidCRCException() {
    }
}
