package sticker.ly.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class StoreLambda1(val activity: ComponentActivity) :Lambda<ViewModelStore>(0),Function0<ViewModelStore> {
	/**
	 * Reads activity.viewModelStore on each invocation, not when this is built.
	 */
	override operator fun invoke( ) = activity.viewModelStore
}
