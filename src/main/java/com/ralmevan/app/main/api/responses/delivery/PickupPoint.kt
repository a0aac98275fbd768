/*
 * One pickup point's code, name, address, town, phone and work time, each as nullable text.
 */
package com.ralmevan.app.main.api.responses.delivery

data class PickupPoint(
      val code: String?,
      val address: String?,
      val town: String?,
      val phone: String?,
      val worktime: String?,
      val name: String?,
      val description: String?
)
