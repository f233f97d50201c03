/*
 * Sets up two priority queues that requests pass through. add puts a request in the cache queue;
 * that queue's single worker is also handed the network queue, which four workers serve. All
 * deliveries go through one ExecutorOwner on the main looper, and requests wait in the queues
 * until start runs.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Queue of requests. One worker answers from the disk cache, the others send over the network;
 * results and errors reach the main thread.
 */
public class RequestQueue {
	private static final int NETWORK_THREAD_COUNT = 4;

	private final AtomicInteger sequenceGenerator = new AtomicInteger();
	private final PriorityBlockingQueue<Request> cacheQueue = new PriorityBlockingQueue<Request>();
	private final PriorityBlockingQueue<Request> networkQueue = new PriorityBlockingQueue<Request>();
	private final DiskCache cache;
	private final NetworkAdapter network;
	private final ExecutorOwner delivery;

	public RequestQueue(DiskCache cache, NetworkAdapter network) {
		this.cache = cache;
		this.network = network;
		// Bound to the main looper, so callbacks run on the UI thread whatever thread created the
		// queue.
		this.delivery = new ExecutorOwner(new Handler(Looper.getMainLooper()));
	}

	/**
	 * Starts the cache worker and the network workers.
	 */
	public void start() {
		new CacheQueueWorker(cacheQueue, networkQueue, cache, delivery).start();
		for (int i = 0; i < NETWORK_THREAD_COUNT; i++) {
			new NetworkQueueWorker(networkQueue, network, cache, delivery).start();
		}
	}

	/**
	 * Queues the request; it is first looked up in the cache.
	 */
	public Request add(Request request) {
		// The counter only grows, so among equal priorities a later add always gets a larger
		// sequence and sorts later.
		request.sequence = sequenceGenerator.incrementAndGet();
		cacheQueue.add(request);
		return request;
	}
}
