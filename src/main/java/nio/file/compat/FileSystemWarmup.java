/*
 * prepareFileSystem returns at once, changing nothing, whenever or however often it is called.
 */
package nio.file.compat;

public abstract class FileSystemWarmup {

    /**
     * Intentionally empty.
     */
    public static void prepareFileSystem() {
    }
}
