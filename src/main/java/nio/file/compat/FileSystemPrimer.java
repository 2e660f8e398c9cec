/*
 * primeFileSystem returns at once and has no effect, so calls need no order.
 */
package nio.file.compat;

public abstract class FileSystemPrimer {

    /**
     * Intentionally empty.
     */
    public static void primeFileSystem() {
    }
}
