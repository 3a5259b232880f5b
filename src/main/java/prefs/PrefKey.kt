/*
 * Names one stored preference; Prefs.get looks its value up by this name.
 */
package prefs

class PrefKey(val name: String)
