/*
 * Gives its subclasses array-map storage through the public field c, which getArrayMap returns as
 * is, so reassigning c changes what the base class sees.
 */
package app.attr

import kotlin.reflect.jvm.internal.impl.util.AbstractArrayMapOwner
import kotlin.reflect.jvm.internal.impl.util.ArrayMap
import kotlin.reflect.jvm.internal.impl.util.EmptyArrayMap

abstract class AttributeArrayOwner<K, T> : AbstractArrayMapOwner<K, T>() {
	/**
	 * Starts out as the shared EmptyArrayMap.INSTANCE until reassigned.
	 */
	@Suppress("UNCHECKED_CAST")
	@JvmField
	var c: ArrayMap<T> = EmptyArrayMap.INSTANCE as ArrayMap<T>

	final override fun getArrayMap(): ArrayMap<T> {
		return c
	}

}
