/*
 * An empty marker type that the presenter's view type and MvpFragment's casts both require.
 */
package app.base2;

public interface View2 {

}
