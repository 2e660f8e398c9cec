/*
 * Declares only an empty abstract class; there is no behavior here.
 */
package nio.file.compat;

public abstract class FileTimeMarker {
}
