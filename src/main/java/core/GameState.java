/*
 * Game lifecycle stages; Game moves from CREATION through STARTED to FINNISHED.
 */
package core;

public enum GameState {
	CREATION, STARTED, PAUSED, FINNISHED
}
