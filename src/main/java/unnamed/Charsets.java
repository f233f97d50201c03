/*
 * Holds a shared US-ASCII charset that MultipartBuilder uses to encode its fixed separators and
 * headers.
 */
package unnamed;

import java.nio.charset.Charset;

public final class Charsets {
        public static final Charset US_ASCII = Charset.forName("US-ASCII");
    }
