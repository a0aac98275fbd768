/*
 * Runs QR code registration and exposes the latest emitted result to observers through a read-only
 * state flow. qrRegister collects the registration repository's flow in viewModelScope. On a
 * Success result it starts a separate IO-dispatched collection of the profile repository, then
 * publishes that result.
 */
package com.ralmevan.app.ui.screens.qr

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralmevan.app.core.data.Resource
import com.ralmevan.app.main.api.responses.QrRegisterResponse
import com.ralmevan.app.main.domain.repositories.ProfileRepository
import com.ralmevan.app.main.domain.repositories.QrRegisterRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class QrViewModel @Inject constructor(
    private val qrRegisterRepository: QrRegisterRepository,
    private val profileRepository: ProfileRepository
) : ViewModel() {

    /**
     * Stays null until qrRegister first emits, and each emission replaces the previous one, so
     * only the latest result is kept.
     */
    private val mQrRegisterResult = MutableStateFlow<Resource<QrRegisterResponse>?>(null)
    val qrRegisterResult: StateFlow<Resource<QrRegisterResponse>?> = mQrRegisterResult.asStateFlow()

    fun qrRegister(code: String) {
        viewModelScope.launch {
            qrRegisterRepository(QrRegisterRepository.Params(code)).collect { result ->
                // Reload the profile in the background once registration succeeds
                if (result is Resource.Success) {
                    viewModelScope.launch(Dispatchers.IO) {
                        profileRepository(Any()).collect()
                    }
                }
                // Set after the profile reload has been launched; the reload runs in its own
                // coroutine and does not delay this update.
                mQrRegisterResult.value = result
            }
        }
    }

}
