// Stand-in for the UI toolkit: a font weight, compared by value.
package unnamed;

public final class WeightValue implements Comparable<WeightValue> {
    public static final WeightValue NORMAL = new WeightValue(400);
    public static final WeightValue MEDIUM = new WeightValue(500);

    public final int value;

    public WeightValue(int value) {
        this.value = value;
    }

    @Override
    public int compareTo(WeightValue other) {
        return Integer.compare(value, other.value);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof WeightValue && ((WeightValue) other).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }
}
