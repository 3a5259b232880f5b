/*
 * A descriptor that kind-11 holders store.
 */
package k2;

public class Descriptor
{
}
