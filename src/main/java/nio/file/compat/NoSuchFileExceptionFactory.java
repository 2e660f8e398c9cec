/*
 * Creates a NoSuchFileException from file, other file and reason, passed to its constructor in
 * that order, and returns it unthrown.
 */
package nio.file.compat;

import java.nio.file.NoSuchFileException;

/**
 * Creates NoSuchFileException instances.
 */
public abstract class NoSuchFileExceptionFactory {
    public static NoSuchFileException createNoSuchFileException(
        String file,
        String other,
        String reason) {
        return new NoSuchFileException(file, other, reason);
    }
}
