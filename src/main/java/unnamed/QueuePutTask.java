package unnamed;

/**
 * 将任务放进队列中去
 *
 */
final class QueuePutTask implements Runnable {
    private final ImageRequest2 request;
    private ImageQueueWorker owner;

    QueuePutTask(ImageQueueWorker imageQueueWorker, ImageRequest2 imageRequest) {
        owner = imageQueueWorker;
        request = imageRequest;
    }

    @Override
    public final void run() {
        // put may block; if interrupted, this request is dropped without retry.
        try {
            owner.queue.put(request);
        } catch (InterruptedException ex) {
        }
    }
}
