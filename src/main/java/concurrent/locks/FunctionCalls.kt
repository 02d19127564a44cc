/*
 * Both extensions ignore their two arguments and return whatever the receiver's invoke() returns.
 */
package concurrent.locks

import reflection.Property

fun Analytics.callWithoutArgs(any: Any?, p: Property): Any? = invoke()

fun ItemsListCallbacks.callWithArg(any: Any?, p: Property) = invoke()
