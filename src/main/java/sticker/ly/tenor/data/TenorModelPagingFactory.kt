/*
 * Builds TenorViewModel instances around the given repository for ViewModelProvider. Any class not
 * assignable from TenorViewModel is rejected with IllegalArgumentException.
 */
package sticker.ly.tenor.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class TenorModelPagingFactory(private val repository: TenorRepository) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if(modelClass.isAssignableFrom(TenorViewModel::class.java)) {
            return TenorViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }

}
