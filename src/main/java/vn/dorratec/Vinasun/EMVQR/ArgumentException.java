/*
 * Checked exception with four constructors. The cause-only form copies cause.getMessage() as its
 * message, so passing a null cause throws NullPointerException.
 */
package vn.dorratec.Vinasun.EMVQR;

public class ArgumentException extends Exception {
    private static final long serialVersionUID = 1L;

    public ArgumentException(Throwable cause) {
        super(cause.getMessage(), cause);
    }

    public ArgumentException(String message, Throwable cause) {
        super(message, cause);
    }

    public ArgumentException(String message) {
        super(message);
    }

    public ArgumentException() {
    }
}
