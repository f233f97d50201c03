/*
 * TaskDefaultDialog passes RecommendLoadCallback and TaskSubmitCallback as implementations.
 */
package unnamed;

/**
 * Gets the text the server answered.
 */
public interface ResponseCallback {
	void onResponse(String response);
}
