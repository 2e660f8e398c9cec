/*
 * Abstract class with nothing declared inside it, so it holds no state.
 */
package nio.file.compat;

public abstract class FileSystemProviderMarker {
}
