/*
 * Builds a multipart body from a list of FormParts. Each part is written as a dash-boundary line,
 * its headers, a blank line, the body and a CRLF. A closing "--boundary--" line ends the body. The
 * mode decides which headers appear and how they are encoded. getContentLength reuses the same
 * writer with bodies left out, so the length matches what writeTo produces.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.util.ByteArrayBuffer;

public final class MultipartBuilder {

    /**
     * The fixed separators are encoded once when the class loads and are shared by every builder.
     */
    private static final ByteArrayBuffer crlfBytes;
    private static final ByteArrayBuffer dashBytes;
    private static final ByteArrayBuffer colonBytes = encodeAscii(Charsets.US_ASCII, ": ");
    /**
     * Despite the name, this encodes with whatever charset is passed. Only the bytes from position
     * for remaining count are copied, because the array behind an encoded ByteBuffer can be longer
     * than its content.
     */
    private static ByteArrayBuffer encodeAscii(Charset charset, String s) {
        ByteBuffer encoded = charset.encode(CharBuffer.wrap(s));
        ByteArrayBuffer buffer = new ByteArrayBuffer(encoded.remaining());
        byte[] array = encoded.array();
        buffer.append(array, encoded.position(), encoded.remaining());
        return buffer;
    }

	static {
		crlfBytes = encodeAscii(Charsets.US_ASCII, "\r\n");
		dashBytes = encodeAscii(Charsets.US_ASCII, "--");
	}

	private final Charset charset;
	private final String boundary;
	private final MultipartMode mode;
	private final List parts;


    /**
     * A null subtype or boundary throws IllegalArgumentException, and a null charset falls back to
     * US-ASCII. The mode is stored as given.
     */
    public MultipartBuilder(String subType, Charset charset, String boundary, MultipartMode multipartMode) {
        if(subType == null)
            throw new IllegalArgumentException("Multipart subtype may not be null");
        if(boundary == null) {
            throw new IllegalArgumentException("Multipart boundary may not be null");
        } else {
            this.charset = charset != null?charset:Charsets.US_ASCII;
            this.boundary = boundary;
            this.parts = new ArrayList();
            this.mode = multipartMode;
            return;
        }
    }


	/**
	 * Returns the live list, so changes made by the caller change what is written.
	 */
	public final List getParts() {
		return this.parts;
	}

	/**
	 * Null parts are ignored rather than added.
	 */
	public final void addPart(FormPart part) {
		if (part != null) {
			this.parts.add(part);
		}

	}

	public final void writeTo(OutputStream paramOutputStream) 
	{
		this.writeParts(this.mode, paramOutputStream, true);
	}

	/**
	 * Any part whose body reports a negative length makes the whole result -1. Otherwise the body
	 * lengths are summed and the framing bytes are added by writing everything except bodies to
	 * memory. For example, bodies of 10 and 20 bytes with 150 framing bytes give 180.
	 */
	public final long getContentLength() 
	{
		long ret = 0;
		Iterator iter = this.parts.iterator();
		while (iter.hasNext()) {
			FormPart part = (FormPart) iter.next();
			long partLen = part.body.getContentLength();
			if (partLen < 0) {
				return -1;
			}

			ret += partLen;
		}

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			this.writeParts(this.mode, baos, false);
		} catch (Exception ex) {
			// writeBuffer passes IOException on unchecked
			if (ex instanceof IOException) {
				return -1;
			}
			// Only IOException, passed through unchecked by writeBuffer, is turned into -1; other
			// exceptions go to the caller.
			throw ex;
		}

		return ret + (baos.toByteArray().length);
	}


    /**
     * The boundary is encoded with the builder's charset. For a boundary "xyz" and one part, the
     * output is "--xyz\r\n", the headers, "\r\n", the body, "\r\n--xyz--\r\n". With writeContent
     * false the body bytes are left out, which is what getContentLength relies on.
     */
    private void writeParts(MultipartMode mode, OutputStream out, boolean writeContent) {
        ByteArrayBuffer boundaryBytes = encodeAscii(this.charset, this.boundary);
        Iterator partIter = this.parts.iterator();

        FormPart part;
        while(partIter.hasNext()) {
            part = (FormPart)partIter.next();
            writeBuffer(dashBytes, out);
            writeBuffer(boundaryBytes, out);
            writeBuffer(crlfBytes, out);
            NamedEntryList headers = part.headers;
            Iterator headerIter;
            switch(mode) {
                // STRICT writes every header in list order, with names and values forced to
                // US-ASCII.
                case STRICT:
                    headerIter = headers.iterator();

                    while(headerIter.hasNext()) {
                        NamedEntry field = (NamedEntry)headerIter.next();
                        writeAscii(field.name, out);
                        writeBuffer(colonBytes, out);
                        writeAscii(field.value, out);
                        writeBuffer(crlfBytes, out);
                    }
                    break;
                // BROWSER_COMPATIBLE writes only Content-Disposition, plus Content-Type when the
                // body has a MIME type. Both use the builder's charset, so non-ASCII file names
                // keep their bytes.
                case BROWSER_COMPATIBLE:
                    NamedEntry disposition = headers.find("Content-Disposition");
                    writePair(disposition, this.charset, out);
                    if(part.body.getMimeType() != null){
                        NamedEntry contentType = headers.find("Content-Type");
                        writePair(contentType, this.charset, out);
                    }
            }

            // This blank line ends the header block before the body.
            writeBuffer(crlfBytes, out);
            if(writeContent) {
                part.body.writeTo(out);
            }

            // The CRLF after the body comes before the next part's delimiter or the closing one.
            writeBuffer(crlfBytes, out);
        }

        // The closing delimiter is the boundary with dashes on both sides, then CRLF.
        writeBuffer(dashBytes, out);
        writeBuffer(boundaryBytes, out);
        writeBuffer(dashBytes, out);
        writeBuffer(crlfBytes, out);
    }

	private static void writePair(NamedEntry entry, Charset charset, OutputStream out) {
		writeString(entry.name, charset, out);
		writeBuffer(colonBytes, out);
		writeString(entry.value, charset, out);
		writeBuffer(crlfBytes, out);
	}

	private static void writeAscii(String s, OutputStream out) {
		ByteArrayBuffer b = encodeAscii(Charsets.US_ASCII, s);
		writeBuffer(b, out);
	}

	private static void writeString(String s, Charset charset, OutputStream out) {
		ByteArrayBuffer b = encodeAscii(charset, s);
		writeBuffer(b, out);
	}

	/**
	 * Only length() bytes are written, since the backing array of the buffer can have spare
	 * capacity. An IOException is passed on unchecked, so callers need no throws clause.
	 */
	private static void writeBuffer(ByteArrayBuffer b, OutputStream out) {
		try {
			out.write(b.buffer(), 0, b.length());
		} catch (IOException e) {
			throw MultipartBuilder.<RuntimeException>rethrowUnchecked(e);
		}
	}

	// throws a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// The call site fixes T as RuntimeException, so the compiler asks for no declaration. The
		// cast is erased, so the original IOException is what reaches getContentLength's
		// instanceof check.
		throw (T) thrown;
	}
}
