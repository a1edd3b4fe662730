// Stand-in for the UI toolkit: an editor's text with its packed selection.
package unnamed;

public final class TextValue {
    public final StyledText text;
    public final long selection;

    public TextValue(StyledText text, long selection) {
        this.text = text;
        this.selection = selection;
    }
}
