// Stand-in for the UI toolkit: a queue made on first use, handed on to Kotlin's lazy.
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class LazyQueueHolder {
    public final Lazy<QueueBox> lazyValue = LazyKt.lazy(QueueBox::new);
}
