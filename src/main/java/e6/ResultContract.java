/*
 * The contract of an activity result registration; kind-24 holders do not keep it.
 */
package e6;

public class ResultContract
{
}
