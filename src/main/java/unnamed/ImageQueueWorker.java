package unnamed;

import java.util.concurrent.BlockingQueue;

/**
 * Answers requests from the disk cache while the entry is fresh; the others go on to the network
 * queue.
 */
final class ImageQueueWorker extends Thread {
	private final BlockingQueue<ImageRequest2> cacheQueue;
	/** The network queue; QueuePutTask puts into it. */
	final BlockingQueue<ImageRequest2> queue;
	private final DiskCache cache;
	private final ExecutorOwner delivery;

	ImageQueueWorker(BlockingQueue<ImageRequest2> cacheQueue, BlockingQueue<ImageRequest2> networkQueue,
			DiskCache cache, ExecutorOwner delivery) {
		this.cacheQueue = cacheQueue;
		this.queue = networkQueue;
		this.cache = cache;
		this.delivery = delivery;
		setDaemon(true);
	}

	@Override
	public void run() {
		cache.initialize();
		while (true) {
			ImageRequest2 request;
			try {
				request = cacheQueue.take();
			} catch (InterruptedException e) {
				return;
			}
			NetUtils entry = cache.get(request.getUrl());
			if (entry == null || entry.ttl < System.currentTimeMillis()) {
				new QueuePutTask(this, request).run();
				continue;
			}
			Response response = request.parseNetworkResponse(
					new NetworkResponse(entry.data, entry.responseHeaders));
			delivery.postResponse(request, response);
		}
	}
}
