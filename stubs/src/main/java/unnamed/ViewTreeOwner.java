// Stand-in for the UI toolkit: the owner that a view tree is tagged with.
package unnamed;

public class ViewTreeOwner {
}
