/*
 * A supplier of l1 that calls o() on the held activity at each invocation.
 */
package sticker.ly.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.l1
import callbacks.Supplier
import lambdas.LambdaBase

class StoreLambda2(val activity: ComponentActivity) :LambdaBase(0),Supplier<l1> {
	override operator fun invoke( ) = activity.o( )
}
