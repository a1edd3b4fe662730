// Stand-in for the UI toolkit: makes the nodes that a composer emits.
package unnamed;

public final class NodeFactory {
    public static final NodeFactory INSTANCE = new NodeFactory();

    public UiComposer.Node create() {
        return new UiComposer.Node();
    }
}
