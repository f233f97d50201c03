/*
 * Runnable that, when run, puts one request into the worker's queue.
 */
package unnamed;

/**
 * 将任务放进队列中去
 *
 */
final class QueuePutTask implements Runnable {
    private final Request request;
    private CacheQueueWorker owner;

    QueuePutTask(CacheQueueWorker worker, Request request) {
        owner = worker;
        this.request = request;
    }

    @Override
    public final void run() {
        try {
            // put can block until there is space; if interrupted, the request is not queued and
            // nothing is reported.
            owner.queue.put(request);
        } catch (InterruptedException ex) {
        }
    }
}
