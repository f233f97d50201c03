package unnamed;

import java.io.OutputStream;

/**
 * Content of one multipart part.
 */
public interface PartBody {
	/** Length in bytes, or -1 when unknown. */
	long getContentLength();

	/** MIME type, or null for none. */
	String getMimeType();

	/** Writes the content; an IOException is passed on unchecked. */
	void writeTo(OutputStream out);
}
