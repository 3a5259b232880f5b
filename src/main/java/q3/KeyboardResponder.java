/*
 * The responder that tracks which keys are down: physical key to logical key.
 */
package q3;

import java.util.HashMap;

public final class KeyboardResponder implements KeyResponder
{
    public final HashMap<Long, Long> pressedKeys = new HashMap<>();
}
