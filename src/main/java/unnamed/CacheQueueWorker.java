/*
 * Runs a daemon thread that takes requests from the cache queue one at a time and looks up each
 * url in DiskCache. A missing entry, or one whose ttl lies in the past, is handed on through
 * QueuePutTask. A current entry is parsed by the request itself from the stored bytes and headers,
 * and the result is posted through delivery. The thread ends only when it is interrupted while
 * waiting.
 */
package unnamed;

import java.util.concurrent.BlockingQueue;

/**
 * Answers requests from the disk cache while the entry is fresh; the others go on to the network
 * queue.
 */
final class CacheQueueWorker extends Thread {
	private final BlockingQueue<Request> cacheQueue;
	/** The network queue; QueuePutTask puts into it. */
	final BlockingQueue<Request> queue;
	private final DiskCache cache;
	private final ExecutorOwner delivery;

	CacheQueueWorker(BlockingQueue<Request> cacheQueue, BlockingQueue<Request> networkQueue,
			DiskCache cache, ExecutorOwner delivery) {
		this.cacheQueue = cacheQueue;
		this.queue = networkQueue;
		this.cache = cache;
		this.delivery = delivery;
		// Daemon, so this endless loop does not keep the process alive.
		setDaemon(true);
	}

	@Override
	public void run() {
		// The cache folder is created on this thread before the first lookup.
		cache.initialize();
		while (true) {
			Request request;
			try {
				request = cacheQueue.take();
			} catch (InterruptedException e) {
				return;
			}
			NetUtils entry = cache.get(request.getUrl());
			// Only the hard ttl decides here; softTtl is not read.
			if (entry == null || entry.ttl < System.currentTimeMillis()) {
				// run() is called directly, so the hand-off happens on this thread before the next
				// take.
				new QueuePutTask(this, request).run();
				continue;
			}
			Response response = request.parseNetworkResponse(
					new NetworkResponse(entry.data, entry.responseHeaders));
			delivery.postResponse(request, response);
		}
	}
}
