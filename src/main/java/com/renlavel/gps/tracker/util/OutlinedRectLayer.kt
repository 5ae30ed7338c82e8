package com.renlavel.gps.tracker.util

import cb.h_2
import cc.k_2
import ic.l_2
import ic.z_2

class OutlinedRectLayer(table : k_2, private val style: h_2) : z_2(table) {

    /**
     * Runs before super.Y, so the base layer's Y follows it.
     */
    override fun Y(context: l_2) {
        val bounds = u.b()
        val sr = context.a()
        sr.G(bounds.n(), bounds.o(),bounds.m(),bounds.h(),8f)
        sr.R(1f)
        sr.S(style)
        sr.c0()
        super.Y(context)
    }
}
