// Stand-in for the UI toolkit: launches blocks on a scope.
package unnamed;

public final class CoroutineLauncher {
    public static void launch(TaskScope scope, Object context, Runnable block, int mask) {
        scope.launch(block);
    }
}
