package com.renlavel.gps.tracker.model

/**
 * One line of a dashboard top or bottom five list: the vehicle and its figure.
 */
class GraphListData(val name: String?, val value: String?)
