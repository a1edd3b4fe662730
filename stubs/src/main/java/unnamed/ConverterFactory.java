// Stand-in for the UI toolkit: makes converters.
package unnamed;

public final class ConverterFactory {
    public static ValueConverter create(ValueFunction toVector, ValueFunction fromVector) {
        return new ValueConverter(toVector, fromVector);
    }
}
