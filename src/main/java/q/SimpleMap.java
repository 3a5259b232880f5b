/*
 * The map in which an action-mode callback wrapper caches one wrapped menu per menu.
 */
package q;

import java.util.HashMap;

public final class SimpleMap extends HashMap
{
}
