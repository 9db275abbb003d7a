/*
 * A supplier of i1_2.b_2 that calls i() on the held activity each time it is invoked.
 */
package sticker.ly.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.i1_2
import callbacks.Supplier
import lambdas.LambdaBase

class FactoryLambda3(val activity: ComponentActivity) :LambdaBase(0),Supplier<i1_2.b_2> {
	override operator fun invoke( ) = activity.i( )
}
