/*
 * Mutable drawing-tool settings; drawType and drawImage must be assigned before they are read.
 */
package sticker.ly.maker.models

import app.util2.DrawZOrder
import sticker.ly.maker.photoeditor.BrushDrawingView

class DrawStyle() {

    lateinit var drawType: BrushDrawingView.DrawType
    var imageSize:Float = 0F
    var eraserSize = 50.0F
    var brushSize = 15.0F
    var opacity = 100
    var drawZ = DrawZOrder.FRONT

    lateinit var drawImage: DrawImageModel

}
