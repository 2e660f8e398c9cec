/*
 * Empty abstract class body: no fields, methods or nested types declared.
 */
package nio.file.compat;

public abstract class FileVisitorMarker {
}
