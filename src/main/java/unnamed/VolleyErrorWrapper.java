package unnamed;

public final class VolleyErrorWrapper extends RequestError {

	public VolleyErrorWrapper() {
		super();
	}

	public VolleyErrorWrapper(NetworkResponse response) {
		super(response);
	}

	public VolleyErrorWrapper(Throwable cause) {
		super(cause);
	}

	@Override
	public final String getMessage() {
		return super.getMessage();
	}

}
