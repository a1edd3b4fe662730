// Stand-in for the UI toolkit: a popup's window, placed by its provider.
package unnamed;

public final class PopupLayout {
    public long anchor;
    public long position;
    private PositionProvider positionProvider;

    public void setPositionProvider(PositionProvider provider) {
        positionProvider = provider;
    }

    public void updatePosition() {
        position = positionProvider.calculatePosition(anchor);
    }
}
