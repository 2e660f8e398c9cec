/*
 * Calling initializeFileSystem has no effect, and it may be called any number of times.
 */
package nio.file.compat;

public abstract class FileSystemInitializer {

    /**
     * Intentionally empty.
     */
    public static void initializeFileSystem() {
    }
}
