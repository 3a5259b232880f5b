/*
 * The owner that reads preferences: its context locates the store, and fallback stands in for an
 * absent Double.
 */
package app.flow

import android.content.Context

class Settings(val context: Context, val fallback: Double?)
