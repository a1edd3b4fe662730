// Stand-in for the UI toolkit: the direction of a swipe.
package unnamed;

public enum SwipeDirection {
    StartToEnd, EndToStart
}
