// Stand-in for the UI toolkit: holds a composable content.
package unnamed;

public final class ContentHolder {
    public final TriFunction content;

    public ContentHolder(TriFunction content) {
        this.content = content;
    }
}
