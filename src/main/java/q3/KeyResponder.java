/*
 * One responder of the keyboard manager, which hands it each key event.
 */
package q3;

public interface KeyResponder
{
}
