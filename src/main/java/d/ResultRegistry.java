/*
 * The state of an activity result registry: request codes and callbacks by key, the keys launched,
 * and results that arrived with no callback to take them.
 */
package d;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class ResultRegistry
{
    public final Bundle pendingResultBundle = new Bundle();
    public final LinkedHashMap pendingResults = new LinkedHashMap();
    public final ArrayList launchedKeys = new ArrayList();
    public final LinkedHashMap keyToCode = new LinkedHashMap();
    public final LinkedHashMap codeToKey = new LinkedHashMap();
    public final LinkedHashMap keyToCallback = new LinkedHashMap();
    public final LinkedHashMap keyToContainer = new LinkedHashMap();
}
