/*
 * Header-writing modes for MultipartBuilder; valuesCopy returns a fresh array of the constants.
 */
package unnamed;

public enum MultipartMode {
	STRICT,
    BROWSER_COMPATIBLE;

    public static final MultipartMode[] valuesCopy() {
        return values().clone();
	}
}
