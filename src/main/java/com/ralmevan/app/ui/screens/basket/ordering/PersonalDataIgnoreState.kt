/*
 * A shared callback that drops every personal-data state update it receives.
 */
package com.ralmevan.app.ui.screens.basket.ordering

object PersonalDataIgnoreState : (OrderingPersonalDataState) -> Unit {
    override fun invoke(state: OrderingPersonalDataState) {
        //ignore on update state
    }

}
