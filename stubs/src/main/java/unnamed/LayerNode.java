// Stand-in for the UI toolkit: a node with a layer block.
package unnamed;

public final class LayerNode {
    public ValueFunction layerBlock;
}
