// Stand-in for the UI toolkit: the runtime's shared lambdas: equality policy, alignment and node property setters.
package unnamed;

public enum NodeLambdas {
    POLICY, ALIGNMENT, SET_MEASURE_POLICY, SET_LOCALS, SET_KEY_HASH, SET_MODIFIER
}
