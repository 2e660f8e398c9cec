/*
 * An abstract class with an empty body and no declared members.
 */
package nio.file.compat;

public abstract class FileStoreMarker {
}
