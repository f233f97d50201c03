package unnamed;

/**
 * One part of a multipart body: its header lines and its content.
 */
public final class FormPart {
	final NamedEntryList headers = new NamedEntryList();
	final PartBody body;

	public FormPart(String name, PartBody body) {
		this.body = body;
		headers.add(new NamedEntry("Content-Disposition", "form-data; name=\"" + name + "\""));
		if (body.getMimeType() != null) {
			headers.add(new NamedEntry("Content-Type", body.getMimeType()));
		}
	}
}
