package preview.compose;

import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import kotlin.sequences.SequencesKt;

public abstract class PreviewParameterProviderCompat {

    /**
     * Counts the values in the provider's sequence.
     *
     * @param provider the PreviewParameterProvider
     * @return count of values
     */
    public static int countValues(PreviewParameterProvider provider) {
        // Counting walks the whole sequence, so an endless one never returns, and each call
        // iterates again.
        return SequencesKt.count(provider.getValues());
    }

    /**
     * Count preview values
     * Delegates to countValues.
     *
     * @param provider the PreviewParameterProvider
     */
    public static int countPreviewValues(PreviewParameterProvider provider) {
        // Gives the same result as countValues.
        return countValues(provider);
    }


}
