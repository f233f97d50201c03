/*
 * Plain mutable pair; both fields are null until assigned.
 */
package unnamed;

/**
 * A name and its value, such as one header line of a multipart part.
 */
public final class NamedEntry {
	public String name;
	public String value;
}
