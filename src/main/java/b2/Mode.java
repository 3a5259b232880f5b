/*
 * The mode that kind-22 holders keep beside their SparseIntArray.
 */
package b2;

public enum Mode
{
    DEFAULT
}
