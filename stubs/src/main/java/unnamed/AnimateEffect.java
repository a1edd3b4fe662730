// Stand-in for the UI toolkit: kind 0: animates a value to its target on the value's scope.
package unnamed;

public final class AnimateEffect implements EffectBlock {
    public final byte kind;
    public AnimatedValue animated;
    public ColorValue target;
    public ValueConverter converter;
    public MotionSpec spec;

    public AnimateEffect(byte kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        animated.scope.launch(() -> animated.animateTo(target, converter, spec));
    }
}
