// Stand-in for the UI toolkit: an animation's current value, converter and label.
package unnamed;

public final class AnimationTrack {
    public Object current;
    public final ValueConverter converter;
    public final Object threshold;
    public final String label;

    public AnimationTrack(Object initial, ValueConverter converter, Object threshold, String label) {
        this.current = initial;
        this.converter = converter;
        this.threshold = threshold;
        this.label = label;
    }
}
