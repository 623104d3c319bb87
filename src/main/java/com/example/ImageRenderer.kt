package com.example

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import java.io.ByteArrayOutputStream
import ru.likemobile.basegibdd.R

/**
 * Draws an accident's damage map: the car's outline seen from above with a mark at each damaged
 * point, as a bitmap (the report screen's map row) or as PNG bytes (the shared report). Points are numbered clockwise around the car, 1 to 12
 * from the front; a scheme letter before the number (GibddDetailsActivity.letterCode) is skipped.
 */
object ImageRenderer {
    private const val WIDTH = 442
    private const val HEIGHT = 223

    @JvmStatic
    fun render(ctx: Context, points: List<String>): ByteArray {
        val bitmap = draw(ctx, points)
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        bitmap.recycle()
        return out.toByteArray()
    }

    fun draw(ctx: Context, points: List<String>): Bitmap {
        val bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        val car = RectF(WIDTH * 0.2f, HEIGHT * 0.25f, WIDTH * 0.8f, HEIGHT * 0.75f)
        val outline = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = 4f
            color = Color.GRAY
        }
        canvas.drawRoundRect(car, 40f, 40f, outline)
        val mark = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ctx.resources.getColor(R.color.gibdd_details_history_danger) }
        for (point in points) {
            val number = point.filter { it.isDigit() }.toIntOrNull() ?: continue
            // The front faces right: point 12 (and 0) is the front centre, 3 the right side, 6 the rear.
            val angle = Math.toRadians(number % 12 * 30.0)
            canvas.drawCircle(
                car.centerX() + car.width() / 2 * Math.cos(angle).toFloat(),
                car.centerY() + car.height() / 2 * Math.sin(angle).toFloat(),
                12f, mark
            )
        }
        return bitmap
    }
}
