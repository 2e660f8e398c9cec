/*
 * A generic one-method contract that maps an Action to the next State.
 */
package app.base2;

/**
 * Turns one action into the next state; callers supply nothing else to reduce.
 */
public interface ActionReducer<Action, State> {

	State reduce(Action action);
}
