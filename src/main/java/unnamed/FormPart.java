/*
 * Pairs a NamedEntryList of headers, created empty, with a PartBody that stays null until
 * assigned.
 */
package unnamed;

/**
 * One part of a multipart body: its header lines and its content.
 */
public final class FormPart {
	final NamedEntryList headers = new NamedEntryList();
	PartBody body;
}
