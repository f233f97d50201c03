/*
 * Holds a timeout and a retry count that retry() advances, and throws the given error once the
 * count passes maxRetries.
 */
package unnamed;

/**
 * Tries maxRetries more times after the first attempt; each retry waits longer by the multiplier.
 */
public class DefaultRetryPolicy implements RetryPolicy {
	private int currentTimeoutMs;
	private int currentRetryCount;
	private final int maxRetries;
	private final float backoffMultiplier;

	public DefaultRetryPolicy(int initialTimeoutMs, int maxRetries, float backoffMultiplier) {
		this.currentTimeoutMs = initialTimeoutMs;
		this.maxRetries = maxRetries;
		this.backoffMultiplier = backoffMultiplier;
	}

	@Override
	public int getCurrentTimeout() {
		return currentTimeoutMs;
	}

	@Override
	public void retry(RequestError error) throws RequestError {
		currentRetryCount++;
		// The timeout grows before the check, even on the call that throws. With 2500 ms and
		// multiplier 1 it becomes 5000, then 10000; the cast drops fractions.
		currentTimeoutMs += (int) (currentTimeoutMs * backoffMultiplier);
		// With maxRetries 1, the first retry passes and the second throws.
		if (currentRetryCount > maxRetries) {
			throw error;
		}
	}
}
