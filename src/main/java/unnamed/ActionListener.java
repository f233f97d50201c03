/*
 * Single-method callback with no arguments; implementations carry whatever state they need.
 */
package unnamed;

/**
 * Callback run when the user confirms an action or a request it started has succeeded.
 */
public interface ActionListener {
	void onAction();
}
