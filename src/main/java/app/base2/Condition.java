/*
 * A single yes-or-no check that StateRenderer receives alongside each state it renders.
 */
package app.base2;

public interface Condition {

	boolean isSatisfied();
}
