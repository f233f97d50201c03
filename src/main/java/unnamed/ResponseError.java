/*
 * RequestError subclass with the same three constructors; getMessage returns the inherited message
 * unchanged.
 */
package unnamed;

public final class ResponseError extends RequestError {

	public ResponseError() {
		super();
	}

	public ResponseError(NetworkResponse response) {
		super(response);
	}

	public ResponseError(Throwable cause) {
		super(cause);
	}

	@Override
	public final String getMessage() {
		return super.getMessage();
	}

}
