/*
 * A request that kind-17 holders store.
 */
package d2;

public class Request
{
}
