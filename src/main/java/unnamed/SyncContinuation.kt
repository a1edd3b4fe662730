package unnamed

import kotlinx.coroutines.CoroutineScope

// Enveloppe un bloc suspendu pour le lancer dans une portée de coroutine.
fun syncContinuation(block: suspend () -> Unit): suspend CoroutineScope.() -> Unit = { block() }
