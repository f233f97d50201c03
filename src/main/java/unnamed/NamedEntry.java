package unnamed;

/**
 * A name and its value, such as one header line of a multipart part.
 */
public final class NamedEntry {
	public final String name;
	public final String value;

	public NamedEntry(String name, String value) {
		this.name = name;
		this.value = value;
	}

	@Override
	public final String toString() {
		return name + ": " + value;
	}
}
