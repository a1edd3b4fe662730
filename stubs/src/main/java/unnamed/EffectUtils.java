// Stand-in for the UI toolkit: effect scopes and launches.
package unnamed;

public final class EffectUtils {
    public static TaskScope createScope(UiComposer composer) {
        return new TaskScope(composer.tasks);
    }

    /** Runs the effect when its instance is new to this slot. */
    public static void runEffect(EffectBlock effect, UiComposer composer) {
        if (composer.rememberedValue() != effect) {
            composer.updateRememberedValue(effect);
            effect.run();
        }
    }
}
