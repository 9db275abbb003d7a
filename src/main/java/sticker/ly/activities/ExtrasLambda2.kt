/*
 * A zero-argument supplier that returns activity.j() from the held activity on every call.
 */
package sticker.ly.activities

import androidx.activity.ComponentActivity
import callbacks.Supplier
import lambdas.LambdaBase

class ExtrasLambda2(val activity: ComponentActivity) :LambdaBase(0),Supplier<Any?> {
	override operator fun invoke( ): Any? = activity.j( )
}
