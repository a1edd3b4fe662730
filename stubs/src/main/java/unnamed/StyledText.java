// Stand-in for the UI toolkit: a text whose spans are kept elsewhere.
package unnamed;

public final class StyledText implements CharSequence {
    public final String content;

    public StyledText(String content) {
        this.content = content;
    }

    @Override
    public int length() {
        return content.length();
    }

    @Override
    public char charAt(int index) {
        return content.charAt(index);
    }

    @Override
    public StyledText subSequence(int start, int end) {
        return new StyledText(content.substring(start, end));
    }

    @Override
    public String toString() {
        return content;
    }
}
