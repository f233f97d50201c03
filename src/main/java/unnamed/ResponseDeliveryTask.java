/*
 * Runnable built by ExecutorOwner and run through its handler-backed executor, so request
 * callbacks run on the handler's thread rather than on a worker.
 */
package unnamed;

/**
 * Gives a parsed response to its request: the result to deliverResponse, an error to deliverError.
 */
final class ResponseDeliveryTask implements Runnable {
	private final Request request;
	private final Response response;

	ResponseDeliveryTask(Request request, Response response) {
		this.request = request;
		this.response = response;
	}

	@Override
	public final void run() {
		if (response.isSuccess()) {
			request.deliverResponse(response.result);
		} else {
			request.deliverError(response.error);
		}
	}
}
