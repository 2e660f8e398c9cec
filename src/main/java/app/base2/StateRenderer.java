/*
 * Renders a value of the given state type together with a Condition.
 */
package app.base2;

import org.jetbrains.annotations.NotNull;

public interface StateRenderer<State> {

	void render(@NotNull Condition condition, State state);
}
