/*
 * A client that kind-23 holders store.
 */
package e4;

public class Client
{
}
