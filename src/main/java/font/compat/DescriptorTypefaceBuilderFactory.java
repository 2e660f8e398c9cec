package font.compat;

import android.graphics.Typeface;

import java.io.FileDescriptor;

/**
 * Creates a Typeface.Builder from a file descriptor.
 */
public abstract class DescriptorTypefaceBuilderFactory {
    public static Typeface.Builder createTypefaceBuilderFromDescriptor(FileDescriptor fd) {
        // The descriptor is handed to the builder, and this method neither opens nor closes it.
        return new Typeface.Builder(fd);
    }
}
