package sticker.ly.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class FactoryLambda1(val activity: ComponentActivity) :Lambda<ViewModelProvider.Factory>(0),Function0<ViewModelProvider.Factory> {
	/**
	 * Reads activity.defaultViewModelProviderFactory on each invocation, not when this is built.
	 */
	override operator fun invoke( ) = activity.defaultViewModelProviderFactory
}
