/*
 * Empty abstract class; nothing at all is declared inside its body.
 */
package nio.file.compat;

public abstract class WatchKeyMarker {
}
