// Stand-in for the UI toolkit: a text that wraps another.
package unnamed;

public final class CharSequenceWrapper implements CharSequence {
    public final CharSequence source;

    public CharSequenceWrapper(CharSequence source) {
        this.source = source;
    }

    @Override
    public int length() {
        return source.length();
    }

    @Override
    public char charAt(int index) {
        return source.charAt(index);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return source.subSequence(start, end);
    }

    @Override
    public String toString() {
        return source.toString();
    }
}
