/*
 * Switches a fragment's views in response to a load-state value: while its a field is an o0_2.b_2,
 * the progress indicator gets visibility 0 and the list and error layout get 4. Otherwise the list
 * gets 0, and an error found in c, b or a can give 0 to the error layout instead.
 */
package app.callbacks

import sticker.ly.frg.PacksPagingFragment
import x1.o0_2
import x1.v_2

class LoadStateObserver(private val fragment: PacksPagingFragment) : (v_2) -> Unit {

    override operator fun invoke(loadState: v_2) {
        val refresh = loadState.a
        val b1 = refresh is o0_2.b_2
        if (b1) {
            fragment.binding?.apply {
                errorLayout.setVisibility(4)
                recyclerView.setVisibility(4)
                progressIndicator.setVisibility(0)
            }
        } else {
            fragment.binding?.apply {
                recyclerView.setVisibility(0)
                progressIndicator.setVisibility(4)
                errorLayout.setVisibility(4)
            }
            // The first of the three load states that is an error, if any
            val error = loadState.c as? o0_2.a_2
                ?: loadState.b as? o0_2.a_2
                ?: refresh as? o0_2.a_2
            // The error layout replaces the list only when fragment.p() is also non-null;
            // otherwise the list stays at visibility 0.
            if (error != null && fragment.p() != null)
                fragment.binding?.apply {
                    progressIndicator.setVisibility(4)
                    recyclerView.setVisibility(4)
                    errorLayout.setVisibility(0)
                }
        }
    }

}
