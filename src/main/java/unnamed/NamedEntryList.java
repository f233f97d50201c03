/*
 * Keeps entries in insertion order and indexes them by name without regard to case, so lookups
 * ignore case while iteration keeps the order added. Entries with duplicate names are all kept,
 * and find returns the first one added.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class NamedEntryList implements Iterable {
	private final List entries = new LinkedList();

	/**
	 * Keys are names lower-cased with Locale.US, so "Title" and "TITLE" share the key "title".
	 */
	private final Map indexByName = new HashMap();

	public final NamedEntry find(final String name) {
		NamedEntry entry;

		if (name == null) {
			entry = null;
		} else {
			final List indexedEntries = (List) this.indexByName.get(name
					.toLowerCase(Locale.US));
			if ((indexedEntries == null) || indexedEntries.isEmpty()) {
				entry = null;
			} else {
				entry = (NamedEntry) indexedEntries.get(0);
			}
		}

		return entry;
	}

	public final void add(final NamedEntry entry) {
		if (entry != null) {
			final String nameKey = entry.name.toLowerCase(Locale.US);

			List indexedEntries = (List) this.indexByName.get(nameKey);
			if (indexedEntries == null) {
				indexedEntries = new LinkedList();
				this.indexByName.put(nameKey, indexedEntries);
			}
			indexedEntries.add(entry);

			this.entries.add(entry);
		}
	}

	@Override
	public final Iterator iterator() {
		return Collections.unmodifiableList(this.entries).iterator();
	}

	@Override
	public final String toString() {
		return entries.toString();
	}
}
