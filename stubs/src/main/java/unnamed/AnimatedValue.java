// Stand-in for the UI toolkit: a value that animates toward targets.
package unnamed;

public final class AnimatedValue {
    public TaskScope scope;
    public AnimationTrack track;
    public StateCell valueCell;

    public Object getValue() {
        return valueCell.getValue();
    }

    /** Moves to the target in one step a 16 ms frame, interpolating the converter's vectors. */
    public void animateTo(Object target, ValueConverter converter, MotionSpec spec) {
        float[] from = (float[]) converter.toVector.resumeWith(valueCell.getValue());
        float[] to = (float[]) converter.toVector.resumeWith(target);
        int frames = Math.max(1, spec.durationMillis / 16);
        for (int frame = 1; frame <= frames; frame++) {
            float[] v = new float[from.length];
            for (int i = 0; i < v.length; i++) {
                v[i] = from[i] + (to[i] - from[i]) * frame / frames;
            }
            valueCell.setValue(converter.fromVector.resumeWith(v));
        }
        track.current = target;
    }
}
