/*
 * The three touch states: none, dragging, or zooming.
 */
package unnamed;

public enum TouchMode {
	NONE, DRAG, ZOOM
}
