/*
 * A log tree that loggers extend and plant in LogRegistry.
 */
package app.log

open class LogTree
