// Stand-in for the UI toolkit: an editor's current text.
package unnamed;

public final class EditorState {
    public TextValue value;

    public EditorState(TextValue value) {
        this.value = value;
    }

    public TextValue snapshot() {
        return value;
    }
}
