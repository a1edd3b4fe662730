// Stand-in for the UI toolkit: an owner's callback registration.
package unnamed;

public final class Registration {
    public RegistrationOwner owner;
    public ActionLambda callback;
    public Object lock;
    public ArrayStack entries;
}
