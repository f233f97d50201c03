/*
 * Each worker blocks on the shared network queue, takes the request that sorts first, fetches and
 * parses it, and posts exactly one outcome for it. An interrupt while waiting ends the thread.
 */
package unnamed;

import java.util.concurrent.BlockingQueue;

/**
 * Sends the requests of the network queue, stores cacheable answers and posts the result.
 */
final class NetworkQueueWorker extends Thread {
	private final BlockingQueue<Request> queue;
	private final NetworkAdapter network;
	private final DiskCache cache;
	private final ExecutorOwner delivery;

	NetworkQueueWorker(BlockingQueue<Request> queue, NetworkAdapter network,
			DiskCache cache, ExecutorOwner delivery) {
		this.queue = queue;
		this.network = network;
		this.cache = cache;
		this.delivery = delivery;
		// Daemon threads do not keep the process alive.
		setDaemon(true);
	}

	@Override
	public void run() {
		while (true) {
			Request request;
			try {
				request = queue.take();
			} catch (InterruptedException e) {
				return;
			}
			try {
				Response response = request.parseNetworkResponse(network.performRequest(request));
				// Only successful parses that supplied a cache entry are stored, keyed by URL.
				if (response.isSuccess() && response.cacheEntry != null) {
					cache.put(request.getUrl(), response.cacheEntry);
				}
				delivery.postResponse(request, response);
			} catch (RequestError error) {
				delivery.postError(request, error);
			} catch (Exception e) {
				VolleyLog.e("Unhandled exception %s for %s", e, request);
				delivery.postError(request, new RequestError(e));
			}
		}
	}
}
