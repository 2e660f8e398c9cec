/*
 * Empty abstract class; it declares no members and holds no state.
 */
package nio.file.compat;

public abstract class FileAttributeMarker {
}
