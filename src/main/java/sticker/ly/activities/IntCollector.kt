/*
 * Collects numbers by converting each one to Int and discarding the result.
 */
package sticker.ly.activities

import kotlinx.coroutines.flow.FlowCollector

object IntCollector :FlowCollector<Number> {
	override suspend fun emit(value :Number) {
		value.toInt()
	}
}
