/*
 * Stores and loads cache entries as one binary file per key inside rootDirectory. put writes the
 * key, etag, three timestamps, the headers and the body with DataOutputStream, and get reads them
 * back in the same order, so the two methods must change together. Both lock the object, so a read
 * never overlaps a write through the same instance. initialize() must run before the first put;
 * otherwise the file cannot be opened and the failure is only logged.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Cache entries (NetUtils) kept as one file per url in a folder.
 */
public class DiskCache {
	private final File rootDirectory;

	public DiskCache(File rootDirectory) {
		this.rootDirectory = rootDirectory;
	}

	/**
	 * Creates the folder if needed; called on the cache worker thread.
	 */
	public synchronized void initialize() {
		if (!rootDirectory.exists()) {
			rootDirectory.mkdirs();
		}
	}

	/**
	 * Returns the entry stored for key, or null.
	 */
	public synchronized NetUtils get(String key) {
		File file = getFileForKey(key);
		if (!file.exists()) {
			return null;
		}
		DataInputStream in = null;
		try {
			in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
			// File names come from the key's hashCode, so two keys can share a file. The stored
			// key tells them apart, and a mismatch counts as a miss without deleting the file.
			if (!key.equals(in.readUTF())) {
				return null;
			}
			NetUtils entry = new NetUtils();
			String etag = in.readUTF();
			// An empty etag stands for null, mirroring put.
			entry.etag = etag.length() == 0 ? null : etag;
			entry.serverDate = in.readLong();
			entry.ttl = in.readLong();
			entry.softTtl = in.readLong();
			// Header names are looked up ignoring case.
			Map headers = new TreeMap(String.CASE_INSENSITIVE_ORDER);
			for (int i = in.readInt(); i > 0; i--) {
				headers.put(in.readUTF(), in.readUTF());
			}
			entry.responseHeaders = headers;
			entry.data = new byte[in.readInt()];
			in.readFully(entry.data);
			return entry;
		} catch (IOException e) {
			// A truncated or unreadable file, including one that ends early, is removed, so the
			// next lookup simply misses.
			file.delete();
			return null;
		} finally {
			closeQuietly(in);
		}
	}

	/**
	 * Stores entry for key, replacing an older one.
	 */
	public synchronized void put(String key, NetUtils entry) {
		File file = getFileForKey(key);
		DataOutputStream out = null;
		try {
			out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)));
			// writeUTF throws for a string whose encoding exceeds 65535 bytes; that lands in the
			// catch and the file is deleted.
			out.writeUTF(key);
			// writeUTF cannot take null, hence "" for a missing etag.
			out.writeUTF(entry.etag == null ? "" : entry.etag);
			out.writeLong(entry.serverDate);
			out.writeLong(entry.ttl);
			out.writeLong(entry.softTtl);
			// responseHeaders and data must not be null, because the NullPointerException is not
			// caught here.
			out.writeInt(entry.responseHeaders.size());
			Iterator iter = entry.responseHeaders.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry header = (Map.Entry) iter.next();
				out.writeUTF((String) header.getKey());
				out.writeUTF((String) header.getValue());
			}
			out.writeInt(entry.data.length);
			out.write(entry.data);
			// Closing flushes the buffer. If it fails, the catch deletes the partial file.
			out.close();
			out = null;
		} catch (IOException e) {
			VolleyLog.e("Could not write cache file %s: %s", file, e);
			closeQuietly(out);
			file.delete();
		}
	}

	private File getFileForKey(String key) {
		// A key whose hashCode is -1, for example, maps to the file "ffffffff".
		return new File(rootDirectory, Integer.toHexString(key.hashCode()));
	}

	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
			}
		}
	}
}
