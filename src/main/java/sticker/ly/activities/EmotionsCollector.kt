/*
 * Collects UiState values, treating Ready, Failed and Idle alike by taking no action.
 */
package sticker.ly.activities

import kotlinx.coroutines.flow.FlowCollector
import viewmodels.EmotionsListViewModel.UiState

object EmotionsCollector :FlowCollector<UiState>{
	override suspend fun emit(value :UiState) {
		when(value) {
			is UiState.Ready -> {}
			is UiState.Failed -> {}
			UiState.Idle -> {}
		}
	}
}
