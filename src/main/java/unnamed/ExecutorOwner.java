/*
 * Wraps each result or error in a ResponseDeliveryTask and gives it to a single executor built
 * from the handler, so worker threads never call request callbacks directly. An error is first
 * turned into an error Response, so one task type serves both paths.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * Hands results and errors to the requests on the handler's thread (the main thread).
 */
public class ExecutorOwner {
	private final Executor responsePoster;

	public ExecutorOwner(Handler handler) {
		responsePoster = new HandlerExecutor(this, handler);
	}

	public void postResponse(Request request, Response response) {
		responsePoster.execute(new ResponseDeliveryTask(request, response));
	}

	public void postError(Request request, RequestError error) {
		responsePoster.execute(new ResponseDeliveryTask(request, Response.error(error)));
	}
}
