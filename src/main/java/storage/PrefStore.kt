/*
 * A preference store over one file, which holds a Java-serialized Map of names to values. data is
 * cold: each collection reads the file again and emits one Prefs, empty while the file is absent.
 */
package storage

import java.io.File
import java.io.ObjectInputStream
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import prefs.Prefs

class PrefStore(val file: File)
{
    fun data(): Flow<Any?> = flow {
        var values: Map<String, Any?> = emptyMap()
        if(file.exists())
        {
            @Suppress("UNCHECKED_CAST")
            values = ObjectInputStream(file.inputStream()).use { it.readObject() } as Map<String, Any?>
        }
        emit(Prefs(values))
    }
}
