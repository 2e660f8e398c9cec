/*
 * Declares an empty abstract class, with no fields, methods or constructors declared.
 */
package nio.file.compat;

public abstract class DirectoryStreamMarker {
}
