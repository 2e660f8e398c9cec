/*
 * Declares an abstract class containing no members and no state.
 */
package nio.file.compat;

public abstract class PathWalkerMarker {
}
