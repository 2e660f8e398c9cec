/*
 * Creates a FileSystemLoopException whose only constructor argument is the given file, and returns
 * it without throwing.
 */
package nio.file.compat;

import java.nio.file.FileSystemLoopException;

/**
 * Creates FileSystemLoopException instances.
 */
public abstract class FileSystemLoopExceptionFactory {
    public static FileSystemLoopException createFileSystemLoopException(String file) {
        return new FileSystemLoopException(file);
    }
}
