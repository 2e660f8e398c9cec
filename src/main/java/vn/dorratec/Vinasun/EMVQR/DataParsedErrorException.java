/*
 * Checked exception extending plain Exception, not GeneralSecurityException. Its Throwable-only
 * constructor reuses the cause's message, which may itself be null, and needs a non-null cause.
 */
package vn.dorratec.Vinasun.EMVQR;

public class DataParsedErrorException extends Exception {
    private static final long serialVersionUID = 1L;

    public DataParsedErrorException(String message, Throwable cause) {
        super(message, cause);
    }

    public DataParsedErrorException(String message) {
        super(message);
    }

    public DataParsedErrorException() {
    }

    public DataParsedErrorException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
