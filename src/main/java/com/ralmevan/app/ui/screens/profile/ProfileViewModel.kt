/*
 * Holds the profile screen state: the user's profile, a referral QR result and city and address
 * suggestions from DaData. A trigger flow drives the profile load, and each load's raw results
 * also go to a separate resource flow. City and address queries are debounced before they reach
 * the suggestion repository. The address query is narrowed by the city picked through selectCity.
 * Logout and account deletion both end by raising exitEvent.
 */
package com.ralmevan.app.ui.screens.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralmevan.app.core.dadata.models.DaDataSuggestions
import com.ralmevan.app.core.data.Resource
import com.ralmevan.app.main.api.responses.Profile
import com.ralmevan.app.main.domain.repositories.DadataValuesRepository
import com.ralmevan.app.main.domain.repositories.DeleteAccountRepository
import com.ralmevan.app.main.domain.repositories.Logout
import com.ralmevan.app.main.domain.repositories.ProfileRepository
import com.ralmevan.app.main.domain.repositories.QrReferralRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import ru.cylatra.rolf.core.mvvm.Event

class ProfileViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val dadataValuesRepository: DadataValuesRepository,
    private val deleteAccountRepository: DeleteAccountRepository,
    private val qrRefferalRepository: QrReferralRepository,
    private val logout: Logout
) : ViewModel() {

    /**
     * Each new value pushed here cancels the running profile load and collects the repository flow
     * again.
     */
    private val updateProfileEvent = MutableStateFlow(Event(Any()))

    val exitEvent = MutableStateFlow(false)

    private val mResource: MutableStateFlow<Resource<Profile>?> = MutableStateFlow(null)
    val resource = mResource.asStateFlow()

    val profile = updateProfileEvent.transformLatest {
        emitAll(profileRepository(Any()))
    }.onEach {
        // Stores every result, including ones without data, so resource reflects loading and
        // failure states that profile filters out.
        mResource.value = it
    }.mapNotNull { resource ->
        // Service placeholder e-mails are shown as empty
        (if (resource.data?.email?.contains("mail@store.example") == true) "" else resource.data?.email)?.let { email ->
            resource.data?.copy(email = email)
        }
    }.stateIn(
        viewModelScope, SharingStarted.WhileSubscribed(), null
    )

    /**
     * The repository flow is collected only while something subscribes.
     */
    val qrReferral = flow { emitAll(qrRefferalRepository(Unit)) }.stateIn(
        viewModelScope, SharingStarted.WhileSubscribed(), null
    )

    private val dadataCityParams = MutableStateFlow<String?>(null)
    private val dadataAddressParams = MutableStateFlow<String?>(null)

    private val selectedCity = MutableStateFlow<DaDataSuggestions?>(null)
    private val selectedAddress = MutableStateFlow<DaDataSuggestions?>(null)

    val dadataCityValues = dadataCityParams
        .filterNotNull()
        .debounce(1000)
        .transformLatest {
            emitAll(dadataValuesRepository(DadataValuesRepository.Params(it)))
        }
        .mapNotNull { it.data }
        .stateIn(
            viewModelScope, SharingStarted.WhileSubscribed(), null
        )

    val dadataAddressValues = dadataAddressParams
        .filterNotNull()
        .debounce(1000)
        .transformLatest {
            emitAll(
                dadataValuesRepository(
                    DadataValuesRepository.Params(
                        it,
                        selectedCity.value?.data?.city,
                        true
                    )
                )
            )
        }
        .mapNotNull { it.data }
        .stateIn(
            viewModelScope, SharingStarted.WhileSubscribed(), null
        )

    fun invalidate() {
        updateProfileEvent.tryEmit(Event(Any()))
    }

    fun updateCityDadata(query: String?) {
        dadataCityParams.tryEmit(query)
    }

    fun updateAddressDadata(query: String?) {
        dadataAddressParams.tryEmit(query)
    }

    fun selectCity(city: String) {
        // If no current suggestion matches, this stores null and clears the selection.
        selectedCity.tryEmit(dadataCityValues.value?.suggestions?.firstOrNull { it.data?.city == city })
    }

    fun selectAddress(address: String) {
        selectedAddress.tryEmit(dadataAddressValues.value?.suggestions?.firstOrNull { it.value == address })
    }

    fun exit() {
        viewModelScope.launch {
            // Logout runs off the main thread; exitEvent is set only after logout returns.
            withContext(Dispatchers.IO) {
                logout()
                exitEvent.tryEmit(true)
            }
        }
    }

    fun deleteAccount() {
        viewModelScope.launch {
            deleteAccountRepository(Unit).collect {
                // Only a Success result leads to logout, so other results leave the user signed
                // in.
                if (it is Resource.Success) {
                    exit()
                }
            }
        }
    }

}
