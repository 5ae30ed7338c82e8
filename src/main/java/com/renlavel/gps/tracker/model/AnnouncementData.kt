package com.renlavel.gps.tracker.model

/**
 * An announcement shown as a pop-up.
 */
class AnnouncementData {
    var announcementDetailList: List<AnnouncementAllocationDetailData?>? = null
}
