/*
 * Records one coin transfer between two users, with date, action and remark held as strings.
 */
package com.renlavel.gps.tracker.model

data class UserCoinDistributionModel(
    val fromUser: String,
    val toUser: String,
    val transferredCoins: Int,
    val transferredDate: String,
    val action: String,
    val remark: String
)
