package com.renlavel.gps.tracker.map

import androidx.annotation.DrawableRes

/**
 * One action of a vehicle's action sheet: the id its click handler switches on, its icon and title.
 */
class MenuItem(val id: Int, @DrawableRes val icon: Int, val title: String?)
