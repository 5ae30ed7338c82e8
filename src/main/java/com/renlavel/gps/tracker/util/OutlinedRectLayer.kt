package com.renlavel.gps.tracker.util

import cb.h_2
import cc.k_2
import ic.l_2
import ic.z_2

class OutlinedRectLayer(table : k_2, private val style: h_2) : z_2(table) {

    /**
     * Runs before super.Y, so the base layer's Y follows it.
     */
    override fun draw(context: l_2) {
        val bounds = u.getBBox()
        val sr = context.getCanvas()
        sr.roundRectangle(bounds.getX(), bounds.getY(),bounds.getWidth(),bounds.getHeight(),8f)
        sr.setLineWidth(1f)
        sr.setStrokeColor(style)
        sr.stroke()
        super.draw(context)
    }
}
