package nio.file.compat;

import java.nio.file.FileSystemException;

/**
 * Creates FileSystemException instances with file, other file and reason.
 */
public abstract class FileSystemExceptionWithFilesFactory {
    public static FileSystemException createFileSystemExceptionWithFiles(
        String file,
        String other,
        String reason) {
        // Unlike the single-argument factory, this also sets the other file and reason.
        return new FileSystemException(file, other, reason);
    }
}
