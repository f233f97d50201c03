/*
 * NetworkAdapter calls retry after a timeout; a throw ends its attempt loop with that error.
 */
package unnamed;

/**
 * Timeout of the next attempt and whether a failed attempt may be tried again.
 */
public interface RetryPolicy {
	int getCurrentTimeout();

	/**
	 * Prepares the next attempt, or throws the error when no attempt is left.
	 */
	void retry(RequestError error) throws RequestError;
}
