// Stand-in for the UI toolkit: a modifier with a layer block.
package unnamed;

public final class LayerModifier {
    public ValueFunction layerBlock;
}
