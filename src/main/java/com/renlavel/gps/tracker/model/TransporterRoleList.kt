/*
 * Holds a named role with its authority strings and nullable assignment and visibility flags.
 */
package com.renlavel.gps.tracker.model

/**
 * Defaults on every property allow construction with no arguments.
 */
data class TransporterRoleList(
    var name: String?=null,
    var userText: String?=null,
    var authorities: ArrayList<String> = ArrayList() ,
    var assignToTransporter:Boolean?=null,
    var assignToUser:Boolean?=null,
    var assignToTechnician:Boolean?=null,
    var assignToSupport:Boolean?=null,
    var assignByAdmin:Boolean?=null,
    var visibleToAll:Boolean?=null,
    var noAccess:Boolean?=null,
)
