package textlayout.compat;

/**
 * Casts to the SegmentFinder type.
 */
public abstract class SegmentFinderCompat {

    /**
     * Cast Object to SegmentFinder
     * @param obj Object containing SegmentFinder
     * @return the same object as a SegmentFinder
     */
    public static android.text.SegmentFinder asSegmentFinder(Object obj) {
        // Throws ClassCastException for any other type; a null obj is returned as null.
        return (android.text.SegmentFinder) obj;
    }
}
