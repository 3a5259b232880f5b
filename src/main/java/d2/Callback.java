/*
 * A callback that kind-17 holders store.
 */
package d2;

public class Callback
{
}
