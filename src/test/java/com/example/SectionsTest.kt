/*
 * Feeds report sections hand-written JSON bodies and compares the rows each one adds through
 * fillItems, mostly flattened to short strings by texts. The paid and unpaid PriceProviders switch
 * each section's paid branch. An empty body with code -1 or 500 produces web or retry rows. The
 * complectation test also watches an RxBus for the question it posts.
 */
package com.example

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.google.gson.Gson

/**
 * Report sections turning results into rows by their own rules, and the complectation
 * question.
 */
@RunWith(RobolectricTestRunner::class)
class SectionsTest {
    private val ctx: Context get() = RuntimeEnvironment.getApplication()
    private val paid = PriceProvider { true }
    private val unpaid = PriceProvider { false }

    /**
     * Wraps a body with code 200 and key "test".
     */
    private fun ok(body: String) = ResponseData(body, null, 200, "test")

    private fun rows(section: BaseSection) = mutableListOf<DataItem>().also { section.fillItems(ctx, it) }

    /** Rows as short texts; gaps left out. */
    private fun texts(section: BaseSection) = rows(section).filter { it !is SpaceItem }.map {
        when (it) {
            is HeaderItem -> it.text
            is DetailItem -> "${it.key}=${it.value}"
            is IconItem -> it.text
            is ModeEvent -> "retry ${it.mode}"
            is MissingDataEvent -> "web: ${it.title}"
            is ActionItem -> "action ${it.code}"
            is BuyProItem -> "buy: ${it.text}"
            else -> it.javaClass.simpleName
        }
    }

    /**
     * Builds a history body from a vehicle JSON object and comma-joined ownership periods; the
     * passport is fixed.
     */
    private fun history(vehicle: String, periods: String = "") =
        """{"status":200,"RequestResult":{"vehicle":$vehicle,"vehiclePassport":{"number":"77УК123456","issue":"МОТОТРЭР"},
           "ownershipPeriods":{"ownershipPeriod":[$periods]}}}"""

    @Test
    fun insuranceCostFollowsPowerBands() {
        val result = ok(history("""{"year":"2015","powerHp":"110"}"""))
        val paidRows = texts(InsuranceCostSection(result, paid))
        // Once gaps are dropped, the paid rows hold two Moscow and regions pairs at indexes 2-3
        // and 6-7, taken from the section's bands for 110 hp. Unpaid, only one text row remains.
        assertEquals(listOf("Москва=8237 руб", "Регионы=4119 руб"), paidRows.subList(2, 4))
        assertEquals(listOf("Москва=2750 руб", "Регионы=2420 руб"), paidRows.subList(6, 8))
        assertEquals(listOf("Статистические расчеты"), texts(InsuranceCostSection(result, unpaid)))
    }

    @Test
    fun restrictionRecordsGetCaptionsOnlyWhenSeveral() {
        // divtype "2" is shown as Судебный пристав in the Кем наложено row.
        val record = """{"tsmodel":"ВАЗ 2107","tsyear":"2008","divtype":"2","ogrkod":"1","osnOgr":"Постановление"}"""
        fun restricted(vararg records: String) =
            texts(RestrictionsSection(ok("""{"status":200,"RequestResult":{"records":[${records.joinToString(",")}]}}"""), "V"))

        // One record gets no "Запись №" caption, while two records get numbered captions with
        // empty values.
        val one = restricted(record)
        assertTrue(one.contains("Модель=ВАЗ 2107") && one.contains("Кем наложено=Судебный пристав"))
        assertTrue(one.none { it.startsWith("Запись №") })
        assertEquals(listOf("Запись №1=", "Запись №2="), restricted(record, record).filter { it.startsWith("Запись №") })
        // An empty records list makes the second row the "no restrictions" text.
        assertEquals("Ограничений рег-ции нет", restricted()[1])
        // Code -1 with an empty body makes the second row a MissingDataEvent.
        val timeout = texts(RestrictionsSection(ResponseData("", null, -1, "restricted"), "V"))
        assertTrue(timeout[1].startsWith("web: "))
    }

    @Test
    fun utilizationShowsTheEndOfTheScrappingPeriod() {
        // The last period ends 2019-05-17 with lastOperation "09", which shows as scrapped with
        // the end date as dd.MM.yyyy. The replace below only changes that lastOperation, since no
        // date contains "09".
        val periods = """{"from":"2008-03-01","to":"2012-04-10","lastOperation":"03"},
                         {"from":"2012-04-10","to":"2019-05-17","lastOperation":"09"}"""
        val rows = texts(UtilizationSection(paid, null, ok(history("{}", periods)), "V"))
        assertEquals(listOf("Утилизация", "Автомобиль был утилизирован", "Дата=17.05.2019"), rows)
        val none = texts(UtilizationSection(paid, null, ok(history("{}", periods.replace("09", "06"))), "V"))
        assertEquals("Утилизация не найдена", none[1])
    }

    @Test
    fun complectationQuestionIsPostedOnTheBus() {
        // The subscription starts before the section is built, so the posted event is recorded.
        val bus = RxBus()
        val posted = bus.observeEvents().test()
        val question = """{"code":206,"Question":"Объем двигателя?","Answers":[{"AnsId":"7","AnsTitle":"1.6"}]}"""
        val rows = texts(VinKitSection(bus, "V", ok(question), paid))
        // For a 206 body the rows show only the header and "Нет данных"; the question and its
        // answers go on the bus instead.
        assertEquals(listOf("Комплектация по VIN", "Нет данных"), rows)
        val model = (posted.values().single() as ModelWrapper).model
        assertEquals("Объем двигателя?", model.question)
        assertEquals("7", model.answers[0].id)

        val kit = """{"code":200,"Answers":[],"RequestResult":{"engine":{"title":"Двигатель","value":"1.6 MPI"}}}"""
        assertEquals("Двигатель=1.6 MPI", texts(VinKitSection(bus, "V", ok(kit), paid))[1])
        // A 500 gives "retry 5". The bus still holds one event, so only the 206 body posted.
        assertEquals("retry 5", texts(VinKitSection(bus, "V", ResponseData("", null, 500, "k"), paid))[1])
        assertEquals(1, posted.valueCount())
    }

    @Test
    fun webCheckSectionsShowCardOwnersAccidentsAndWanted() {
        // Two periods; the second is a legal person with lastOperation "03".
        val periods = """{"from":"2008-03-01","to":"2012-04-10","lastOperation":"11","simplePersonType":"Natural"},
                         {"from":"2012-04-10","lastOperation":"03","simplePersonType":"Legal"}"""
        val result = ok(history("""{"model":"LADA 2107","year":"2008","vin":"V","powerHp":"74"}""", periods))
        // With true as its last argument, HistorySection adds the "you own this car" line.
        assertEquals(listOf("История регистрации", "VehicleInfoItem", "Вы владелец этого автомобиля"),
            texts(HistorySection(result, "V", true)))
        val owners = rows(HistoryItemsSection(result, "V")).filter { it !is SpaceItem }
        // The count 2 comes from the two periods. owners[2] is the legal-person period, and its
        // "03" reads as a change of owner.
        assertEquals("Количество владельцев: 2", (owners[0] as ColoredStatusItem).statusText(ctx))
        assertEquals("Юридическое лицо", (owners[2] as ReasonItem).personName())
        assertEquals("Изменение собственника", (owners[2] as ReasonItem).reasonText(ctx))

        val accident = """{"status":200,"RequestResult":{"Accidents":[{"AccidentDateTime":"01.02.2018 10:00","AccidentType":"Столкновение",
            "VehicleMark":"LADA","VehicleModel":"2107","DamagePoints":["01","12"]}]}}"""
        // The damage points become one MapPointsItem, the last row is a DtpTypesItem, and make and
        // model are joined with a space.
        val dtp = rows(AiUsdtpSection(ok(accident), "V"))
        assertEquals(listOf("01", "12"), dtp.filterIsInstance<MapPointsItem>().single().points())
        assertTrue(dtp.last() is DtpTypesItem)
        assertTrue(dtp.filterIsInstance<DetailItem>().any { it.key == "Марка, модель" && it.value == "LADA 2107" })

        val wanted = """{"status":200,"RequestResult":{"records":[{"w_model":"LADA","w_data_pu":"2019-01-01"}]}}"""
        // Fields missing from the record are printed as "null".
        assertEquals(listOf("Проверка на розыск", "Автомобиль в розыске", "Модель=LADA", "Год выпуска=null",
            "Дата постановки в розыск=2019-01-01", "Регион инициатора розыска=null"), texts(WantedSection(ok(wanted), "V")))
        assertEquals("Не числится в розыске", texts(WantedSection(ok("""{"status":200,"RequestResult":{"records":[]}}"""), "V"))[1])
    }

    @Test
    fun proSectionsShowContentOnlyWhenPaid() {
        // Two policies produce a "Запись №2" caption, and policyIsRestrict "1" shows as a
        // restricted policy.
        val osago = """{"validCaptcha":true,"policyResponseUIItems":{"list":[{"policyBsoSerial":"ХХХ","policyIsRestrict":"1"},{"policyBsoSerial":"ТТТ"}]}}"""
        val tech = """{"BodyNumber":"B1","Records":[{"dkNomer":"DK1","Expert":"Иванов","DiagnosticEnd":"2020-01-01","license_plate_num":"А001АА77"}]}"""
        val sections = listOf(
            OsagoSectionBuilder(Gson(), paid, ok(osago), "V"),
            TechInspectionSection(Gson(), paid, ok(tech), "V"),
            MileageSection(paid, ok("""{"History":{"2019-05-01":"80000","2017-04-01":"45000"}}"""), "V"),
            BankSection(paid, ok("""{"Items":[{"RegDate":"2018-01-01","Pledgor":"Иванов","Mortgagees":"Банк"}]}"""), "V"),
            RecallHandler(paid, ok("""{"status":"OK","vin":"V","data":[["0","Замена подушки","2019-01-01","LADA","2107"]]}"""), "V"),
            TextSection(paid, ok(""), "V", "Лизинг", "Лизинг не найден", "Нет данных о лизинге"),
            CustomsDataSection("V", ok("""{"code":200,"Answers":[],"RequestResult":{"asmCountry":{"value":"Германия"}}}"""), paid)
        )
        val all = sections.flatMap { texts(it) }
        listOf("Запись №2=", "Тип полиса=С ограничениями", "action 5", "Гос Номер=А001АА77", "ФИО эксперта=Иванов",
            "Действует до=2020-01-01", "action 6", "Найдены записи о пробеге", "Залогодатель=Иванов", "Марка=LADA",
            "Лизинг не найден", "Страна импортер=Германия").forEach { assertTrue(it, all.contains(it)) }
        val mileage = all.filter { it.endsWith(" км") }
        // The mileage map is given newest first, but the rows come out sorted by ascending date.
        assertEquals(listOf("2017-04-01=45000 км", "2019-05-01=80000 км"), mileage)
        assertEquals(listOf("Проверка ОСАГО", "retry 6", "action 5"),
            texts(OsagoSectionBuilder(Gson(), paid, ResponseData("", null, 500, "osago"), "V")))
        assertEquals(listOf("Проверка техосмотра", "retry 2", "action 6"),
            texts(TechInspectionSection(Gson(), paid, ResponseData("", null, 500, "tech"), "V")))

        // Unpaid, each section shows only its header, even with null results for mileage and bank.
        // ShareSection adds no row besides gaps, while paid it adds a ShareItem.
        val headersOnly = listOf(
            OsagoSectionBuilder(Gson(), unpaid, ok(osago), "V"), TechInspectionSection(Gson(), unpaid, ok(tech), "V"),
            MileageSection(unpaid, null, "V"), BankSection(unpaid, null, "V"), ShareSection(unpaid, true)
        ).flatMap { texts(it) }
        assertEquals(listOf("Проверка ОСАГО", "Проверка техосмотра", "Проверка пробега", "Проверка на залог"), headersOnly)
    }

    @Test
    fun trialOfferOnlyWhileUnpaid() {
        // The trial offer only appears while unpaid; paid, the section adds nothing.
        assertEquals(listOf("buy: 3 дня"), texts(SubscriptionTrySection("V", unpaid, "3 дня")))
        assertEquals(emptyList<String>(), texts(SubscriptionTrySection("V", paid, "3 дня")))
        assertEquals(listOf("ShareItem"), texts(ShareSection(paid, true)))
    }
}
