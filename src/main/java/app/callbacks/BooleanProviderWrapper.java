/*
 * Adapts a Kotlin no-argument function into a SplashScreen.KeepOnScreenCondition: each time the
 * splash screen asks whether to stay visible, the function runs and its Boolean result is unboxed.
 * Equality and hash code follow the wrapped function.
 */
package app.callbacks;

import androidx.core.splashscreen.SplashScreen;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class BooleanProviderWrapper implements SplashScreen.KeepOnScreenCondition, FunctionAdapter {
    public final Function0 function;

    public BooleanProviderWrapper(ConstantFalseProvider constantFalseProvider) {
        this.function = constantFalseProvider;
    }

    @Override // kotlin.jvm.internal.FunctionAdapter
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final boolean shouldKeepOnScreen() {
        // Throws ClassCastException if the function returns something other than a Boolean.
        return ((Boolean) this.function.invoke()).booleanValue();
    }

    @Override
    public final boolean equals(Object obj) {
        return ((obj instanceof SplashScreen.KeepOnScreenCondition) && (obj instanceof FunctionAdapter)) ? Intrinsics.areEqual(this.function, ((FunctionAdapter) obj).getFunctionDelegate()) : false;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }
}
