/*
 * Creates a FileSystemException that names only the affected file, with no other file or reason.
 */
package nio.file.compat;

import java.nio.file.FileSystemException;

/**
 * Creates FileSystemException instances.
 */
public abstract class FileSystemExceptionFactory {
    public static FileSystemException createFileSystemException(String file) {
        return new FileSystemException(file);
    }
}
