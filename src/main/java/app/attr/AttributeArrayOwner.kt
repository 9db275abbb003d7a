package app.attr

import app.attr.a_2
import app.attr.l_2

abstract class AttributeArrayOwner<K, T> : a_2<K, T>() {
	/**
	 * Starts out as the shared l_2.c array until reassigned.
	 */
	@Suppress("UNCHECKED_CAST")
	@JvmField
	var c: ArrayMap<T> = l_2.c as ArrayMap<T>

	final override fun d(): ArrayMap<T> {
		return c
	}

}
