// Stand-in for the UI toolkit: an effect that runs once the composer first sees it.
package unnamed;

public interface EffectBlock {
    void run();
}
