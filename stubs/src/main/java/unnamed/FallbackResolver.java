// Stand-in for the UI toolkit: the platform typeface for a request.
package unnamed;

public final class FallbackResolver {
    public Object resolve(FontRequest request) {
        return PlatformTypefaces.create(null, request.weight, request.style);
    }
}
