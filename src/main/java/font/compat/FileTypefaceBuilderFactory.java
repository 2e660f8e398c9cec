package font.compat;

import android.graphics.Typeface;

import java.io.File;

/**
 * Creates a Typeface.Builder from a file.
 */
public abstract class FileTypefaceBuilderFactory {
    public static Typeface.Builder createTypefaceBuilderFromFile(File file) {
        // Returns a new builder on each call, with the file passed through as given.
        return new Typeface.Builder(file);
    }
}
