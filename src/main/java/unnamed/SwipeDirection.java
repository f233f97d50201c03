/*
 * Passed by SlideScrollListener.onSlide; a long press passes null instead.
 */
package unnamed;

/**
 * Direction of a horizontal swipe on a task row.
 */
public enum SwipeDirection {
	LEFT, RIGHT
}
