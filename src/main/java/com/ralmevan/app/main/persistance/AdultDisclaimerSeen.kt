/*
 * Room entity with one categoryId per row, kept unique as the primary key.
 */
package com.ralmevan.app.main.persistance

import androidx.room.Entity

@Entity(primaryKeys = ["categoryId"])
class AdultDisclaimerSeen(
    val categoryId: String,
)
