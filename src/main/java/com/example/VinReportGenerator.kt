/*
 * Builds a shareable HTML report for a VIN from an ordered list of display items and writes it to
 * the app cache directory. createReport appends a header and then one HTML fragment per recognised
 * item type. Icons and rendered map images are inlined as base64 PNG data URIs through
 * drawableToDataUri and encodeBase64. User-facing text is escaped with htmlText before insertion.
 * writeReportFile puts the assembled fragments into the report_template.html asset in place of its
 * $SECTIONS marker, and the Single emits the absolute path of the written file.
 */
package com.example

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.text.TextUtils
import android.util.Base64
import android.view.Gravity
import io.reactivex.Single
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.Charset
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import ru.likemobile.basegibdd.R
import timber.log.Timber

class VinReportGenerator(val ctx: Context) {

    /**
     * All work runs on subscription, on whatever scheduler the caller chooses. An exception thrown
     * inside the create block, such as an IOException from writeReportFile, reaches the subscriber
     * as an error instead of a path.
     */
    fun createReport(vin: String, shareItems: List<DataItem>): Single<String> =
        Single.create { emitter ->
            val text = StringBuilder()

            // The header holds the untinted launcher icon, the escaped VIN and today's date in
            // dd-MM-yyyy form. Its store link is play_market_url followed by this app's package
            // name.
            text.append(
                "<div class='link_holder'>" +
                        "<img class=\"app_icon\" src=\"data:image/png;base64, ${drawableToDataUri(R.mipmap.ic_launcher, -1)}\" alt=\"Red dot\" />" +
                        "<span class='report_title'>Отчет по VIN ${htmlText(vin)}</span>" +
                        "<span class=\"report_date\">от ${DateTimeFormat.forPattern("dd-MM-yyyy").print(DateTime.now())}</span>" +
                        "<div class='download_link'>\n" +
                        "\t<a href='${ctx.getString(R.string.play_market_url)}${ctx.packageName}' class='download_app' target='_blank'>Скачать приложение</a>\n" +
                        "\t</div></div>"
            )

            shareItems.forEach {
                // Each item has its own try block, so an item that throws is logged and skipped
                // while the rest of the report is still built. Any text that item appended before
                // throwing stays in the output.
                try {
                    when (it) {
                        is SpaceItem -> {
                            // The height must equal one of three dimension resources exactly. Any
                            // other height gets an empty class, leaving only the base space style.
                            val spaceType = when (it.height) {
                                ctx.resources.getDimensionPixelSize(R.dimen.gibdd_details_twin_space) ->
                                    "twin"
                                ctx.resources.getDimensionPixelSize(R.dimen.gibdd_details_default_space) ->
                                    "normal"
                                ctx.resources.getDimensionPixelSize(R.dimen.gibdd_details_three_space) ->
                                    "three"
                                else -> ""
                            }
                            text.append("<div class='space $spaceType'></div>")
                        }
                        is MapPointsItem -> {
                            // Map points are rendered to image bytes and embedded directly as a
                            // base64 PNG.
                            val imageData = ImageRenderer.render(ctx, it.points())
                            text.append(
                                "<img class=\"dtp_image\" src=\"data:image/png;base64, ${encodeBase64(imageData)}\" alt=\"Red dot\" />"
                            )
                        }
                        is DtpTypesItem -> {
                            // The damage legend is fixed markup. Each of the light, hard and other
                            // entries pairs a swatch with its description, and the other swatch is
                            // an untinted close icon.
                            text.append("<span class='dtp_types'>Типы повреждений:</span></div>")
                            text.append("<div class='dtp_legend'>")
                            text.append("<div class='light_holder'>")
                            text.append("<div class='light'></div>")
                            text.append("<span class='light_text'>Небольшие повреждения, потертости, царапины, сколы и прочее.</span>")
                            text.append("</div>")
                            text.append("<div class='hard_holder'>")
                            text.append("<div class='hard'></div>")
                            text.append("<span class='hard_text'>Вмятины, заломы, разрывы и другие повреждения с изменением геометрии элементов и эксплуатационных хар-к ТС</span>")
                            text.append("</div>")
                            text.append("<div class='other_holder'>")
                            text.append(
                                "<div class='other'>" +
                                        "<img class=\"dtp_image\" src=\"data:image/png;base64, ${drawableToDataUri(
                                        R.drawable.ic_close, -1
                                    )}\" alt=\"Red dot\" />" +
                                        "</div>"
                            )
                            text.append("<span class='other_text'>Повреждения различного характера</span>")
                            text.append("</div></div>")
                        }
                        is ActionItem -> {
                        }
                        is MissingDataEvent -> text.append(
                            "<p class=\"simple_text center_text\">${htmlText(it.title)}</p>"
                        )
                        is BrowserEvent -> {
                            // A browser event becomes the fixed tech-check text followed by a link
                            // to INSPECTION_CARD_URL.
                            text.append("<p class=\"simple_text\">${ctx.resources.getString(R.string.gibdd_tech_check_text)}</p>")
                            text.append("<p class='center_text'><a class='link' target='_blank' href='${GibddDetailsActivity.INSPECTION_CARD_URL}'>Оформить карту</a></p>")
                        }
                        is CenterTextItem -> {
                            // Only Gravity.CENTER adds the centering class; any other gravity
                            // keeps the default alignment.
                            val align = if (it.gravity == Gravity.CENTER) "center_text" else ""
                            text.append(
                                "<p class=\"small_text $align\">${htmlText(it.text)}</p>"
                            )
                        }
                        is LeftTextItem -> {
                            val align = if (it.gravity == Gravity.CENTER) "center_text" else ""
                            text.append(
                                "<p class=\"simple_text $align\">${htmlText(it.text)}</p>"
                            )
                        }
                        is VehicleInfoItem -> {
                            // Vehicle info always yields eight key/value rows in this fixed order,
                            // and each value is escaped, with null shown as empty.
                            text.append(keyValueHtml("Марка, модель:", it.markModel()))
                            text.append(keyValueHtml("Год выпуска:", it.year()))
                            text.append(keyValueHtml("VIN:", it.vin()))
                            text.append(keyValueHtml("Кузов:", it.bodyNumber()))
                            text.append(keyValueHtml("Цвет:", it.color()))
                            text.append(keyValueHtml("Рабочий объем (см³):", it.engineVolume()))
                            text.append(keyValueHtml("Мощность (кВт/л.с.):", it.power()))
                            text.append(keyValueHtml("Тип:", it.typeText(ctx)))
                        }
                        is ReasonItem -> {
                            // position is zero-based, so the first reason is numbered 1. The owner
                            // icon comes from personIconRes and is not tinted.
                            text.append(
                                "<div class='history_item_holder'>" +
                                        "<span class='index'>${it.position() + 1}.</span>" +
                                        "<span class='header'>${htmlText(it.titleText(ctx))}</span><div class='owner_holder'>" +
                                        "<img class='owner_icon' src=\"data:image/png;base64, ${drawableToDataUri(
                                            it.personIconRes(), -1
                                        )}\" alt=\"Red dot\" />" +
                                        "<span class='owner'>${htmlText(it.personName())}</span></div>" +
                                        "<span class='last_operation'>${htmlText(it.reasonText(ctx))}</span>" +
                                        "</div>"
                            )
                        }
                        is VinActionItem -> {
                            // This item is replaced by a rating prompt whose link points to the
                            // same store URL as the header.
                            text.append("<p class='simple_text center_text'>Чтобы просматривать результаты по проверке ПТС, поставьте приложению оценку 5 звезд в Play Market.</p>")
                            text.append("<p class='center_text'><a class='link' target='_blank' href='${ctx.getString(R.string.play_market_url)}${ctx.packageName}'>Поставить оценку</a></p>")
                        }
                        is HeaderItem ->
                            text.append("<div class=\"section_header\">${htmlText(it.text)}</div>")
                        is ShareItem -> {
                        }
                        is DetailItem -> text.append(keyValueHtml(it.key, it.value))
                        is SpaceItem -> {
                        }
                        is IconItem -> {
                            text.append("<div class=\"status_holder\">")
                            text.append(
                                "<img class=\"status_icon\" src=\"data:image/png;base64, ${drawableToDataUri(it.icon, it.color)}\" alt=\"Red dot\" />"
                            )
                            // The status text colour matches the icon tint, but with the alpha
                            // dropped by colorToHex.
                            text.append("<p class=\"status_text\" style=\"color:${colorToHex(it.color)}\">${htmlText(it.text)}</p>")
                            text.append("</div>")
                        }
                        is ColoredStatusItem -> {
                            text.append("<div class=\"owner_summary\">")
                            // The status colour tints the assignment icon, and the same colour,
                            // read again below, styles the text.
                            val iconColor = it.statusColor(ctx)
                            val textVal = it.statusText(ctx)

                            //icon
                            text.append(
                                "<img class=\"owner_summary_icon\" src=\"data:image/png;base64, ${drawableToDataUri(R.drawable.baseline_assignment_black_24, iconColor)}\" alt=\"Red dot\" />"
                            )
                            text.append("<p class=\"owner_summary_value\" style='color:${colorToHex(it.statusColor(ctx))}'>${htmlText(textVal)}</p>")
                            text.append("</div>")
                        }
                        else -> text.append(
                            "<p>Not handled ${htmlText(it.toString())}</p>"
                        )
                    }
                } catch (e: Exception) {
                    // The error is only logged at debug level, so the report still succeeds
                    // without this item.
                    Timber.d(e)
                }
            }

            // The file is written only after every item has been processed, so the emitted path
            // always points to a complete document.
            val file = writeReportFile(vin, text.toString())

            emitter.onSuccess(file.absolutePath)
        }


    /**
     * A color of -1 means no tint. Opaque white is also -1 as an Int, so it cannot be requested as
     * a tint.
     */
    fun drawableToDataUri(drawable: Int, color: Int): String {
        // mutate gives this drawable its own state, so the color filter does not change other
        // places that use the same resource.
        val dr = ctx.resources.getDrawable(drawable).mutate()
        if (color != -1) {
            dr.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }
        // The bitmap matches the drawable's intrinsic size. A drawable that reports no intrinsic
        // size returns -1, and createBitmap then throws, which is caught per item in createReport.
        dr.setBounds(0, 0, dr.intrinsicWidth, dr.intrinsicHeight)
        val bitmap = Bitmap.createBitmap(
            dr.intrinsicWidth,
            dr.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        dr.draw(canvas)
        val data = bitmapToBase64(bitmap, Bitmap.CompressFormat.PNG, 100)
        // The compressed bytes are already encoded, so the bitmap memory can be released at once.
        bitmap.recycle()
        return data
    }

    /**
     * NO_WRAP keeps the output on one line, as a data URI needs, and NO_PADDING drops trailing '='
     * characters. For example, 4 bytes encode to 6 characters instead of 8.
     */
    fun encodeBase64(byteArray: ByteArray) = String(
        Base64.encode(
            byteArray,
            Base64.NO_CLOSE or Base64.NO_PADDING or Base64.NO_WRAP
        ), Charsets.UTF_8
    )

    private fun bitmapToBase64(
        bitmap: Bitmap,
        format: Bitmap.CompressFormat,
        quality: Int
    ): String {
        val byteArrayOS = ByteArrayOutputStream()
        // PNG is lossless, so the quality argument has no effect on the output.
        bitmap.compress(format, quality, byteArrayOS)
        return encodeBase64(byteArrayOS.toByteArray())
    }

    /**
     * A null value becomes an empty string. Characters such as & and < are escaped, so "A&B"
     * becomes "A&amp;B".
     */
    private fun htmlText(value: CharSequence?): String =
        TextUtils.htmlEncode(value?.toString() ?: "")

    fun colorToHex(color: Int): String {
        // Masking with 0xFFFFFF drops the alpha byte, so 0xFF00FF00 gives "#00FF00" and -1 gives
        // "#FFFFFF".
        return String.format("#%06X", 0xFFFFFF and color)
    }

    /**
     * Both the key and the value are escaped. A null value gives an empty value cell.
     */
    fun keyValueHtml(key: String, value: CharSequence?): String {
        return "<div class=\"key_value_holder\">\n" +
                "\t\t<div class=\"key\">\n" +
                "\t\t\t<p>\n" +
                "\t\t\t\t${htmlText(key)}\n" +
                "\t\t\t</p>\n" +
                "\t\t</div>\n" +
                "\t\t<div class=\"value\">\n" +
                "\t\t\t<p>\n" +
                "\t\t\t\t${htmlText(value)}\n" +
                "\t\t\t</p>\n" +
                "\t\t</div>\n" +
                "\t</div>"
    }

    @Throws(IOException::class)
    fun writeReportFile(baseName: String, sections: String): File {
        // The template is decoded with the platform default charset.
        val template =
            InputStreamReader(
                ctx.assets.open("report_template.html"),
                Charset.defaultCharset()
            ).use { it.readText() }

        // The millisecond suffix keeps repeated reports for the same VIN from overwriting each
        // other. The VIN is used unchanged in the file name.
        val file = File(ctx.cacheDir, "${baseName}_${System.currentTimeMillis()}.html")

        val outputStream = FileOutputStream(file)
        // Every occurrence of the literal $SECTIONS is replaced, because the backslash stops
        // Kotlin from treating it as a string template.
        val html = template.replace("\$SECTIONS", sections)
        // Kotlin's toByteArray encodes as UTF-8 by default, regardless of the charset used to read
        // the template.
        outputStream.write(html.toByteArray())
        outputStream.close()

        return file
    }
}
