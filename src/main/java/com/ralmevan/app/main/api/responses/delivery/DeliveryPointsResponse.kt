/*
 * Lists a partner's pickup points; count is stored as given, not computed from them.
 */
package com.ralmevan.app.main.api.responses.delivery

data class DeliveryPointsResponse(
      val partner: String?,
      val count: Int?,
      val points: List<PickupPoint>?
)
