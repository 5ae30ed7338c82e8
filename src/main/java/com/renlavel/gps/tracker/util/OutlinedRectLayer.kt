/*
 * Draws an iText table inside a rounded outline: before the normal table drawing, it strokes a
 * rectangle around the table's occupied area with corner radius 8, line width 1 and the given
 * color.
 */
package com.renlavel.gps.tracker.util

import com.itextpdf.kernel.colors.DeviceRgb
import com.itextpdf.layout.element.Table
import com.itextpdf.layout.renderer.DrawContext
import com.itextpdf.layout.renderer.IRenderer
import com.itextpdf.layout.renderer.TableRenderer

class OutlinedRectLayer(table : Table, private val style: DeviceRgb) : TableRenderer(table) {

    /**
     * Runs before super.draw, so the base layer's draw follows it.
     */
    override fun draw(context: DrawContext) {
        val bounds = occupiedArea.getBBox()
        val sr = context.getCanvas()
        sr.roundRectangle(bounds.getX().toDouble(), bounds.getY().toDouble(),bounds.getWidth().toDouble(),bounds.getHeight().toDouble(),8.0)
        sr.setLineWidth(1f)
        sr.setStrokeColor(style)
        sr.stroke()
        super.draw(context)
    }

    /**
     * When the table splits across areas, returning this class keeps the outline on every part.
     */
    override fun getNextRenderer(): IRenderer {
        return OutlinedRectLayer(modelElement as Table, style)
    }
}
