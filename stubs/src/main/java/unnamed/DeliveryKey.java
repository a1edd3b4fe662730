// Stand-in for the UI toolkit: the key of a delivery.
package unnamed;

public final class DeliveryKey {
}
