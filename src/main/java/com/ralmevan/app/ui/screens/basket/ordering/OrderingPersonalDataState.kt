/*
 * Groups the name, phone and email input states of the ordering form; instances compare by
 * identity while the hash combines all three fields.
 */
package com.ralmevan.app.ui.screens.basket.ordering

import com.ralmevan.app.ui.screens.signinsignup.EmailState
import com.ralmevan.app.ui.screens.signinsignup.NameState
import com.ralmevan.app.ui.screens.signinsignup.PhoneState

data class OrderingPersonalDataState(
    val name: NameState = NameState(),
    val phone: PhoneState = PhoneState(),
    val email: EmailState = EmailState()
) {
    // Equality by reference, not by the field values
    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        // Equal references always give equal hashes, so this stays consistent with identity
        // equals; separate copies with equal fields share a hash yet remain unequal.
        return (name.hashCode() * 31 + phone.hashCode()) * 57 + email.hashCode()
    }
}
