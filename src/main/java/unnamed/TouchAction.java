/*
 * Two constants naming the kind of touch a task row reports.
 */
package unnamed;

/**
 * What a task row reports: a horizontal swipe, or a long press that fills the context menu.
 */
public enum TouchAction {
	MOVE, CLICK
}
